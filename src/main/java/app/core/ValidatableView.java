package app.core;

import android.view.View;
import android.widget.EditText;

/**
 * A view that validates its value and shows the outcome: on the field that carries the pen icon
 * (its left compound drawable) and on the view whose layered background has the stroke.
 */
public interface ValidatableView {

    boolean validate();

    EditText getIconTextView();

    View getBackgroundView();
}
