package app.core;

import java.util.Calendar;
import java.util.Date;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy): the start date must not
 * fall on a day before the given earliest date. A range with a missing or unreadable date passes.
 * Given another DatePickerView instead of a date, it checks a single date (dd/MM/yyyy) against the
 * date chosen on that picker when the check runs.
 */
public class DateNotBeforePickerValidator extends Validator {

    private final Date earliestDate;
    private com.solrotro.android.widget.DatePickerView referencePicker;

    public DateNotBeforePickerValidator(Date earliestDate, String errorMessage) {
        super(errorMessage);
        this.earliestDate = earliestDate;
    }

    public DateNotBeforePickerValidator(com.solrotro.android.widget.DatePickerView referencePicker, String errorMessage) {
        this((Date) null, errorMessage);
        this.referencePicker = referencePicker;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = DateOrderValidator.parseRange(value);
        if (range == null && value != null) {
            // a single date (a DatePickerView's value)
            range = DateOrderValidator.parseRange(value + "±" + value);
        }
        Date earliestDate = this.earliestDate;
        if (referencePicker != null) {
            // A single date: it is checked against the reference picker's date as it is now.
            range = DateOrderValidator.parseRange(value + "±" + value);
            earliestDate = referencePicker.selectedDate == null ? null : referencePicker.selectedDate.getTime();
        }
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
