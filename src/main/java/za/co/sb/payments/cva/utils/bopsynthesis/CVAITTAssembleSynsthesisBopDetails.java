package za.co.sb.payments.cva.utils.bopsynthesis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mapstruct.factory.Mappers;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisRequestdDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisResponseDetails;
import za.co.sb.payments.bopthirdpartyservice.to.MonetaryAmountTO;
import za.co.sb.payments.interfacemapper.BopthirdpartyserviceMapper;
import za.co.sb.payments.interfacemapper.InwardpaymentsserviceMapper;
import za.co.sb.payments.inwardpaymentsservice.cva.to.ITTInstrumentDetailsTO;
import za.co.sb.payments.inwardpaymentsservice.cva.to.InwardPaymentsTO;

/**
 * CVAITTAssembleSynsthesisBopDetails provides BoP details for ITT payments.
 * CVAITTAssembleSynsthesisBopDetails extracts Response of BoPSynthesis and prepares boppopup data.
 */

public class CVAITTAssembleSynsthesisBopDetails extends   CVAAssembleSynthesisBopDetails{

	private final static BopthirdpartyserviceMapper BOPTHIRDYPARTY_SERIVCE_MAPPER=Mappers
			.getMapper(BopthirdpartyserviceMapper.class);

	private final static InwardpaymentsserviceMapper INWARDPAYMENT_SERIVCE_MAPPER=Mappers
			.getMapper(InwardpaymentsserviceMapper.class);

	private InwardPaymentsTO inwardPaymentsTO;

	/**
	 * checkBopReportableTransactionForITT method which extracts bop info from Synthesis Engine
	 * when the ITT instrument's bop country code is ZA
	 * @param currentInstrumentTo
	 * @param bopSynthesisReqDetails
	 * @param bopSynthesisResponseDetails
	 * @param benecifiaryListData
	 * @param paymentType
	 * @param customerKey
	 */

	public void checkBopReportableTransactionForITT(ITTInstrumentDetailsTO currentInstrumentTo,
			BOPSynthesisRequestdDetailsTO bopSynthesisReqDetails, BOPSynthesisResponseDetails bopSynthesisResponseDetails, List<Data> benecifiaryListData, String paymentType, long customerKey){
		// Synthesis runs only when the instrument's BOP country is ZA, compared ignoring case.
		// Otherwise the response details are left untouched.
		if (ZA_BOP_CODE.equalsIgnoreCase(currentInstrumentTo.getBopCountryCode())){
			bopSynthesisResponseDetails.setBalanceOfPaymentLimitVal(currentInstrumentTo.getBalanceOfPaymentLimit());
			extractDetailsFromSynthesisEngine(bopSynthesisReqDetails, bopSynthesisResponseDetails, 
				benecifiaryListData, paymentType, currentInstrumentTo.getBopCountryCode(), customerKey);
		}
	}

	/**
	 * prepareBopData method which assemble BopData for ITT Payment for validation and processing on basis of synthesis
	 * @param localBeneficiaryData
	 * @param bopSynthesisReqDetails
	 * @param bopSynthesisResponseDetails
	 * @param paymentType
	 * @param nIndex 
	 * @param inwardPaymentsTo 
	 * @return
	 */
	public BOPSynthesisDetailsTO prepareBopData(Data localBeneficiaryData, BOPSynthesisRequestdDetailsTO bopSynthesisReqDetails, 
			BOPSynthesisResponseDetails bopSynthesisResponseDetails, String paymentType, int nIndex, InwardPaymentsTO inwardPaymentsTo){
		// The customer key comes from the logged-in user, not from the inward payment.
		long customerKey = UserSingleton.getCustomerKey();
		// The util instance must hold the mapped synthesis details and the payment before create
		// or repair assembly reads them.
		bopThirdPartyUtilInstance.setBopSynthesisDetailsTO(BOPTHIRDYPARTY_SERIVCE_MAPPER.map(inwardPaymentsTo.getBopSynthesisDetailsTO()));
		bopThirdPartyUtilInstance.setInwardPaymentsTO(inwardPaymentsTo);
		return prepareBopDataForCreateAndRepair( localBeneficiaryData, bopSynthesisReqDetails, 
				bopSynthesisResponseDetails, paymentType,	nIndex, customerKey);
	}

	/**
	 * prepareBopData method which assemble BopData for viewing an ITT Payment
	 * @param localBeneficiaryData
	 * @param inwardPaymentsTO
	 * @param nIndex
	 * @param paymentType
	 * @return
	 */
	public BOPSynthesisDetailsTO prepareBopData(Data localBeneficiaryData,InwardPaymentsTO inwardPaymentsTO, int nIndex, String paymentType){
		// Stored so that extractFromAccountDetails can build the map later. That method must not
		// run before this one.
		this.inwardPaymentsTO=inwardPaymentsTO;
		// A null value date throws here, before anything is set up on the util instance.
		Long excutionDate = inwardPaymentsTO.getValueDate().getTime();

		bopThirdPartyUtilInstance.setBopSynthesisDetailsTO(BOPTHIRDYPARTY_SERIVCE_MAPPER.map(inwardPaymentsTO.getBopSynthesisDetailsTO()));
		bopThirdPartyUtilInstance.setInwardPaymentsTO(inwardPaymentsTO);
		bopThirdPartyUtilInstance.setBopReportingDecisionTO(BOPTHIRDYPARTY_SERIVCE_MAPPER.map(inwardPaymentsTO.getBopReportingDecisionTO()));
		// Marks the shared util instance as ITT before the monetary amounts are extracted and the
		// view is built.
		bopThirdPartyUtilInstance.setITT(true);

		List<MonetaryAmountTO> monetartyTo = bopThirdPartyUtilInstance.extractMonetaryAmountFromSynthesDetailsTO(INWARDPAYMENT_SERIVCE_MAPPER.prepareBopDataMap(inwardPaymentsTO.getBopSynthesisDetailsTO()));
		return prepareBopDataForView(localBeneficiaryData, monetartyTo, nIndex, excutionDate, paymentType, false);

	}
	/**
	 * extractFromAccountDetails method which prepares bop details map from the inward payment
	 */
	@Override
	public Map<String, String> extractFromAccountDetails(){
		Map<String, String> bopDetailsMap = new HashMap<String,String>();
		bopDetailsMap.put("PayFromAccountNumber", inwardPaymentsTO.getOrderingCustomerAccount());
		// BankCode receives the bank operation code, and CountryCode the ordering customer
		// country code.
		bopDetailsMap.put("BankCode", inwardPaymentsTO.getBankOperationCode());
		bopDetailsMap.put("CountryCode", inwardPaymentsTO.getOrderingCustomerCountryCode());
		bopDetailsMap.put("Currency", inwardPaymentsTO.getCurrency());		
		bopDetailsMap.put("BicCode", inwardPaymentsTO.getBicSwift());		
		// BaseCurrency repeats the payment currency, so for a non-OUT flow the currency-derived
		// country matches the one derived from Currency.
		bopDetailsMap.put("BaseCurrency", inwardPaymentsTO.getCurrency());
		return bopDetailsMap;
	}

}
