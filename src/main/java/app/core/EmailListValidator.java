package app.core;

import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.widget.SimpleEmailRow;

/**
 * E-mail list check: fails when an editable row of the list holds no e-mail address. The list
 * view's own value is not read.
 */
public final class EmailListValidator extends Validator {

    private final LinearLayout container;

    public EmailListValidator(LinearLayout container, String errorMessage) {
        super(errorMessage);
        this.container = container;
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof SimpleEmailRow) {
                String email = ((SimpleEmailRow) view).getValue();
                if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                    result.valid = false;
                    result.message = errorMessage;
                }
            }
        }
        return result;
    }
}
