package o;

import com.solrotro.android.widget.SelectorView;

import java.lang.ref.WeakReference;

import app.core.Validator;

/**
 * Month/year period check of a period picker (the investment extres' filter): the picked period,
 * shown as "MM/yyyy", must be chosen and must not come after the last period the bank has
 * statements for (maxValidationDate, "yyyyMM"); otherwise the message is the error.
 */
public final class AdjustReferrerReceiver extends Validator {

    private final String maxPeriod;
    private final WeakReference<SelectorView> picker;

    public AdjustReferrerReceiver(String maxPeriod, String errorMessage, WeakReference<SelectorView> picker) {
        super(errorMessage);
        this.maxPeriod = maxPeriod;
        this.picker = picker;
    }

    @Override
    public ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        if (!result.valid || maxPeriod == null || picker.get() == null) {
            return result;
        }
        String[] monthYear = value.trim().split("/");
        if (monthYear.length == 2 && Integer.parseInt(monthYear[1].trim()) * 100 + Integer.parseInt(monthYear[0].trim()) > Integer.parseInt(maxPeriod.trim())) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
