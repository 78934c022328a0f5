// Stand-in for the platform's country reference lookup; country names come from java.util.Locale.
package za.co.sb.core.client.utils.country;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import za.co.sb.core.reference.to.CountryTO;

/**
 * Looks countries up by ISO 3166 two-letter code.
 */
public final class CountryDetails {

    private static final CountryDetails INSTANCE = new CountryDetails();

    private final Set<String> isoCodes = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(Locale.getISOCountries())));

    private CountryDetails() {
    }

    public static CountryDetails getInstance() {
        return INSTANCE;
    }

    /**
     * @param countryCode a two-letter ISO code, any case, e.g. "ZA"
     * @return the country with its upper-case code and English name, or null for a null or unknown code
     */
    public CountryTO getCountry(String countryCode) {
        if (countryCode == null) {
            return null;
        }
        String code = countryCode.trim().toUpperCase(Locale.ROOT);
        if (!isoCodes.contains(code)) {
            return null;
        }
        CountryTO country = new CountryTO();
        country.setCountryCode(code);
        country.setCountryName(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        return country;
    }
}
