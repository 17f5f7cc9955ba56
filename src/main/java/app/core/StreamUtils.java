/*
 * Copies an input stream fully into a byte-array stream, returns the number of bytes copied and
 * closes both streams afterwards.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    public static long copy(InputStream input, ByteArrayOutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        long count = 0;
        try {
            while (true) {
                // Reads up to 1024 bytes at a time, so 2500 bytes arrive as 1024, 1024 and 452 and
                // give a count of 2500.
                int n = input.read(buffer, 0, buffer.length);
                if (n == -1) {
                    break;
                }
                count += (long) n;
                output.write(buffer, 0, n);
            }
            return count;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e3) {
                }
            }
            try {
                output.close();
            } catch (IOException e4) {
            }
        }
    }
}
