package app.core;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy): the end date must not be
 * more than the given number of months after the start date (or, as a minimum, not less). A range
 * with a missing or unreadable date passes.
 */
public class AgeDifferenceValidator extends Validator {

    private final BigDecimal months;
    private final boolean minimum;

    public AgeDifferenceValidator(BigDecimal months, String errorMessage) {
        this(months, errorMessage, false);
    }

    public AgeDifferenceValidator(BigDecimal months, String errorMessage, boolean minimum) {
        super(errorMessage);
        this.months = months;
        this.minimum = minimum;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = DateOrderValidator.parseRange(value);
        if (range != null && months != null) {
            Calendar limit = Calendar.getInstance();
            limit.setTime(range[0]);
            limit.add(Calendar.MONTH, months.intValue());
            if (minimum ? range[1].before(limit.getTime()) : range[1].after(limit.getTime())) {
                result.valid = false;
                result.message = errorMessage;
            }
        }
        return result;
    }
}
