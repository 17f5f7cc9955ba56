package app.core;

import java.util.Calendar;
import java.util.Date;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy): the end date (the field
 * named by fieldTitle) cannot be a day before today. A range with a missing or unreadable date
 * passes.
 */
public class DateRelativeToTodayValidator extends Validator {

    private final String fieldTitle;
    private final boolean startAfterToday;

    public DateRelativeToTodayValidator(String fieldTitle, String errorMessage) {
        this(fieldTitle, errorMessage, false);
    }

    /**
     * With startAfterToday, the start date (the field named by fieldTitle; a single date picker's
     * date) must fall after today instead.
     */
    public DateRelativeToTodayValidator(String fieldTitle, String errorMessage, boolean startAfterToday) {
        super(errorMessage);
        this.fieldTitle = fieldTitle;
        this.startAfterToday = startAfterToday;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = DateOrderValidator.parseRange(value);
        if (range == null && startAfterToday && value != null) {
            // a single date (a DatePickerView's value)
            range = DateOrderValidator.parseRange(value + "±" + value);
        }
        if (range != null) {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            boolean early = startAfterToday ? !range[0].after(today.getTime()) : range[1].before(today.getTime());
            if (early) {
                result.valid = false;
                result.message = fieldTitle + ": " + errorMessage;
            }
        }
        return result;
    }
}
