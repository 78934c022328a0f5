/*
 * Prepares balance-of-payments synthesis data for an instruction and builds on the inherited
 * synthesis helpers. checkBopReportableTransaction looks through the instrument's transaction
 * types, and it calls the synthesis engine only when one of them carries the ZA BOP country code.
 * The view form of prepareBopData saves the instruction details in a field, picks a beneficiary
 * account number, and turns the credit transactions into monetary amounts before it delegates.
 * extractFromAccountDetails reads that saved instruction, so the view form of prepareBopData must
 * run first on the same instance.
 */
package za.co.sb.payments.cva.utils.bopsynthesis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.transformer.DozerMapper;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisRequestdDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisResponseDetails;
import za.co.sb.payments.bopthirdpartyservice.to.MonetaryAmountTO;
import za.co.sb.payments.common.to.instruction.InstructionCRUDTO;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailsTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

public class CVAOTTAssembleSynthesisBopDetails extends CVAAssembleSynthesisBopDetails{
	
	/**
	 * Set only by the view overload of prepareBopData and read by extractFromAccountDetails; until
	 * that overload runs it is null.
	 */
	private InstructionDetailsTO instructionDetailsTO;
	
	/**
	 * An empty transaction-type list leaves the response untouched and skips extraction. With no
	 * ZA entry, extraction is still skipped, but the limit from every entry visited has been
	 * written to the response.
	 */
	public void checkBopReportableTransaction(InstrumentTO currentInstrumentTo,
			BOPSynthesisRequestdDetailsTO bopSynthesisReqDetails,
			BOPSynthesisResponseDetails bopSynthesisResponseDetails,
			List<Data> benecifiaryListData, String paymentType, Long customerKey) {

		boolean isZABopCountryCode=false;
		String countryCode=null;
		
		// The loop stops at the first entry that matches "ZA", so countryCode and the limit value
		// are taken from that entry; without one they come from the last entry.
		for(InstrumentTransactionTypeTO instrumentTransactionTypeTO :currentInstrumentTo.getInstrumentTransactionTypeTOs())
		{
			if(ZA_BOP_CODE.equalsIgnoreCase(instrumentTransactionTypeTO.getBopCountryCode())) {
				isZABopCountryCode = true;
			}
			countryCode = instrumentTransactionTypeTO.getBopCountryCode();
			bopSynthesisResponseDetails.setBalanceOfPaymentLimitVal(instrumentTransactionTypeTO.getBalanceOfPaymentLimit());
			if(isZABopCountryCode) {
				break;
			}
		}
		if(isZABopCountryCode)
		{
			// Here countryCode is the matching entry's own code, so it equals ZA_BOP_CODE apart
			// from letter case.
			extractDetailsFromSynthesisEngine(bopSynthesisReqDetails, bopSynthesisResponseDetails, benecifiaryListData, paymentType,countryCode,customerKey);
		}
	
	
	}

	
	public BOPSynthesisDetailsTO prepareBopData(Data beneficiaryData, InstructionCRUDTO originalInstruction,
			BOPSynthesisRequestdDetailsTO bopSynthesisRequireDetailTo,
			BOPSynthesisResponseDetails bopSynthesisReponDetails, String paymentType,int selectedRow, long customerKey) {
		
		// The create and repair path gets the same request and response holders, payment type, row
		// and customer key.
		return prepareBopDataForCreateAndRepair(beneficiaryData, bopSynthesisRequireDetailTo, 
				bopSynthesisReponDetails, paymentType, selectedRow,customerKey);
	}


	/**
	 * Used for the view screens: the account key is chosen from the beneficiary data, and the
	 * credit transactions are reduced to monetary amounts for the view preparation.
	 */
	public BOPSynthesisDetailsTO prepareBopData(Data beneficiaryData,
			InstructionDetailsTO instructionDetailsTO, int selectedRow,
			String valueDate, String paymentType,
			InstructionDetailsTO creditInstructionDetailsTO,
			boolean isBVAScreenModule) {
		this.instructionDetailsTO = instructionDetailsTO;
		String selectedAccountNo = null;
		String accountOccurance  = null;
		String instructionNowithTransNo   = null;
		Long excutionDate = null;
		// Dozer maps the credit transactions into TransactionCRUDTO so the third-party util can
		// read them.
		List<TransactionCRUDTO> creditTransactions = DozerMapper.mapList(instructionDetailsTO.getCreditTransactions(),TransactionCRUDTO.class);
		
		if(beneficiaryData.hasValueKey("DomesticAccountNumber")) {
			selectedAccountNo = beneficiaryData.getValue("DomesticAccountNumber");
		}
		// An AccountNumber present with a non-null value wins over DomesticAccountNumber; if it is
		// absent or null, a non-null Iban replaces any domestic number set above.
		if(beneficiaryData.hasValueKey("AccountNumber") && beneficiaryData.getValue("AccountNumber") != null) {
			selectedAccountNo = beneficiaryData.getValue("AccountNumber");
		}else if(beneficiaryData.getValue("Iban") != null){
			selectedAccountNo = beneficiaryData.getValue("Iban");
		}
		if(beneficiaryData.hasValueKey("AccountOccurance")) {
			accountOccurance = beneficiaryData.getValue("AccountOccurance");
		}
		if(beneficiaryData.hasValueKey("instructionNoWithTransNo")) {
			instructionNowithTransNo = beneficiaryData.getValue("instructionNoWithTransNo");
		}
		excutionDate = instructionDetailsTO.getExecutionDate(); 
		// Any of the three keys stays null when the beneficiary data lacks it; they are passed to
		// getMonetaryDetailsToList unchanged.
		List<MonetaryAmountTO> monetaryAmount = bopThirdPartyUtilInstance.getMonetaryDetailsToList(creditTransactions,
				selectedAccountNo,accountOccurance,instructionNowithTransNo);

		return prepareBopDataForView(beneficiaryData, monetaryAmount, selectedRow, excutionDate, paymentType, isBVAScreenModule);
	}
	
	/**
	 * Only the first debit transaction is read; if the mapped list is empty, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public Map<String, String> extractFromAccountDetails() {
		
		Map<String, String> bopDetailsMap = new HashMap<String, String>();
		List<TransactionCRUDTO> debitTransactions = DozerMapper
				.mapList(instructionDetailsTO.getDebitTransactions(),TransactionCRUDTO.class);		
		
		TransactionCRUDTO debitTransaction	 = debitTransactions.get(0);
		
		bopDetailsMap.put("PayFromAccountNumber", debitTransaction.getAccountNumber());
		bopDetailsMap.put("BankCode", debitTransaction.getBankCode());
		bopDetailsMap.put("CountryCode", debitTransaction.getCountryCode());
		bopDetailsMap.put("Currency", debitTransaction.getCurrency());
		// BicCode is filled from getBankCode, the same value stored under BankCode.
		bopDetailsMap.put("BicCode", debitTransaction.getBankCode());
		bopDetailsMap.put("BaseCurrency", debitTransaction.getAccountCurrency());
		return bopDetailsMap;
	}

	
}
