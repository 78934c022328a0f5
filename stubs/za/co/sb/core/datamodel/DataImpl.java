// Stand-in for the platform's data-model row implementation.
package za.co.sb.core.datamodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@link Data} backed by an insertion-ordered map.
 */
public class DataImpl implements Data {

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    @Override
    public void addValue(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String getValue(String key) {
        return values.get(key);
    }

    @Override
    public boolean hasValueKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public Map<String, String> getValueMap() {
        return values;
    }
}
