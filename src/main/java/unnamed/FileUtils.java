/*
 * Streams one file's bytes into another in 8 KB chunks, creating or truncating the destination.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies source over destination.
     */
    public static void copyFile(File source, File destination) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            // The output is opened inside the input's try, so the input still closes if opening
            // the destination throws.
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Close failures and read or write failures propagate to the caller as
                // IOException.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
