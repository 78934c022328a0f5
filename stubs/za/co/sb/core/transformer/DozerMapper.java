// Stand-in for the platform's object mapper; hands on to Dozer.
package za.co.sb.core.transformer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.github.dozermapper.core.DozerBeanMapperBuilder;
import com.github.dozermapper.core.Mapper;

/**
 * Copies objects into new instances of another class, property by property (same names, nested objects and
 * collections converted to the destination's property types).
 */
public final class DozerMapper {

    private static final Mapper MAPPER = DozerBeanMapperBuilder.buildDefault();

    private DozerMapper() {
    }

    /**
     * @return a new destination object filled from the source, or null for a null source
     */
    public static <T> T map(Object source, Class<T> destinationClass) {
        if (source == null) {
            return null;
        }
        return MAPPER.map(source, destinationClass);
    }

    /**
     * @return a new list holding each element mapped in order (null elements stay null), or null for a null source
     */
    public static <T> List<T> mapList(List<?> source, Class<T> destinationClass) {
        if (source == null) {
            return null;
        }
        List<T> result = new ArrayList<T>(source.size());
        for (Object element : source) {
            result.add(map(element, destinationClass));
        }
        return result;
    }

    /**
     * @return a new map with the same keys, each value mapped (null values stay null), or null for a null source
     */
    public static <K, T> Map<K, T> mapHashMap(Map<K, ?> source, Class<T> destinationClass) {
        if (source == null) {
            return null;
        }
        Map<K, T> result = new LinkedHashMap<K, T>();
        for (Map.Entry<K, ?> entry : source.entrySet()) {
            result.put(entry.getKey(), map(entry.getValue(), destinationClass));
        }
        return result;
    }
}
