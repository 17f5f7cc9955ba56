package app.core;

import com.solrotro.android.widget.AmountView;

import java.math.BigDecimal;

/**
 * A card's daily and monthly limit of one kind (shopping, money withdrawal), set together: a daily
 * limit may not be above the monthly limit beside it, and a monthly limit not below the daily one.
 */
public final class DailyMonthlyLimitValidator extends Validator {

    private final AmountView other;
    private final boolean daily;

    /**
     * @param other the limit entered beside this one (the monthly for a daily limit, and back)
     * @param daily whether this field holds the daily limit
     */
    public DailyMonthlyLimitValidator(String message, AmountView other, boolean daily) {
        super(message);
        this.other = other;
        this.daily = daily;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = super.validateNotEmpty(value);
        BigDecimal otherAmount = other.getAmount();
        if (!result.valid || otherAmount == null) {
            return result;
        }
        int order = new BigDecimal(value).compareTo(otherAmount);
        result.valid = daily ? order <= 0 : order >= 0;
        result.message = result.valid ? null : errorMessage;
        return result;
    }
}
