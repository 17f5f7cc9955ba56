/*
 * Wraps ByteCodec to encode strings and decode them back using the platform default charset, and
 * derives a three-character id from LocalScanner key material.
 */
package app.core;

import java.io.IOException;

public final class TextCodec {
    public static String encode(String str) {
        return ByteCodec.encode(str.getBytes());
    }

    public static String decode(String str) {
        try {
            return new String(ByteCodec.decode(str));
        } catch (IOException e) {
            DebugLog.onError();
            throw new RuntimeException(e);
        }
    }

    public static String shortId() {
        try {
            // Any exception, including key material shorter than three characters, makes shortId
            // return "unk".
            return LocalScanner.getKeyMaterial().substring(0, 3);
        } catch (Exception e) {
            return "unk";
        }
    }
}
