/*
 * Escapes a string for a JSON string literal by replacing each backslash, quote and slash, and the
 * backspace, form-feed, newline, carriage-return and tab characters, with its two-character
 * escape. Input with nothing to escape comes back unchanged.
 */
package app.core;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JsonEscaper {
    private static final Pattern backslashPattern = Pattern.compile("\\\\.");
    private static final Pattern specialCharPattern = Pattern.compile("[\\\\\"/\b\f\n\r\t]");

    public static String escape(String content) {
        // Null and empty input are returned as given, so a null never reaches the matcher.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // Created only on the first match, so text without special characters is returned as the
        // same instance with no copy.
        StringBuffer buffer = null;
        Matcher matcher = specialCharPattern.matcher(content);
        while (matcher.find()) {
            if (buffer == null) {
                buffer = new StringBuffer();
            }
            // appendReplacement treats a backslash as an escape, so the Java literal "\\\\b" is
            // the text \\b and is emitted as a backslash followed by b.
            switch (matcher.group().charAt(0)) {
                case '\b':
                    matcher.appendReplacement(buffer, "\\\\b");
                    break;
                case '\t':
                    matcher.appendReplacement(buffer, "\\\\t");
                    break;
                case '\n':
                    matcher.appendReplacement(buffer, "\\\\n");
                    break;
                case '\f':
                    matcher.appendReplacement(buffer, "\\\\f");
                    break;
                case '\r':
                    matcher.appendReplacement(buffer, "\\\\r");
                    break;
                case '\"':
                    matcher.appendReplacement(buffer, "\\\\\\\"");
                    break;
                case '/':
                    matcher.appendReplacement(buffer, "\\\\/");
                    break;
                case '\\':
                    matcher.appendReplacement(buffer, "\\\\\\\\");
                    break;
            }
        }
        if (buffer == null) {
            return content;
        }
        // Copies the text after the last match; without it everything following the final special
        // character would be lost.
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
