/*
 * Checks that an amount lies in an inclusive minimum–maximum range. The amount is read from a
 * weakly held AmountView while that view is reachable, and otherwise parsed from the validated
 * string. The base non-empty check runs first, and its failure is returned as it is.
 */
package app.core;

import com.solrotro.android.widget.AmountView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Validator which given an AmountView checks if the amount is in between the
 * min and max values. The error message is built from the message format
 * with the formatted minimum and maximum, each followed by the currency.
 */
public final class AmountRangeValidator extends Validator
{
    private BigDecimal minimum;
    private BigDecimal maximum;
    private String messageFormat;
    private final WeakReference<AmountView> amountView;

    public AmountRangeValidator(BigDecimal minimum, BigDecimal maximum, AmountView amountView, String messageFormat) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.amountView = new WeakReference<AmountView>(amountView);
        this.messageFormat = messageFormat;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {

        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        // Default currency suffix, replaced by the view's currency when that is non-empty.
        String currency = "TL";
        BigDecimal valDecimal;

        // Once the view is gone, the string must parse as a decimal; new BigDecimal throws
        // NumberFormatException otherwise, and that is not caught here.
        if (this.amountView == null || this.amountView.get() == null)
            valDecimal = new BigDecimal(value);
        else {
            AmountView view = this.amountView.get();
            valDecimal = view.getAmount();
            if (view.getCurrency() != null && !view.getCurrency().isEmpty()) {
                currency = view.getCurrency();
            }
        }

        String minimumStr = NumberFormatter.format(this.minimum, "###,###,###,###,##0.00") + " " + currency;
        String maximumStr = NumberFormatter.format(this.maximum, "###,###,###,###,##0.00") + " " + currency;
        // messageFormat is expected to take two %s arguments, the minimum first and then the
        // maximum.
        String message = String.format(this.messageFormat, minimumStr, maximumStr);

        // Both ends are inclusive: with minimum 10 and maximum 1000, 10 and 1000 pass, while
        // 1000.01 fails with the formatted message.
        if (this.minimum.compareTo(valDecimal) <= 0 &&
                this.maximum.compareTo(valDecimal) >= 0) {
            result.valid = true;
            result.message = null;
        } else {
            result.valid = false;
            result.message = message;
        }
        return result;
    }

}
