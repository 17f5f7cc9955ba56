/*
 * Checks the text of an input field against the amount shown in a weakly held AmountView, after
 * the base non-empty check.
 */
package app.core;

import com.solrotro.android.widget.AmountView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class AmountFieldValidator extends Validator {
    private WeakReference<AmountView> amountView;
    private BigDecimal fixedAmount;
    private String defaultText = "";
    private String errorMessage6;

    public AmountFieldValidator(AmountView view, String errorMessage) {
        this.amountView = new WeakReference<>(view);
        this.errorMessage6 = errorMessage;
    }

    /**
     * Valid only when the view's amount is strictly below the compared amount: a view showing 500
     * with input "1000" passes, and input "500" fails with errorMessage6. fixedAmount, when set,
     * replaces the parsed input. Unparseable text or a collected view throws inside the try and
     * yields the inherited errorMessage.
     */
    @Override
    public final app.core.Validator.ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        if (result.valid) {
            try {
                BigDecimal amount;
                if (this.fixedAmount != null) {
                    amount = this.fixedAmount;
                } else {
                    amount = new BigDecimal(value);
                }
                if (this.amountView.get().getAmount().compareTo(amount) >= 0) {
                    result.valid = false;
                    result.message = this.errorMessage6;
                } else {
                    result.valid = true;
                    result.message = null;
                }
            } catch (Exception e) {
                result.valid = false;
                result.message = this.errorMessage;
            }
        }
        return result;
    }
}
