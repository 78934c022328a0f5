// Stand-in for the platform's data-model row (named values shown on screens and in tables).
package za.co.sb.core.datamodel;

import java.util.Map;

/**
 * A row of named String values.
 */
public interface Data {

    /**
     * Stores a value under a key, replacing any earlier value; a null value is kept as a present key.
     */
    void addValue(String key, String value);

    /**
     * @return the value stored under the key, or null when the key is absent or holds null
     */
    String getValue(String key);

    /**
     * @return true when the key is present, even if its value is null
     */
    boolean hasValueKey(String key);

    /**
     * @return the live map of values, in insertion order
     */
    Map<String, String> getValueMap();
}
