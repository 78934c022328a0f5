/*
 * Filters and looks up payment account objects used as credit accounts. It can collect the sorted
 * currencies of accounts with a given BIC, keep accounts whose currency appears among instruments'
 * credit account currencies, find one account by number and BIC, or drop accounts of type "CDep".
 * Every method is static and only reads its input lists, returning a new collection or an element
 * of the input.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;

public class CreditAccountUtil {

    private static String className = CreditAccountUtil.class.getName();
    private static Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

    /**
     * 
     * This methods returns a SortedSet of the currencies of all credit accounts whose BIC code matches the given BIC code
     * (ignoring case).
     * 
     * 
     * @param creditAccountsList
     * @param bicCode
     * @return SortedSet<String>
     */
    public static SortedSet<String> getCurrenciesForCreditAccounts(List<PaymentAccountTO> creditAccountsList, String bicCode) {

        log.logp(Level.FINE, CreditAccountUtil.class.getName(), "getCurrenciesForCreditAccounts", "Enter");

        // TreeSet keeps currencies in natural order and drops repeats, so accounts in USD, EUR,
        // USD give [EUR, USD]; ordering is case-sensitive, so "usd" and "USD" would both be kept.
        SortedSet<String> setOfCurrencies = new TreeSet<String>();

        if (creditAccountsList != null && creditAccountsList.size() != 0) {

            for (PaymentAccountTO payAccTo : creditAccountsList) {

                // The BIC is compared ignoring case, and each account must have a non-null BIC,
                // while a null bicCode simply matches nothing.
                if (payAccTo.getBicCode().equalsIgnoreCase(bicCode)) {

                    setOfCurrencies.add((payAccTo.getCurrencyCode()));
                }
            }
        }

        log.logp(Level.FINE, CreditAccountUtil.class.getName(), "getCurrenciesForCreditAccounts", "Exit");

        return setOfCurrencies;
    }

    /**
     * Method to get the List of Credit Accounts whose currency is contained in the credit account currencies of the
     * given instruments
     * 
     * @param instruments
     * @param accounts
     * @return
     */
    public static List<PaymentAccountTO> filterAccountsByInstrumentsCreditAccountCurrencies(List<InstrumentTO> instruments, List<PaymentAccountTO> accounts) {

        List<PaymentAccountTO> filteredAccounts = new ArrayList<PaymentAccountTO>();
        String currency;

        // If either list is null the result is an empty list, not null.
        if (accounts != null && instruments != null) {
            // Add all currencies from all instruments supplied

            Set<String> instrCreditAccCurrencies = new HashSet<String>();
            for (InstrumentTO instrument : instruments) {
                // Currencies from every instrument are pooled into one set, so an account passes
                // if any instrument lists its currency; each instrument must supply a non-null
                // array.
                instrCreditAccCurrencies.addAll(Arrays.asList(instrument.getCreditAccountCurrencies()));
            }

            for (PaymentAccountTO account : accounts) {
                currency = account.getCurrencyCode();
                // Only the account's currency is trimmed and the match is case-sensitive: " USD "
                // matches an instrument entry "USD", but "usd" does not; accounts with no currency
                // are left out.
                if (currency != null &&
                        instrCreditAccCurrencies.contains(currency.trim())) {

                    filteredAccounts.add(account);
                }
            }
        }

        return filteredAccounts;
    }

    /**
     * Returns the first account whose domestic number and BIC both equal the arguments exactly
     * (case-sensitive), skipping null entries; a null or empty list, or no match, gives null. Both
     * arguments must be non-null once the list has entries.
     */
    public static PaymentAccountTO getCreditAccount(String accountNumber, String accountBIC, List<PaymentAccountTO> listPaymentAccountTO) {

        if (listPaymentAccountTO != null && listPaymentAccountTO.size() != 0) {

            for (PaymentAccountTO paymentAccountTO : listPaymentAccountTO) {

                if (paymentAccountTO != null && (accountNumber.equals(paymentAccountTO.getDomesticAccountNumber())) && (accountBIC.equals(paymentAccountTO.getBicCode()))) {

                    log.logp(Level.FINE, CreditAccountUtil.class.getName(), "getCreditAccount", "Exit");
                    return paymentAccountTO;
                }
            }
        }
        return null;
    }


    /**
     * Keeps every account except those whose type code is "CDep" in any case; accounts with a null
     * type code are kept, and the list itself must be non-null.
     */
    public static List<PaymentAccountTO> getFilterdAccountsForDtTransaction(List<PaymentAccountTO> creditAccountsList) {

        List<PaymentAccountTO> filteredAccountsList = new ArrayList<>();
        for (PaymentAccountTO accountTO : creditAccountsList) {

            if (!"CDep".equalsIgnoreCase(accountTO.getAccountTypeCode())) {
                filteredAccountsList.add(accountTO);
            }
        }
        return filteredAccountsList;
    }
}
