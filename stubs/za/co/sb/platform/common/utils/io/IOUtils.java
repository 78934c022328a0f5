// Stand-in for the platform's I/O helper.
package za.co.sb.platform.common.utils.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * I/O helpers.
 */
public final class IOUtils {

    private IOUtils() {
    }

    /**
     * Closes the stream, ignoring null and any failure to close.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // quiet close
        }
    }
}
