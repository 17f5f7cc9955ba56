/*
 * Accepts strings and longs tagged by an int, then flushes or yields the accumulated bytes.
 */
package app.core;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public interface Transport {
    void flush();

    void writeString(int i, String str) throws IOException;

    void writeLong(int i, long j) throws IOException;

    byte[] toByteArray() throws IOException;
}
