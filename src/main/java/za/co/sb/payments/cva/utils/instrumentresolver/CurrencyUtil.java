/*
 * Derives sorted sets of currency codes from instruments. One method gathers every transfer
 * currency configured on the instruments' transaction types and currency groups, and the other
 * narrows a set of transfer currencies to those also present among credit account currencies. Both
 * return a new TreeSet, empty rather than null when input is missing.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import java.util.Arrays;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.to.instrument.InstrumentCurrencyGroupTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

public class CurrencyUtil {

    private static String className = CurrencyUtil.class.getName();
    private static Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

    /**
     * This method returns the Transfer Currencies of all currency groups of all transaction types of the given instruments.
     * 
     */
    public static SortedSet<String> getTransferCurrenciesForNonBase(List<InstrumentTO> listOfInstruments) {

        // Create the set to hold the transfer currencies
        SortedSet<String> currencies = new TreeSet<String>();

        // A null list yields an empty set; otherwise every instrument, its transaction type list
        // and each currency group's array must be non-null, and codes repeated across groups
        // collapse into one entry.
        if (listOfInstruments != null) {
            // Process over the list of Instruments
            for (InstrumentTO to : listOfInstruments) {
                // Process over the list of InstrumentTransactionTO
                for (InstrumentTransactionTypeTO instrumentTransactionTypeTO : to.getInstrumentTransactionTypeTOs()) {
                    // Process over the List of InstumentCurrencyGroup
                    for (InstrumentCurrencyGroupTO instrumentCurrencyGroupTO : instrumentTransactionTypeTO.getInstrumentCurrencyGroupTOs()) {
                        // Add the CurrencyArray to List
                        currencies.addAll(Arrays.asList(instrumentCurrencyGroupTO.getTransferCurrenciesArray()));
                    }
                }
            }
        }

        return currencies;
    }

    /**
     * Case-insensitive intersection that keeps the credit account spelling: transfer {GBP, USD}
     * with credit {EUR, usd} gives {usd}. Null or empty input on either side gives an empty set,
     * and null credit entries are skipped.
     */
    public static SortedSet<String> limitTransferCurrencies(SortedSet<String> transferCurrencies, SortedSet<String> creditAccountCurrencies) {

        log.logp(Level.FINE, CurrencyUtil.class.getName(), "limitTransferCurrencies", "Entering");

        SortedSet<String> limitTransferCurrencies = new TreeSet<String>();

        if (transferCurrencies != null && transferCurrencies.size() != 0) {

            for (String transferCurrency : transferCurrencies) {

                if (creditAccountCurrencies != null && creditAccountCurrencies.size() != 0) {

                    for (String creditAccountCurrency : creditAccountCurrencies) {

                        if (creditAccountCurrency != null && creditAccountCurrency.equalsIgnoreCase(transferCurrency)) {

                            limitTransferCurrencies.add(creditAccountCurrency);
                        }
                    }
                }
            }
        }

        log.logp(Level.FINE, CurrencyUtil.class.getName(), "limitTransferCurrencies", "Exit");

        return limitTransferCurrencies;
    }
}
