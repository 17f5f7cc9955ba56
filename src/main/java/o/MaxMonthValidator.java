package o;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import app.core.DateOrderValidator;
import app.core.Validator;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy): the end date must not be
 * more than the given number of months after the start date. A range with a missing or unreadable
 * date passes.
 */
public class MaxMonthValidator extends Validator {

    private final BigDecimal months;

    public MaxMonthValidator(BigDecimal months, String errorMessage) {
        super(errorMessage);
        this.months = months;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = DateOrderValidator.parseRange(value);
        if (range != null) {
            Calendar limit = Calendar.getInstance();
            limit.setTime(range[0]);
            limit.add(Calendar.MONTH, months.intValue());
            if (range[1].after(limit.getTime())) {
                result.valid = false;
                result.message = errorMessage;
            }
        }
        return result;
    }
}
