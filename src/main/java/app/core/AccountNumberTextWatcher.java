package app.core;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of an account-number field (the EFT recipient's account at another bank): keeps
 * the letters, digits and dashes of what is typed or pasted and drops the rest.
 */
public final class AccountNumberTextWatcher implements InputFilter {

    /** What an account number may hold; AllowedTextValidator checks the whole text against it. */
    static final String ALLOWED = "[0-9A-Za-z-]+";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (String.valueOf(c).matches(ALLOWED)) {
                kept.append(c);
            }
        }
        // null keeps the source as it is.
        return kept.length() == end - start ? null : kept;
    }
}
