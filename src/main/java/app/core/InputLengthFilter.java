package app.core;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <p>Filter implementation that accepts only digits and limits the length of the text.</p>
 */
public final class InputLengthFilter implements InputFilter {
    private int maxLength; // maximum length of the string
    
    /**
     * <p>Creates a new instance for the specified maximum length.</p>
     * 
     * @param maxLength Maximum length of the string. Longer input is rejected unless it is inserted at the start.
     */
    public InputLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Returns null to keep the inserted text as typed, or "" to reject it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, 
        Spanned dest, int dstart, int dend) {
        // check the input
        boolean digitsOnly = true;
        // Only source[start, end) is scanned; a single non-digit rejects the whole insertion.
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i))) {
                digitsOnly = false;
                break;
            }
        }
        if (!digitsOnly) {
            return "";
        }
        String destString = dest.toString();
        // Length after the edit, e.g. dest "1234" with range 1..3 replaced by "56" gives 4 - 2 + 2
        // = 4.
        int newLength = destString.length() - (dend - dstart) + source.length();
        if (source.length() > 0) {
            // Insertions at offset 0 are accepted whatever newLength is.
            if (dstart == 0) {
                // at the beginning of the string, the length is not limited
                if (newLength <= maxLength) {
                    return null;
                } else {
                    return null;
                }
            } else {
                if (newLength <= maxLength) {
                    return null;
                } else {
                    return "";
                }
            }
        } else {
            // An empty source, as in a deletion, is always accepted.
            return null;
        }
    }
}
