/*
 * Exercises the inward (ITT) assembler in two steps. check runs
 * checkBopReportableTransactionForITT over rows, so the shared response collects reportable flags,
 * decisions and legal account details. prepareBopData then builds the BOP transaction from a row,
 * the request, that response and an InwardPaymentsTO. creditedRow seeds the credited account's
 * owner and type through BopFixture and fills the request as a side effect, so it runs before
 * check. BopFixture.reset clears the seeded data around every test.
 */
package za.co.sb.payments.cva.utils.bopsynthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.BIC;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.CUSTOMER;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.account;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.accountId;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.row;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisRequestdDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisResponseDetails;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisTransaction;
import za.co.sb.payments.bopthirdpartyservice.to.EntityBOPDEtailsTO;
import za.co.sb.payments.inwardpaymentsservice.cva.to.ITTInstrumentDetailsTO;
import za.co.sb.payments.inwardpaymentsservice.cva.to.InwardPaymentsTO;

public class CVAITTAssembleSynsthesisBopDetailsTest {

	private final CVAITTAssembleSynsthesisBopDetails assembler = new CVAITTAssembleSynsthesisBopDetails();
	private final BOPSynthesisResponseDetails response = new BOPSynthesisResponseDetails();
	/**
	 * JUnit makes a new instance for each test method, so the request, the response and this
	 * account number are set up afresh for each test.
	 */
	private final String credited = account("ITT");
	private final BOPSynthesisRequestdDetailsTO request = new BOPSynthesisRequestdDetailsTO();

	/**
	 * Fixture state is reached through static calls, so it is cleared both before and after each
	 * test to keep one test's seeded owners and types out of the next.
	 */
	@Before
	@After
	public void reset() {
		BopFixture.reset();
	}

	/** An inward payment to a non-resident's account here, remitted through a bank in South Africa. */
	private Data creditedRow() {
		// One key serves both the account-type seed and the row's CreditAccountKey, so both must
		// use this value.
		long creditedId = accountId();
		BopFixture.seedOwner(credited, "ZAR", "Y", "I", "C3");
		BopFixture.seedAccountType(creditedId, "CHEQUE");
		request.setSelectedAccountNumber(credited);
		request.setSelectedFromAccountBic(BIC);
		request.setSelectedAccountBaseCurr("ZAR");
		request.setSelectedTransferCurrency("USD");
		// The request starts with no updated synthesis details for any row.
		request.setUpdatedSynthesisDetailMap(new HashMap<String, BOPSynthesisDetailsTO>());
		// The row uses the inward column names: the credited account under AccountNumber, its key
		// under CreditAccountKey and the remitting bank under DebitAccountBIC.
		return row("UniqueColumnID", "r1", "AccountNumber", credited, "BicSwift", BIC, "CreditAccountKey",
				String.valueOf(creditedId), "Accountcurrency", "ZAR", "DebitAccountBIC", "ABCDZAJJ");
	}

	private void check(Data... rows) {
		ITTInstrumentDetailsTO instrument = new ITTInstrumentDetailsTO();
		instrument.setBopCountryCode("ZA");
		assembler.checkBopReportableTransactionForITT(instrument, request, response, Arrays.asList(rows), "ITT",
				CUSTOMER);
	}

	@Test
	public void ittRowWithResidentRemitterTakesTheOrderingCustomerAsResidentEntity() {
		Data row = creditedRow();
		check(row);
		// UserSingleton carries the customer for prepareBopData, because this overload takes no
		// customer argument.
		UserSingleton.setCustomerKey(CUSTOMER);
		InwardPaymentsTO payment = new InwardPaymentsTO();
		payment.setStatus("NE");
		payment.setOrderingCustomerName("Remitter Pty");
		payment.setOrderingCustomerAccount("RA-1");

		BOPSynthesisTransaction transaction = assembler.prepareBopData(row, request, response, "ITT", 0, payment)
				.getTransaction();

		// Expected: an inward flow, the remitter's name and account as the resident entity with
		// the RESIDENT OTHER identifier, and the credited account's owner as the non-resident
		// individual, named by the fixture as "Name " plus the account.
		assertEquals("IN", transaction.getFlow());
		EntityBOPDEtailsTO remitter = transaction.getResident().getEntity();
		assertEquals("Remitter Pty", remitter.getAccountName());
		assertEquals("RA-1", remitter.getAccountNumber());
		assertEquals("RESIDENT OTHER", remitter.getAccountIdentifier());
		assertEquals("Name " + credited, transaction.getNonResident().getIndividual().getName());
	}

	@Test
	public void ittRowWithoutLegalOwnerKeepsNoEarlierRowsDecision() {
		// No owner is seeded for this account.
		String unknown = account("UNKNOWN");
		check(creditedRow(), row("UniqueColumnID", "r2", "AccountNumber", unknown, "BicSwift", BIC,
				"CreditAccountKey", "1", "Accountcurrency", "ZAR"));

		// Only r1 stays in the reportable map, r2's decision has no reportable type and no legal
		// details are stored for r2, so a row without a legal owner neither adds an entry nor
		// removes the earlier row's entry.
		assertEquals(Collections.singletonMap("r1", "Reportable"), response.getBopReportableMap());
		assertNull(response.getBopReportingDecisionMap().get(unknown).getReportableType());
		assertNull(response.getBopLegalAccountDetailMap().get(unknown));
	}

	@Test
	public void viewedPaymentsAccountDetailsCarryTheOrderingCustomersCountry() {
		InwardPaymentsTO payment = new InwardPaymentsTO();
		payment.setValueDate(new Date());
		payment.setOrderingCustomerCountryCode("GB");
		payment.setBankOperationCode("CRED");
		// This overload takes a one-column row and the payment; extractFromAccountDetails then
		// gives back the ordering customer's country under CountryCode and the bank operation code
		// under BankCode.
		assembler.prepareBopData(row("AccountNumber", credited), payment, 0, "ITT");

		assertEquals("GB", assembler.extractFromAccountDetails().get("CountryCode"));
		assertEquals("CRED", assembler.extractFromAccountDetails().get("BankCode"));
	}
}
