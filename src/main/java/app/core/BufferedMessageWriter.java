package app.core;

import com.google.android.gms.internal.qp;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class BufferedMessageWriter implements Transport {
    private final int size;
    private byte[] buffer;
    private qp writer;

    public BufferedMessageWriter() {
        this.size = 239;
        buffer = new byte[this.size];
        writer = qp.ˊ(buffer);
    }

    @Override
    public final void flush() {
        buffer = new byte[this.size];
        writer = qp.ˊ(buffer);
    }

    @Override
    public final void writeLong(int index, long value) {
        writer.ˊ(index, value);
    }

    @Override
    public final void writeString(int index, String value) throws UnsupportedEncodingException {
        writer.ˊ(index, value);
    }

    @Override
    public final byte[] toByteArray() throws IOException {
        int remaining = writer.ˊ();
        if (remaining < 0) {
            throw new IOException();
        }
        else if (remaining == 0) {
            return buffer;
        }
        else {
            byte[] payload = new byte[(buffer.length - remaining)];
            System.arraycopy(buffer, 0, payload, 0, payload.length);
            return payload;
        }
    }
}
