package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the text of an EditText in the shape of a mask while the user types ('#' a digit, 'A' a
 * letter or digit, other characters are put in as they stand; see MaskFormatter). Characters the
 * mask does not take are dropped, and text longer than the mask is cut.
 */
public final class MaskTextWatcher implements TextWatcher {

    private final MaskFormatter formatter;
    private final EditText editText;
    private boolean updating;

    public MaskTextWatcher(String mask, EditText editText) {
        this.formatter = new MaskFormatter(mask);
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) {
            return;
        }
        String masked = apply(s.toString());
        if (!masked.equals(s.toString())) {
            updating = true;
            editText.setText(masked);
            editText.setSelection(masked.length());
            updating = false;
        }
    }

    private String apply(String text) {
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean literal = false;
            for (MaskFormatter.MaskToken token : formatter.tokens) {
                if (token.isLiteral() && token.transform(c) == c) {
                    literal = true;
                    break;
                }
            }
            if (!literal) {
                raw.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int index = 0;
        for (MaskFormatter.MaskToken token : formatter.tokens) {
            if (index >= raw.length()) {
                break;
            }
            if (token.isLiteral()) {
                out.append(token.transform(raw.charAt(index)));
                continue;
            }
            while (index < raw.length() && !token.accepts(raw.charAt(index))) {
                index++;
            }
            if (index < raw.length()) {
                out.append(token.transform(raw.charAt(index)));
                index++;
            }
        }
        return out.toString();
    }
}
