/*
 * Checks that InternationalizeHelper.changeStatusToFull rewrites the status of each transaction in
 * a beneficiary's history. It reads the beneficiary from the ResultTO's transfer object and hands
 * back that same ResultTO.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import za.co.sb.core.common.to.ResultTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryTransactionHistoryTO;

public class InternationalizeHelperTest {

	private static BeneficiaryTransactionHistoryTO transaction(String status) {
		BeneficiaryTransactionHistoryTO transaction = new BeneficiaryTransactionHistoryTO();
		transaction.setStatus(status);
		return transaction;
	}

	@Test
	public void changeStatusToFullReplacesTheHistoryStatusesInPlace() {
		BeneficiaryTransactionHistoryTO processed = transaction("Processed");
		// unlike convertStatus, "N" is looked up as it is (no text held: kept)
		BeneficiaryTransactionHistoryTO active = transaction("N");
		BeneficiaryCRUDTO beneficiary = new BeneficiaryCRUDTO();
		beneficiary.setCounterPartyTransactionHistoryList(Arrays.asList(processed, active));
		ResultTO result = new ResultTO();
		result.setTransferObject(beneficiary);

		// The result is returned as passed in, and the changes land on the history objects
		// themselves.
		assertSame(result, new InternationalizeHelper().changeStatusToFull(result));

		// Processed is replaced by its full text.
		assertEquals("Successfully Processed", processed.getStatus());
		assertEquals("N", active.getStatus());
	}
}
