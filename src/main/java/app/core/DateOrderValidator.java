package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-range check for a DateRangePickerView, whose value is "start±end" (dd/MM/yyyy each): the
 * start date must not be after the end date. A range with a missing or unreadable date passes.
 */
public class DateOrderValidator extends Validator {

    public DateOrderValidator(String errorMessage) {
        super(errorMessage);
    }

    /** Parses the two dates of a "start±end" range; null when either is missing or unreadable. */
    static Date[] parseRange(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split("±");
        if (parts.length != 2) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        format.setLenient(false);
        try {
            return new Date[] {format.parse(parts[0]), format.parse(parts[1])};
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = parseRange(value);
        if (range != null && range[0].after(range[1])) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
