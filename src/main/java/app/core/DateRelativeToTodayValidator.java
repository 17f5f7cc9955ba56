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

    public DateRelativeToTodayValidator(String fieldTitle, String errorMessage) {
        super(errorMessage);
        this.fieldTitle = fieldTitle;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = DateOrderValidator.parseRange(value);
        if (range != null) {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            if (range[1].before(today.getTime())) {
                result.valid = false;
                result.message = fieldTitle + ": " + errorMessage;
            }
        }
        return result;
    }
}
