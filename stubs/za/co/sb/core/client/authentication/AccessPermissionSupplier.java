// Stand-in for the platform's functional-permission lookup interface.
package za.co.sb.core.client.authentication;

/**
 * Answers whether the signed-in user holds a functional permission.
 */
public interface AccessPermissionSupplier {

    boolean hasPermission(String permission);
}
