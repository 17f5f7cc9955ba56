/*
 * Returns the SHA-256 digest of text, hashed as UTF-8, as 64 lowercase hex characters, or null
 * when hashing fails, such as for null input.
 */
package app.core;

import java.security.MessageDigest;

public abstract class Sha256Hasher {

    /** Calculates the SHA-256 digest of the builder's content. */
    public static String hash(final StringBuilder input) {
        try {
            return hash(input.toString());
        } catch (Exception e) {}
        return null;
    }
    
    /** Calculates SHA-256 digest of the input string. */
    public static String hash(final String input) {

        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");

            digester.update(input.getBytes("UTF-8"));

            byte[] sha256 = digester.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < sha256.length; i++) {
                // Masking with 0xff turns a signed byte into 0..255; -1 becomes "ff" and 10
                // becomes "a", padded below to "0a".
                String hex = Integer.toHexString(0xff & sha256[i]);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }

            return sb.toString();

        } catch (Exception e) {}
        return null;
    } // ..hash(...)


}
