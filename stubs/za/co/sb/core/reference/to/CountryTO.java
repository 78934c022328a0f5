// Stand-in for the platform's country reference transfer object.
package za.co.sb.core.reference.to;

/**
 * A country: ISO code and display name.
 */
public class CountryTO {

    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Reports print the country object itself (TransactionDetailsReportAbstractUtil), so it renders as its name.
     */
    @Override
    public String toString() {
        return countryName;
    }
}
