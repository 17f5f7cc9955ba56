package app.core;

import java.io.IOException;
import java.util.Base64;

/**
 * The text form of bytes that the scanner engine stores (Base64); decoding text that is not Base64
 * fails with an IOException.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String text) throws IOException {
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
