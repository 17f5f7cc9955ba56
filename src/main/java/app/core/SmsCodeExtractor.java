/*
 * Takes a six-character numeric code from the start of a message, using the text before the first
 * space, trimmed; for example, "482913 is your code" gives "482913". A null message, a missing
 * space, the wrong length or a non-numeric token gives null.
 */
package app.core;

public abstract class SmsCodeExtractor {
    public static String extractSixDigitCode(String message) {
        String val = null;
        try {
            val = message.substring(0, message.indexOf(" ")).trim();
        } catch (Throwable th) {
        }
        if (val == null) {
            return null;
        }
        if (val.length() != 6) {
            return null;
        }
        try {
            Integer.parseInt(val);
            return val;
        } catch (Throwable th) {
            return null;
        }
    }
}
