package app.core;

import java.util.Calendar;
import java.util.Date;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy): the end date must not be
 * more than the given number of years after the start date. A range with a missing or unreadable
 * date passes.
 */
public class YearsBeforeValidator extends Validator {

    private final int field;
    private final int amount;

    public YearsBeforeValidator(String errorMessage, int years) {
        this(errorMessage, Calendar.YEAR, years);
    }

    /** The same check in another calendar unit (field: Calendar.MONTH, ...). */
    protected YearsBeforeValidator(String errorMessage, int field, int amount) {
        super(errorMessage);
        this.field = field;
        this.amount = amount;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = DateOrderValidator.parseRange(value);
        if (range != null) {
            Calendar limit = Calendar.getInstance();
            limit.setTime(range[0]);
            limit.add(field, amount);
            if (range[1].after(limit.getTime())) {
                result.valid = false;
                result.message = errorMessage;
            }
        }
        return result;
    }
}
