/*
 * Copies a stream into a file path in one pass.
 */
package common;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Writes the whole stream to the file at path, replacing it, and closes both.
     */
    public static void copy(InputStream in, String path) throws IOException {
        // Both streams are closed even when a read or write throws, the output first, since
        // resources close in reverse order.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream. A short read writes only the bytes it filled.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
