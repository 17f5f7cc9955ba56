package o;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.pfm.output.common.LimitMobileOutput;

import app.core.Validator;

/**
 * TL limits of an auto exchange order that starts on the default date (IconCompatParcelizer), the
 * day the limits are given for: the order's TL amount ("TP" as entered, "YP" times the entered
 * rate per unit of the currency) must lie between the limits' baseLimit and topLimit. Orders that
 * start later, no limits or no rate pass.
 */
public final class AutoExchangeTlLimitValidator extends Validator {
    public String IconCompatParcelizer;
    private final String amountType;
    private final LimitMobileOutput limits;
    private final AmountView rateView;
    private final DateRangePickerView dateRange;
    private final BigDecimal unit;

    public AutoExchangeTlLimitValidator(String message, String amountType, LimitMobileOutput limits, AmountView rateView, DateRangePickerView dateRange, BigDecimal unit) {
        super(message);
        this.amountType = amountType;
        this.limits = limits;
        this.rateView = rateView;
        this.dateRange = dateRange;
        this.unit = unit;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        BigDecimal rate = rateView.getAmount();
        if (!result.valid || limits == null || (IconCompatParcelizer != null && !IconCompatParcelizer.equals(dateRange.firstPicker.getValue()))) {
            return result;
        }
        BigDecimal amount = new BigDecimal(value);
        if ("YP".equals(amountType)) {
            if (rate == null || rate.signum() <= 0) {
                return result;
            }
            amount = amount.multiply(rate).divide(unit, 2, RoundingMode.HALF_UP);
        }
        if ((limits.baseLimit != null && amount.compareTo(limits.baseLimit) < 0) || (limits.topLimit != null && amount.compareTo(limits.topLimit) > 0)) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
