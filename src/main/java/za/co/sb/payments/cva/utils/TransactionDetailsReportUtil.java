/*
 * Concrete report helper that builds its state through the abstract parent and answers the
 * parent's two permission checks from flags stored on the instance.
 */
package za.co.sb.payments.cva.utils;

import za.co.sb.payments.instructionservice.to.BillListTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailReportTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstrumentTransactionTypeTO;

public class TransactionDetailsReportUtil extends TransactionDetailsReportAbstractUtil {

	/**
	 * Both flags default to false, so each check answers false until its setter is called.
	 */
	private boolean selfPaymentsManageOrderViewBeneficiaryDetailsFAP;
	private boolean selfPaymentsThirdPartyPaymentPayAlertsFAP;

	public TransactionDetailsReportUtil(Long transactionId, InstructionDetailsTO instructionDetailsTO, InstructionDetailReportTO instructionDetailReportTO,
			InstrumentTransactionTypeTO instrumentTransactionTypeTO, BillListTO billListTO) {
		// All report inputs go unchanged to the parent, which holds them.
		super(transactionId, instructionDetailsTO, instructionDetailReportTO, instrumentTransactionTypeTO, billListTO);
	}

	/**
	 * Returns the flag given through the matching setter, so the caller fixes the answer before
	 * the parent asks for it.
	 */
	@Override
	protected boolean checkSelfPaymentsManageOrderViewBeneficiaryDetailsFAP() {
		return selfPaymentsManageOrderViewBeneficiaryDetailsFAP;	
	}
		
	@Override
	protected boolean checkSelfPaymentsThirdPartyPaymentPayAlertsFAP() {
		return selfPaymentsThirdPartyPaymentPayAlertsFAP;
	}

	public void setSelfPaymentsManageOrderViewBeneficiaryDetailsFAP(boolean selfPaymentsManageOrderViewBeneficiaryDetailsFAP) {
		this.selfPaymentsManageOrderViewBeneficiaryDetailsFAP = selfPaymentsManageOrderViewBeneficiaryDetailsFAP;
	}

	public void setSelfPaymentsThirdPartyPaymentPayAlertsFAP(boolean selfPaymentsThirdPartyPaymentPayAlertsFAP) {
		this.selfPaymentsThirdPartyPaymentPayAlertsFAP = selfPaymentsThirdPartyPaymentPayAlertsFAP;
	}
	
}
