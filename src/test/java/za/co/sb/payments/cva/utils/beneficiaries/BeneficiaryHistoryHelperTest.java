/*
 * Checks preparePaymentTransactionHistoryReportTO, which flattens a beneficiary's transactions
 * into one report row of up to three slots and sets the report's BIC. Each slot holds a date,
 * currency, amount and status. day reproduces the date text the row is expected to hold, in the
 * default-locale medium date format.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryTransactionHistoryTO;
import za.co.sb.payments.beneficiary.to.CounterPartyListTO;
import za.co.sb.payments.to.transactionhistory.PaymentTransactionHistoryReportTO;

public class BeneficiaryHistoryHelperTest {

	private static BeneficiaryTransactionHistoryTO transaction(long time, String currency, String amount, String status) {
		BeneficiaryTransactionHistoryTO transaction = new BeneficiaryTransactionHistoryTO();
		transaction.setDate(new Date(time));
		transaction.setCurrency(currency);
		transaction.setAmount(amount);
		transaction.setStatus(status);
		return transaction;
	}

	private static BeneficiaryCRUDTO beneficiary() {
		BeneficiaryCRUDTO beneficiary = new BeneficiaryCRUDTO();
		beneficiary.setReferenceIDX("BEN1");
		beneficiary.setCounterPartyName("Acme");
		return beneficiary;
	}

	private static CounterPartyListTO bic(String bic) {
		CounterPartyListTO list = new CounterPartyListTO();
		list.setBic(bic);
		return list;
	}

	private static String day(long time) {
		// Formats in the default locale and time zone, so the expectations match whatever the JVM
		// runs with.
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
	}

	@Test
	public void reportHoldsTheFirstThreeTransactions() {
		// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
		long day = 86400000L;
		// Slots are filled in list order, here newest first, and the fourth transaction (GBP) is
		// dropped. Status N reads Active, Processed reads Successfully Processed, and X is passed
		// through unchanged.
		List<BeneficiaryTransactionHistoryTO> transactions = Arrays.asList(transaction(40 * day, "ZAR", "10.00", "N"),
				transaction(30 * day, "USD", "20.00", "Processed"), transaction(20 * day, "EUR", "30.00", "X"),
				transaction(10 * day, "GBP", "40.00", "N"));

		PaymentTransactionHistoryReportTO report = new BeneficiaryHistoryHelper()
				.preparePaymentTransactionHistoryReportTO(beneficiary(), transactions, bic("SBZAZAJJ"));

		assertEquals("SBZAZAJJ", report.getBic());
		assertEquals(1, report.getReportList().size());
		PaymentTransactionHistoryReportTO row = report.getReportList().get(0);
		assertEquals(Arrays.asList("BEN1", "Acme", day(40 * day), "ZAR", "10.00", "Active", day(30 * day), "USD", "20.00",
				"Successfully Processed", day(20 * day), "EUR", "30.00", "X"),
				Arrays.asList(row.getBeneficiaryCode(), row.getBeneficiaryName(), row.getDate1(), row.getCurrency1(),
						row.getAmount1(), row.getPaymentStatus1(), row.getDate2(), row.getCurrency2(), row.getAmount2(),
						row.getPaymentStatus2(), row.getDate3(), row.getCurrency3(), row.getAmount3(),
						row.getPaymentStatus3()));
	}

	@Test
	public void missingBicGivesLogoAndShortHistoriesLeaveSlotsEmpty() {
		BeneficiaryHistoryHelper helper = new BeneficiaryHistoryHelper();

		PaymentTransactionHistoryReportTO empty = helper.preparePaymentTransactionHistoryReportTO(beneficiary(),
				new ArrayList<BeneficiaryTransactionHistoryTO>(), bic(""));
		assertEquals("SBLOGO", empty.getBic());
		assertTrue(empty.getReportList().isEmpty());

		PaymentTransactionHistoryReportTO one = helper.preparePaymentTransactionHistoryReportTO(beneficiary(),
				Arrays.asList(transaction(0, "ZAR", "1.00", "N")), bic(null));
		assertEquals("SBLOGO", one.getBic());
		PaymentTransactionHistoryReportTO row = one.getReportList().get(0);
		assertEquals("Active", row.getPaymentStatus1());
		assertNull(row.getDate2());
		assertNull(row.getPaymentStatus3());
	}
}
