// Stand-in for the MidaTor SDK's EVServiceHelper, written from its callers in this project
// (EVParcelable's string and byte conversions, BiometricVerifyCaptureActivity's nonce).
package com.midator.evserviceinterface.aidl.data;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * String and byte conversions shared by the request and response data classes.
 */
public final class EVServiceHelper {
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private EVServiceHelper() {
    }

    /**
     * @return "" for null, else the message without leading and trailing blanks.
     */
    public static String trim2empty(String msg) {
        return msg == null ? "" : msg.trim();
    }

    /**
     * Undoes data2string: Base64 text back to bytes; null or "" gives an empty array.
     */
    public static byte[] string2data(String stringdata) {
        if (stringdata == null || stringdata.length() == 0) {
            return new byte[0];
        }
        return Base64.decode(stringdata, Base64.NO_WRAP);
    }

    /**
     * Bytes as Base64 text, so they travel in a parcel as a string; null gives "".
     */
    public static String data2string(byte[] bytedata) {
        if (bytedata == null) {
            return "";
        }
        return Base64.encodeToString(bytedata, Base64.NO_WRAP);
    }

    /**
     * @return a random string of the given length (letters and digits), used as a nonce.
     */
    public static String generate(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }
}
