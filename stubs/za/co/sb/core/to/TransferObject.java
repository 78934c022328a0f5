// Stand-in for the platform's transfer-object marker type.
package za.co.sb.core.to;

/**
 * Marker for transfer objects exchanged with the platform services.
 */
public interface TransferObject {
}
