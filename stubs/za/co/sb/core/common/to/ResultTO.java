// Stand-in for the platform's service result wrapper.
package za.co.sb.core.common.to;

/**
 * Wraps the payload a service call returns.
 */
public class ResultTO {

    private Object transferObject;

    public Object getTransferObject() {
        return transferObject;
    }

    public void setTransferObject(Object transferObject) {
        this.transferObject = transferObject;
    }
}
