// Stand-in for the cash-management utilities' transfer-object cast helper.
package za.co.sb.cashmanutils.to;

/**
 * Hands a transfer object on as its concrete class, for the caller to cast.
 */
public final class TypeCastTransferObject {

    private TypeCastTransferObject() {
    }

    /**
     * @return the same object (null stays null); its runtime class is its concrete transfer-object class
     */
    public static Object typeCast(Object transferObject) {
        return transferObject;
    }
}
