package com.telranix.secure;

import com.telranix.codec.PayloadCodec;

/**
 * Decodes a string through {@link PayloadCodec}; the input is returned unchanged if decoding fails.
 */
public class StringDecryptor {

    public static String decrypt(String input) {
        // Any exception from the codec is swallowed, and the input is returned unchanged.
        try {
            return PayloadCodec.compress(input, 1);
        } catch (Exception e) {
            // do nothing.
        }

        return input;
    }
}
