// Stand-in for the platform's holder of the signed-in user's functional permissions (set by the sign-in code).
package za.co.sb.core.client.authentication;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The functional permissions of the signed-in user. The sign-in code (or a test) sets them; with nothing set,
 * no permission is held.
 */
public final class AccessPermissionsSingleton {

    private static final AccessPermissionsSingleton INSTANCE = new AccessPermissionsSingleton();

    private volatile Set<String> permissions = Collections.emptySet();

    private AccessPermissionsSingleton() {
    }

    public static AccessPermissionsSingleton getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the held permissions; null clears them.
     */
    public void setPermissions(Collection<String> permissions) {
        this.permissions = permissions == null
                ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new HashSet<String>(permissions));
    }

    /**
     * @return true when the signed-in user holds the permission
     */
    public boolean hasPermission(String permission) {
        return permission != null && permissions.contains(permission);
    }
}
