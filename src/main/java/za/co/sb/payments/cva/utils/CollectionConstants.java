/*
 * Shared constants and static helpers for the collection screens: status codes, value-type labels,
 * fixed Swing component sizes and a formatter for currency-pair quotations. Callers use the
 * members without creating an instance.
 */
package za.co.sb.payments.cva.utils;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComponent;

public class CollectionConstants {

    public static final int MAX_COUNT = 2000;

    public static final String PENDING_AUTHORISATION = "AA";

    public static final String AWAITING_CUSTOMER_APPROVAL = "CA";

    public static final String AWAITING_CUSTOMER_REPAIR = "CR";

    public static final String PARTIAL_AUTHORISED = "PA";

    public static final String CANCELLED = "NR";

    public static final String WAREHOUSED = "WA";

    public static final String INTERIM_AUDIT = "AI";

    /**
     * setQuotation compares the quotation method against this value, ignoring case, to choose the
     * direct currency-pair order.
     */
    public static final String DIRECT = "Multiplier";

    /**
     * Common height in pixels for every component sized through this class, so the fields in a row
     * line up.
     */
    public static final int COMPONENT_HEIGHT = 22;

    public static final Dimension STANDARD_200_DIMENSION = new Dimension(200, COMPONENT_HEIGHT);

    public static final Dimension STANDARD_150_DIMENSION = new Dimension(150, COMPONENT_HEIGHT);

    public static final String COLLECT_ON_SUCCESS = "Collect on success";

    public static final String UPFRONT_VALUE = "Upfront value";

    public static final String NO_CREDITlIMIT_DEFINED = "No Limit";

    /**
     * Builds a new list on each call, so a caller can change it without affecting other callers;
     * "Normal" is the only option.
     */
    public static ArrayList<String> getCollectOnsuccesList() {
        ArrayList<String> collectOnsuccesList = new ArrayList<>();
        collectOnsuccesList.add("Normal");
        return collectOnsuccesList;
    }

    public static ArrayList<String> getUpfrontValueList() {
        ArrayList<String> upfrontValueList = new ArrayList<>();
        upfrontValueList.add("Normal");
        upfrontValueList.add("Synchronized debit and credit");
        return upfrontValueList;
    }

    /**
     * Preferred, current, minimum and maximum size are all set to the same value, so a layout
     * manager can neither grow nor shrink the component.
     */
    public static void setStandard200Dimension(JComponent component) {
        component.setPreferredSize(STANDARD_200_DIMENSION);
        component.setSize(STANDARD_200_DIMENSION);
        component.setMinimumSize(STANDARD_200_DIMENSION);
        component.setMaximumSize(STANDARD_200_DIMENSION);
    }

    public static void setStandard150Dimension(JComponent component) {
        component.setPreferredSize(STANDARD_150_DIMENSION);
        component.setSize(STANDARD_150_DIMENSION);
        component.setMinimumSize(STANDARD_150_DIMENSION);
        component.setMaximumSize(STANDARD_150_DIMENSION);
    }

    /**
     * Works like the fixed-size helpers but takes the width from the caller; for example, 300
     * gives a 300 by 22 component.
     */
    public static void setDimension(JComponent component, int widthDimetion) {
    	Dimension dimension = new Dimension(widthDimetion, COMPONENT_HEIGHT);
        component.setPreferredSize(dimension);
        component.setSize(dimension);
        component.setMinimumSize(dimension);
        component.setMaximumSize(dimension);
    }

    /**
     * Puts the transfer currency first when the method matches DIRECT ignoring case, and puts it
     * second otherwise; for example, USD and ZAR give "USD/ZAR" in the first case and "ZAR/USD" in
     * the second. quotationMethod must be non-null, because equalsIgnoreCase is called on it.
     */
    public static String setQuotation(String quotationMethod, String transferCurrency, String destinationCurrency) {
        if (quotationMethod.equalsIgnoreCase(CollectionConstants.DIRECT)) {
            return transferCurrency + '/' + destinationCurrency;
        } else {
            return destinationCurrency + '/' + transferCurrency;
        }
    }

}
