package za.co.sb.payments.cva.utils.bopsynthesis;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import za.co.sb.admin.to.account.AccountCapabilityGroupTO;
import za.co.sb.admin.to.account.AccountQueryTO;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.navigation.FlowController;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.payments.bopthirdpartyservice.to.BOPLegalAccountOwnerDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisRequestdDetailsTO;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.cva.utils.bopthirdparties.CVABopThirdPartyUtil;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

/**
 * Seeds the back-end stand-in with the accounts a test uses and resets the shared state afterwards.
 * The BoP util caches owners and account types per account for the life of the JVM, so every test
 * takes fresh account numbers and ids from {@link #account(String)} and {@link #accountId()}.
 */
public final class BopFixture {

	/**
	 * The customer key that seedOwner puts into every owner lookup key.
	 */
	public static final long CUSTOMER = 77L;
	public static final String BIC = "SBZAZAJJXXX";
	/**
	 * One counter feeds both account and accountId, and reset() never clears it. Values keep
	 * rising across tests, so no test meets another test's cached owner or account type.
	 */
	private static int next;

	private BopFixture() {
	}

	public static String account(String prefix) {
		// For example, account("ACC") gives "ACC-1", and a second call gives "ACC-2".
		return prefix + "-" + (++next);
	}

	public static long accountId() {
		// The counter is shared with account: a call that follows account("ACC") returns 90002.
		return 90000L + (++next);
	}

	public static FlowController flows() {
		return FlowFactory.getInstance().getFlowController();
	}

	public static Data row(String... keysAndValues) {
		Data data = new DataImpl();
		// Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException on the
		// last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			data.addValue(keysAndValues[i], keysAndValues[i + 1]);
		}
		return data;
	}

	/** Seeds the legal owner the bank holds for the account (looked up with the BIC's first 8 characters). */
	public static BOPLegalAccountOwnerDetailsTO seedOwner(String account, String currency, String residentStatus,
			String entityType, String cif) {
		// The key holds account, 8-character BIC, currency and CUSTOMER. A lookup that differs in
		// any of these does not find this owner.
		BOPLegalAccountOwnerDetailsTO key = new BOPLegalAccountOwnerDetailsTO();
		key.setAccountNumber(account);
		key.setBicCode(BIC.substring(0, 8));
		key.setCurrencyCode(currency);
		key.setCustomerKey(CUSTOMER);
		BOPLegalAccountOwnerDetailsTO owner = new BOPLegalAccountOwnerDetailsTO();
		owner.setAccountNumber(account);
		owner.setResidentStatus(residentStatus);
		owner.setEntityType(entityType);
		owner.setCifNumber(cif);
		owner.setName("Name " + account);
		owner.setLegalEntityName("Legal " + account);
		owner.setCustomsNumber("CUS " + account);
		flows().addRecord("fetchBOPLegalAccountOwnerDetails", key, owner);
		return owner;
	}

	public static void seedAccountType(long accountId, String typeCode) {
		AccountQueryTO key = new AccountQueryTO();
		key.setEntityKey(accountId);
		AccountCapabilityGroupTO type = new AccountCapabilityGroupTO();
		type.setAccountTypeCode(typeCode);
		flows().addRecord("FetchNbolAccountType", key, type);
	}

	/** A pay-from account of the signed-in customer, seeded with its owner and a cheque account type. */
	public static BOPSynthesisRequestdDetailsTO payFrom(String account, long accountId, String residentStatus,
			String entityType, String cif, Map<String, BOPSynthesisDetailsTO> updatedDetails) {
		// The owner is seeded in "ZAR", the same currency passed to buildBopSynthesisRequestObject
		// below, and the account type under the same accountId.
		seedOwner(account, "ZAR", residentStatus, entityType, cif);
		seedAccountType(accountId, "CHEQUE");
		SBCalendarTextField valueDate = new SBCalendarTextField();
		valueDate.setText("2024-03-15");
		return new CVAOTTAssembleSynthesisBopDetails().buildBopSynthesisRequestObject(account, "SBZA", "ZA", "USD",
				BIC, "ZAR", updatedDetails, accountId, valueDate);
	}

	public static InstrumentTO zaInstrument() {
		InstrumentTransactionTypeTO type = new InstrumentTransactionTypeTO();
		type.setBopCountryCode("ZA");
		// A ZA BoP country with a balance-of-payment limit of 5000.
		type.setBalanceOfPaymentLimit(new BigDecimal("5000"));
		InstrumentTO instrument = new InstrumentTO();
		instrument.setInstrumentTransactionTypeTOs(Collections.singletonList(type));
		return instrument;
	}

	/** Clears the back end, the signed-in user, permissions and the BoP state shared between screens. */
	public static void reset() {
		flows().clear();
		UserSingleton.setCustomerKey(0L);
		AccessPermissionsSingleton.getInstance().setPermissions(null);
		// These are static fields and singleton state, so they outlive a test unless each one is
		// put back here.
		CVAAssembleSynthesisBopDetails.setBopEvaluations(new HashMap<>());
		CVAAssembleSynthesisBopDetails.bankDebitAccountType = null;
		CVABopThirdPartyUtil util = CVABopThirdPartyUtil.getBopThirdPartyUtilInstance();
		util.setBopevaluation(null);
		util.setBopReportingDecisionTO(null);
		util.setBopSynthesisDetailsTO(null);
		util.setInwardPaymentsTO(null);
		util.setMoneyTransferAgentIndicator(null);
		util.setReadOnly(false);
		util.setTPP(false);
		util.setITT(false);
		util.setADLA(false);
		util.setBopFormAlreadyLaunched(false);
	}
}
