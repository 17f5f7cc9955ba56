/*
 * Collects protobuf-encoded fields into a fixed 239-byte array through a nano coded output writer
 * and returns only the bytes written so far. Fields are appended with writeLong and writeString,
 * toByteArray copies out the used prefix, and flush drops all content by allocating a new array
 * and writer.
 */
package app.core;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class BufferedMessageWriter implements Transport {
    private final int size;
    private byte[] buffer;
    private CodedOutputByteBufferNano writer;

    public BufferedMessageWriter() {
        this.size = 239;
        buffer = new byte[this.size];
        writer = CodedOutputByteBufferNano.newInstance(buffer);
    }

    @Override
    public final void flush() {
        buffer = new byte[this.size];
        writer = CodedOutputByteBufferNano.newInstance(buffer);
    }

    @Override
    public final void writeLong(int index, long value) throws IOException {
        writer.writeInt64(index, value);
    }

    @Override
    public final void writeString(int index, String value) throws IOException {
        writer.writeString(index, value);
    }

    @Override
    public final byte[] toByteArray() throws IOException {
        int remaining = writer.spaceLeft();
        if (remaining < 0) {
            throw new IOException();
        }
        else if (remaining == 0) {
            return buffer;
        }
        else {
            // Used length is capacity minus space left, e.g. 239 - 200 = 39 bytes copied into the
            // returned array.
            byte[] payload = new byte[(buffer.length - remaining)];
            System.arraycopy(buffer, 0, payload, 0, payload.length);
            return payload;
        }
    }
}
