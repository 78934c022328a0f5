/*
 * Covers the two fillAccTypeDescriptionValue overloads of BeneficiaryUtil. The static one walks
 * the rows of a ResultTO's detail list and matches both account type code and BIC. The instance
 * one fills a single BeneficiaryCRUDTO by code alone. Both read descriptions from an
 * AccountTypeListTO built here from flat triples.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import za.co.sb.core.common.to.ResultTO;
import za.co.sb.payments.beneficiary.to.AccountTypeListTO;
import za.co.sb.payments.beneficiary.to.AccountTypeTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryDetailListPerfTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryDetailPerfTO;

public class BeneficiaryUtilTest {

	/**
	 * Arguments are read as code, BIC, description triples; integer division drops any trailing
	 * incomplete triple.
	 */
	private static AccountTypeListTO types(String... codeBicDescription) {
		AccountTypeListTO list = new AccountTypeListTO();
		AccountTypeTO[] types = new AccountTypeTO[codeBicDescription.length / 3];
		for (int i = 0; i < types.length; i++) {
			types[i] = new AccountTypeTO();
			types[i].setAccountTypeCode(codeBicDescription[3 * i]);
			types[i].setBicCode(codeBicDescription[3 * i + 1]);
			types[i].setAccountTypeDescription(codeBicDescription[3 * i + 2]);
		}
		list.setAccountTypes(Arrays.asList(types));
		return list;
	}

	private static BeneficiaryDetailPerfTO row(String accountType, String bic) {
		BeneficiaryDetailPerfTO row = new BeneficiaryDetailPerfTO();
		row.setAccountType(accountType);
		row.setBicSwiftCode(bic);
		return row;
	}

	/**
	 * Wraps rows the way the static overload reads them: a detail list set as the ResultTO's
	 * transfer object.
	 */
	private static ResultTO result(BeneficiaryDetailPerfTO... rows) {
		BeneficiaryDetailListPerfTO list = new BeneficiaryDetailListPerfTO();
		list.setBeneficiaryDetailPerfList(Arrays.asList(rows));
		ResultTO result = new ResultTO();
		result.setTransferObject(list);
		return result;
	}

	private static BeneficiaryCRUDTO beneficiary(String accountType) {
		BeneficiaryCRUDTO beneficiary = new BeneficiaryCRUDTO();
		beneficiary.setAccountType(accountType);
		return beneficiary;
	}

	@Test
	public void fillsAccountTypeDescriptionsOfListRowsAndOfOneBeneficiary() {
		AccountTypeListTO types = types("02", "SBZA", "Savings", "01", "SBZA", "Current");
		BeneficiaryDetailPerfTO row = row("01", "SBZA");
		BeneficiaryCRUDTO beneficiary = beneficiary("02");

		// Row 01/SBZA finds the second triple, Current, although it is listed after Savings.
		BeneficiaryUtil.fillAccTypeDescriptionValue(result(row), types);
		new BeneficiaryUtil().fillAccTypeDescriptionValue(beneficiary, types);

		assertEquals("Current", row.getAccountTypeDescription());
		assertEquals("Savings", beneficiary.getAccountTypeDesc());
	}

	@Test
	public void listRowsMatchCodeAndBicExceptCode000AndTakeTheLastMatch() {
		// The two 01/SBZA entries show that the later match wins, and the null-BIC entry shows
		// that the BIC must also match.
		AccountTypeListTO types = types("000", "ANY", "Unknown", "01", "SBZA", "Current", "01", "SBZA", "Cheque",
				"01", null, "No bank");
		BeneficiaryDetailPerfTO zero = row("000", "SBZA");
		BeneficiaryDetailPerfTO last = row("01", "SBZA");
		BeneficiaryDetailPerfTO otherBank = row("01", "OTHR");
		BeneficiaryDetailPerfTO noType = row(null, "SBZA");

		BeneficiaryUtil.fillAccTypeDescriptionValue(result(zero, last, otherBank, noType), types);

		// Code 000 matches on the code alone: the row's SBZA differs from the entry's ANY.
		assertEquals("Unknown", zero.getAccountTypeDescription());
		assertEquals("Cheque", last.getAccountTypeDescription());
		// No entry has both 01 and OTHR, so the description stays null.
		assertNull(otherBank.getAccountTypeDescription());
		assertNull(noType.getAccountTypeDescription());
	}

	@Test
	public void oneBeneficiaryTakesTheFirstCodeMatchOrEmpty() {
		BeneficiaryUtil util = new BeneficiaryUtil();
		BeneficiaryCRUDTO first = beneficiary("01");
		BeneficiaryCRUDTO none = beneficiary("99");
		BeneficiaryCRUDTO noList = beneficiary("01");

		// The first 01 entry is taken and the BIC is not compared.
		util.fillAccTypeDescriptionValue(first, types("01", "SBZA", "Current", "01", "OTHR", "Cheque"));
		util.fillAccTypeDescriptionValue(none, types("01", "SBZA", "Current"));
		// An AccountTypeListTO with no types set gives an empty description rather than null.
		util.fillAccTypeDescriptionValue(noList, new AccountTypeListTO());

		assertEquals("Current", first.getAccountTypeDesc());
		assertEquals("", none.getAccountTypeDesc());
		assertEquals("", noList.getAccountTypeDesc());
	}
}
