package app.core;

import android.widget.EditText;

/**
 * A view that holds a text input; the input is null when the view has none.
 */
public interface EditTextProvider {

    EditText getEditText();
}
