// Stand-in for the platform's holder of the signed-in user's customer (set by the sign-in code).
package za.co.sb.core.client.authentication;

/**
 * The customer of the signed-in user. The sign-in code (or a test) sets it; with nothing set the key is 0.
 */
public final class UserSingleton {

    private static volatile long customerKey;

    private UserSingleton() {
    }

    public static long getCustomerKey() {
        return customerKey;
    }

    public static void setCustomerKey(long key) {
        customerKey = key;
    }
}
