package app.core;

import java.io.UnsupportedEncodingException;

/**
 * Provides String-related byte utility methods.
 */
public final class StringBytes {

    /**
     * To bytes.
     *
     * @param data
     *            the data
     * @param charset
     *            the charset
     * @return the byte[]
     */
    public static byte[] toBytes(final String data, final String charset) {
        if (data == null) {
            throw new IllegalArgumentException("data may not be null");
        }
        if (charset == null || charset.length() == 0) {
            throw new IllegalArgumentException("charset may not be null or empty");
        }
        byte[] byteData = null;
        // An unknown charset name makes getBytes throw; the fallback then uses the platform
        // default, so the same string can yield different bytes on other devices.
        try {
            byteData = data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // fall back to the platform default charset
            byteData = data.getBytes();
        }
        return byteData;
    }
}
