/*
 * Android input filter for amount fields that rejects any inserted span with characters other than
 * digits, commas and dots, rejects edits that would exceed maxLength, and can refuse a zero typed
 * at the start.
 */
package app.core;

import android.text.InputFilter;
import android.text.Spanned;

public final class AmountInputFilter implements InputFilter {
    // 0: no length limit. Without zeroEnterAllowed a zero can't start the text.
    private final int maxLength;
    private final boolean zeroEnterAllowed;

    public AmountInputFilter() {
        this(0, true);
    }

    public AmountInputFilter(int maxLength, boolean zeroEnterAllowed) {
        this.maxLength = maxLength;
        this.zeroEnterAllowed = zeroEnterAllowed;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        int i5 = i;
        // Drops to 0 on the first disallowed character, and the empty-string return below then
        // discards the whole insertion.
        int i6 = 1;
        // Reject input containing anything other than digits, commas or dots
        while (i5 < i2) {
            if (Character.isDigit(charSequence.charAt(i5))) {
                i5++;
            } else if (charSequence.charAt(i5) == ',') {
                i5++;
            } else if (charSequence.charAt(i5) == '.') {
                i5++;
            } else {
                i6 = 0;
                break;
            }
        }
        if (i6 == 0) {
            return "";
        }
        // New length is the current length minus the replaced range plus the inserted span, e.g.
        // "12345" with max 5 plus one typed digit gives 5 - 0 + 1 = 6, so the digit is rejected.
        if (maxLength > 0 && spanned.length() - (i4 - i3) + (i2 - i) > maxLength) {
            return "";
        }
        if (charSequence.length() > 0) {
            if (i3 == 0 && !zeroEnterAllowed && charSequence.charAt(i) == '0') {
                return "";
            }
            if (i3 == 0) {
                return null;
            }
            return null;
        }
        return null;
    }
}
