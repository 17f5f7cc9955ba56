package app.core;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only digits into a field, and at most maxLength of them.
 */
public final class DigitsMaxLengthFilter implements InputFilter {

    private final int maxLength;

    public DigitsMaxLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (digits.length() > room) {
            digits.setLength(room);
        }
        if (digits.length() == end - start) {
            return null;
        }
        return digits.toString();
    }
}
