/*
 * Checks OrderingAccountUtil. It decides Domestic, CrossBorder or Both by comparing counterparty
 * or beneficiary countries with the ordering account's country, and it filters beneficiary rows by
 * kind. It also finds an ordering account in a PaymentAccountListTO. Beneficiaries are Data rows
 * whose BankCountryCode and Key2 fields hold countries, with Key2 taking precedence.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.account;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.row;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;

public class OrderingAccountUtilTest {

    /**
     * zaAccount, with id 1, is the ZA account that every case compares against.
     */
    private final PaymentAccountTO zaAccount = account(1, "ZAR", "ZA", "SBZAZAJJ");

    @Test
    public void paymentIsDomesticOnlyWhenTheCounterpartyIsInTheAccountsCountry() {
        // Countries are compared ignoring case, so za against the account's ZA is Domestic. A null
        // country gives null, not CrossBorder.
        assertEquals("Domestic", OrderingAccountUtil.getPaymentDOMESTICorXBORDER(zaAccount, "za"));
        assertEquals("CrossBorder", OrderingAccountUtil.getPaymentDOMESTICorXBORDER(zaAccount, "GB"));
        assertNull(OrderingAccountUtil.getPaymentDOMESTICorXBORDER(zaAccount, null));

        // over selected rows: Key2 overrides BankCountryCode, and mixed countries give "Both"
        assertEquals("Domestic", OrderingAccountUtil.paymentTypeCheck(zaAccount,
                Arrays.asList(row("BankCountryCode", "GB", "Key2", "ZA"))));
        assertEquals("Both", OrderingAccountUtil.paymentTypeCheck(zaAccount,
                Arrays.asList(row("BankCountryCode", "ZA"), row("BankCountryCode", "GB"))));
        // a row with no country at all counts as cross-border
        assertEquals("Both", OrderingAccountUtil.paymentTypeCheck(zaAccount,
                Arrays.asList(row("BankCountryCode", "ZA"), row("Name", "n/a"))));
        // A null row list gives null rather than a payment type.
        assertNull(OrderingAccountUtil.paymentTypeCheck(zaAccount, null));
    }

    @Test
    public void beneficiariesAreKeptByKind() {
        Data local = row("BankCountryCode", "ZA");
        Data keyedLocal = row("BankCountryCode", "GB", "Key2", "ZA");
        Data noCountry = row("Name", "n/a");
        List<Data> beneficiaries = Arrays.asList(local, keyedLocal, noCountry);

        // Domestic reads Key2 before BankCountryCode; CrossBorder reads BankCountryCode only
        assertEquals(Arrays.asList(local, keyedLocal),
                OrderingAccountUtil.filterBeneficiaryList(zaAccount, "Domestic", beneficiaries));
        // keyedLocal is kept under both kinds because each kind reads a different field.
        assertEquals(Arrays.asList(keyedLocal, noCountry),
                OrderingAccountUtil.filterBeneficiaryList(zaAccount, "CrossBorder", beneficiaries));
    }

    @Test
    public void orderingAccountIsFoundByIdOrNumericAccountNumber() {
        PaymentAccountTO numbered = account(2, "ZAR", "ZA", "SBZAZAJJ");
        numbered.setDomesticAccountNumber("000123");
        PaymentAccountListTO accounts = new PaymentAccountListTO();
        // The lookup searches the debit account list set here.
        accounts.setDebitAccountList(Arrays.asList(zaAccount, numbered));

        // Id 1 matches zaAccount directly.
        assertSame(zaAccount, OrderingAccountUtil.getOrderingAccount(1L, accounts));
        // 123 matches the domestic number 000123 read as a number, with the leading zeros dropped.
        assertSame(numbered, OrderingAccountUtil.getOrderingAccount(123L, accounts));
        // When nothing matches, the result is an account object with a null id, not null.
        assertNull(OrderingAccountUtil.getOrderingAccount(7L, accounts).getAccountID());
    }
}
