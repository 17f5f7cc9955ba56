package app.core;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.widget.PrefilledEmailRow;
import com.solrotro.android.widget.SimpleEmailRow;

/**
 * E-mail list check: fails when the list holds more address rows (editable or prefilled) than the
 * maximum; the message's %s is the maximum. The list view's own value is not read.
 */
public final class MaxEmailCountValidator extends Validator {

    private final LinearLayout container;
    private final int maxItemCount;

    public MaxEmailCountValidator(LinearLayout container, int maxItemCount, String errorMessage) {
        super(errorMessage);
        this.container = container;
        this.maxItemCount = maxItemCount;
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof SimpleEmailRow || view instanceof PrefilledEmailRow) {
                count++;
            }
        }
        result.valid = count <= maxItemCount;
        result.message = result.valid ? null : String.format(errorMessage, String.valueOf(maxItemCount));
        return result;
    }
}
