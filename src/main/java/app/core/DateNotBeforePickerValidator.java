package app.core;

import java.util.Calendar;
import java.util.Date;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy): the start date must not
 * fall on a day before the given earliest date. A range with a missing or unreadable date passes.
 */
public class DateNotBeforePickerValidator extends Validator {

    private final Date earliestDate;

    public DateNotBeforePickerValidator(Date earliestDate, String errorMessage) {
        super(errorMessage);
        this.earliestDate = earliestDate;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = DateOrderValidator.parseRange(value);
        if (range != null && earliestDate != null) {
            // Compared by day: the picker's dates carry no time of day.
            Calendar earliest = Calendar.getInstance();
            earliest.setTime(earliestDate);
            earliest.set(Calendar.HOUR_OF_DAY, 0);
            earliest.set(Calendar.MINUTE, 0);
            earliest.set(Calendar.SECOND, 0);
            earliest.set(Calendar.MILLISECOND, 0);
            if (range[0].before(earliest.getTime())) {
                result.valid = false;
                result.message = errorMessage;
            }
        }
        return result;
    }
}
