// Stand-in for the platform's single-string transfer object.
package za.co.sb.core.common.to;

/**
 * Wraps one String value.
 */
public class StringTO {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
