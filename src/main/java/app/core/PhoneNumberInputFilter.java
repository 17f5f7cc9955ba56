package app.core;

import android.text.InputFilter;
import android.text.Spanned;

public final class PhoneNumberInputFilter implements InputFilter {
    /**
     * Never changed in this class. While false, a leading "0" is accepted; when true, it is
     * rejected.
     */
    private boolean leadingZeroAllowed = false;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, 
        Spanned dest, int dstart, int dend) {
        // check the input
        boolean digitsOnly = true;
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
        // e.g. typing one digit at the end of "0532" gives 5.
        int newLength = destString.length() - (dend - dstart) + source.length();
        // Multi-character input and deletions skip the format rules below; only the digit check
        // applies to them.
        if (source.length() == 1) {
            // only single typed characters are checked
            if (dstart == 0) {
                // at the beginning of the string, only "0" or "5" is allowed
                if ((source.charAt(0) == '0') && (newLength <= 11)) {
                    // "0" is allowed in 11 digit format
                    if (leadingZeroAllowed) {
                        return "";
                    } else {
                        return null;
                    }
                } else if ((source.charAt(0) == '5') && (newLength <= 10)) {
                    // "5" is allowed in 10 digit format
                    return null;
                } else {
                    return "";
                }
            } else if (dstart == 1) {
                // at the second position
                if (destString.charAt(0) == '0') {
                    // only allow "5" at the second position, if the first digit is "0"
                    if ((source.charAt(0) == '5') && (newLength <= 11)) {
                        return null;
                    } else {
                        return "";
                    }
                } else if (destString.charAt(0) == '5') {
                    // only allow any digit at 2nd position, if the first digit is 5
                    if (newLength <= 10) {
                        return null;
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            } else {
                // at any other position, only the length is limited
                if (destString.startsWith("0")) {
                    // limit: 0 5xx xxx xxxx
                    if (newLength <= 11) {
                        return null;
                    } else {
                        return "";
                    }
                } else if (destString.startsWith("5")) {
                    // limit: 5xx xxx xxxx
                    if (newLength <= 10) {
                        return null;
                    } else {
                        return "";
                    }
                } else {
                    // Text starting with a digit other than 0 or 5 gets no length limit.
                    return null;
                }
            }
        } else {
            return null;
        }
    }
}
