// Stand-in for the platform's translator from transfer objects to data-model rows.
package za.co.sb.core.translator;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * Turns transfer objects into {@link Data} rows.
 */
public final class DataTranslator {

    private DataTranslator() {
    }

    /**
     * Makes one row per transfer object, in list order. Each readable bean property becomes a value whose
     * key is the property name with its first letter upper-cased (getAccountID gives "AccountID",
     * getDomesticAccountNumber gives "DomesticAccountNumber"); the value is its String form, or null.
     * A null element gives an empty row; a null list gives an empty list.
     */
    public static List<Data> getListOfDataFromTOList(List<?> transferObjects) {
        List<Data> rows = new ArrayList<Data>();
        if (transferObjects == null) {
            return rows;
        }
        for (Object transferObject : transferObjects) {
            rows.add(toData(transferObject));
        }
        return rows;
    }

    private static Data toData(Object transferObject) {
        Data data = new DataImpl();
        if (transferObject == null) {
            return data;
        }
        PropertyDescriptor[] properties;
        try {
            properties = Introspector.getBeanInfo(transferObject.getClass(), Object.class).getPropertyDescriptors();
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException("Cannot read the properties of " + transferObject.getClass().getName(), e);
        }
        for (PropertyDescriptor property : properties) {
            Method getter = property.getReadMethod();
            if (getter == null) {
                continue;
            }
            Object value;
            try {
                value = getter.invoke(transferObject);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot read property " + property.getName(), e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Cannot read property " + property.getName(), e.getCause());
            }
            data.addValue(toKey(property.getName()), asString(value));
        }
        return data;
    }

    private static String toKey(String propertyName) {
        return Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
    }

    private static String asString(Object value) {
        if (value == null) {
            return null;
        }
        if (value.getClass().isArray()) {
            String text = Arrays.deepToString(new Object[] { value });
            return text.substring(1, text.length() - 1);
        }
        return String.valueOf(value);
    }
}
