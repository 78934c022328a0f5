// Stand-in for the platform's functional-permission lookup for the signed-in user.
package za.co.sb.core.client.authentication;

/**
 * Answers through {@link AccessPermissionsSingleton}.
 */
public class AccessPermissionSupplierImpl implements AccessPermissionSupplier {

    @Override
    public boolean hasPermission(String permission) {
        return AccessPermissionsSingleton.getInstance().hasPermission(permission);
    }
}
