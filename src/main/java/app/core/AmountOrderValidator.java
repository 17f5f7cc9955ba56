/*
 * Checks that the amount in a second AmountView is not below the amount in a first one, and
 * ignores the string being validated. Both views are held weakly and read on each call. A view
 * that is no longer reachable, or one with a null amount, counts as zero.
 */
package app.core;

import com.solrotro.android.widget.AmountView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class AmountOrderValidator extends Validator
{
    private final WeakReference<AmountView> firstView;
    private final WeakReference<AmountView> secondView;
    private String message;

    public AmountOrderValidator(String message, WeakReference<AmountView> minView, WeakReference<AmountView> maxView) {
        this.firstView = minView;
        this.secondView = maxView;
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        AmountView minV = this.firstView.get();
        AmountView maxV = this.secondView.get();

        BigDecimal minBD = BigDecimal.ZERO;
        BigDecimal maxBD = BigDecimal.ZERO;

        if ((minV != null) && (null != minV.getAmount())) {
            minBD = minV.getAmount();
        }
        if ((maxV != null) && (null != maxV.getAmount())) {
            maxBD = maxV.getAmount();
        }

        // A zero maximum with a positive minimum is let through unchanged, e.g. min 100 and max 0
        // passes.
        if ((0 == maxBD.compareTo(BigDecimal.ZERO)) && (1 == minBD.compareTo(BigDecimal.ZERO))) {
            return result;
        }
        // Only a strictly smaller maximum fails: min 100 with max 50 fails, and min 100 with max
        // 100 passes.
        if (-1 == maxBD.compareTo(minBD))
        {
            result.valid = false;
            result.message = this.message;
        }

        return result;
    }
}
