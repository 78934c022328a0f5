/*
 * Builds a transaction-history report for one beneficiary: the BIC comes from resultBic with a
 * fixed fallback, and up to the first three history transactions are copied into the numbered
 * date, currency, amount and status slots of a single report row.
 * preparePaymentTransactionHistoryReportTO checks that the list is non-empty before fillDetails
 * runs, and fillDetails relies on that to read the first element.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryTransactionHistoryTO;
import za.co.sb.payments.beneficiary.to.CounterPartyListTO;
import za.co.sb.payments.to.transactionhistory.PaymentTransactionHistoryReportTO;

public class BeneficiaryHistoryHelper {

	public PaymentTransactionHistoryReportTO preparePaymentTransactionHistoryReportTO(
			BeneficiaryCRUDTO benefCRUDTO,
			List<BeneficiaryTransactionHistoryTO> beneficiaryHistoryTransactions,
			CounterPartyListTO resultBic) {
		PaymentTransactionHistoryReportTO paymentTransactionHistoryReportTO = new PaymentTransactionHistoryReportTO();

		// A BIC that fails isNotEmpty falls back to the fixed "SBLOGO" value; resultBic itself
		// must not be null, since getBic is called on it.
		if (StringUtils.isNotEmpty(resultBic.getBic())) {
			paymentTransactionHistoryReportTO.setBic(resultBic.getBic());
		} else {
			paymentTransactionHistoryReportTO.setBic("SBLOGO");
		}

		List<PaymentTransactionHistoryReportTO> resultList = new ArrayList<PaymentTransactionHistoryReportTO>();
		// The report list holds at most one row; with a null or empty history the list is still
		// set but stays empty, so the caller gets a report with a BIC and no rows.
		if (CollectionUtils.isNotEmpty(beneficiaryHistoryTransactions)) {
			PaymentTransactionHistoryReportTO tempHistoryReportTO = new PaymentTransactionHistoryReportTO();
			tempHistoryReportTO.setBeneficiaryCode(benefCRUDTO.getReferenceIDX());
			tempHistoryReportTO.setBeneficiaryName(benefCRUDTO.getCounterPartyName());
			fillDetails(beneficiaryHistoryTransactions, tempHistoryReportTO);
			resultList.add(tempHistoryReportTO);
		}
		paymentTransactionHistoryReportTO.setReportList(resultList);

		return paymentTransactionHistoryReportTO;
	}

	private void fillDetails(
			List<BeneficiaryTransactionHistoryTO> beneficiaryHistoryTransactions,
			PaymentTransactionHistoryReportTO tempHistoryReportTO) {
		// Slot 1 always comes from element 0; slots 2 and 3 are filled only when the list has that
		// many entries. For example, two transactions fill slots 1 and 2 and leave the slot 3
		// fields unset, while a fourth or later transaction is ignored.
		tempHistoryReportTO.setDate1((DateConverter2.renderDateAsString(beneficiaryHistoryTransactions.get(0).getDate(), SBDateFormats.MEDIUM, SBDateFormats.NONE,
				SBTimeZones.SERVER)));
		tempHistoryReportTO.setCurrency1(beneficiaryHistoryTransactions.get(0).getCurrency());
		tempHistoryReportTO.setAmount1(beneficiaryHistoryTransactions.get(0).getAmount());
		// One helper instance converts the status for every slot that gets filled.
		InternationalizeHelper helper = new InternationalizeHelper();
		tempHistoryReportTO.setPaymentStatus1(helper.convertStatus(beneficiaryHistoryTransactions.get(0).getStatus()));

		if (beneficiaryHistoryTransactions.size() >= 2) {
			tempHistoryReportTO.setDate2((DateConverter2.renderDateAsString(beneficiaryHistoryTransactions.get(1).getDate(), SBDateFormats.MEDIUM,
					SBDateFormats.NONE, SBTimeZones.SERVER)));
			tempHistoryReportTO.setCurrency2(beneficiaryHistoryTransactions.get(1).getCurrency());
			tempHistoryReportTO.setAmount2(beneficiaryHistoryTransactions.get(1).getAmount());
			tempHistoryReportTO.setPaymentStatus2(helper.convertStatus(beneficiaryHistoryTransactions.get(1).getStatus()));
		}

		if (beneficiaryHistoryTransactions.size() >= 3) {
			tempHistoryReportTO.setDate3((DateConverter2.renderDateAsString(beneficiaryHistoryTransactions.get(2).getDate(), SBDateFormats.MEDIUM,
					SBDateFormats.NONE, SBTimeZones.SERVER)));
			tempHistoryReportTO.setCurrency3(beneficiaryHistoryTransactions.get(2).getCurrency());
			tempHistoryReportTO.setAmount3(beneficiaryHistoryTransactions.get(2).getAmount());
			tempHistoryReportTO.setPaymentStatus3(helper.convertStatus(beneficiaryHistoryTransactions.get(2).getStatus()));
		}
	}
}
