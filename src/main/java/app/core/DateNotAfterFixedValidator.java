package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy): the start date must not
 * fall after the given latest date (dd/MM/yyyy, as the service sends it); a single date (a
 * DatePickerView's value) is checked the same way. A missing or unreadable
 * date passes.
 */
public class DateNotAfterFixedValidator extends Validator {

    private final String latestDate;

    public DateNotAfterFixedValidator(String latestDate, String errorMessage) {
        super(errorMessage);
        this.latestDate = latestDate;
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
        if (range != null && latestDate != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            format.setLenient(false);
            try {
                if (range[0].after(format.parse(latestDate))) {
                    result.valid = false;
                    result.message = errorMessage;
                }
            } catch (ParseException e) {
                // an unreadable latest date sets no limit
            }
        }
        return result;
    }
}
