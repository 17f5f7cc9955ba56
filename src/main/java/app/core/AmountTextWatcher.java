package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solrotro.android.utils.AmountFormatter;

/**
 * Keeps an amount field in its formatter's form while the user types (grouped whole part, decimal
 * part cut to the pattern) and tells its listener of each change.
 */
public class AmountTextWatcher implements TextWatcher {

    public interface AmountListener {
        void onValueChanged();
    }

    private final EditText editText;
    public final AmountFormatter amountFormatter;
    private final AmountListener listener;
    private boolean formatting;

    public AmountTextWatcher(EditText editText, AmountFormatter amountFormatter, AmountListener listener) {
        this.editText = editText;
        this.amountFormatter = amountFormatter;
        this.listener = listener;
    }

    public AmountFormatter getAmountFormatter() {
        return amountFormatter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        String formatted = amountFormatter.format(text);
        if (!formatted.equals(text)) {
            formatting = true;
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            formatting = false;
        }
        if (listener != null) {
            listener.onValueChanged();
        }
    }
}
