package app.core;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy): the months from the start
 * to the end date must be at least the limit (a minimum) or at most it (a maximum). A range with a
 * missing or unreadable date passes.
 */
public class DateRangeMonthsValidator extends Validator {

    private final BigDecimal months;
    private final boolean maximum;

    public DateRangeMonthsValidator(BigDecimal months, String errorMessage, boolean maximum) {
        super(errorMessage);
        this.months = months;
        this.maximum = maximum;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = DateOrderValidator.parseRange(value);
        if (range != null && months != null) {
            Calendar start = Calendar.getInstance();
            start.setTime(range[0]);
            Calendar end = Calendar.getInstance();
            end.setTime(range[1]);
            int between = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
            // a month not yet completed (an earlier day of the month) does not count
            if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
                between--;
            }
            int limit = months.intValue();
            if (maximum ? between > limit : between < limit) {
                result.valid = false;
                result.message = errorMessage;
            }
        }
        return result;
    }
}
