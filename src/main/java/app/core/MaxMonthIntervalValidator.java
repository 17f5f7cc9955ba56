package app.core;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy each): the end date may lie
 * at most the given number of months after the start date. A range with a missing or unreadable
 * date passes (DateOrderValidator reads it the same way).
 */
public class MaxMonthIntervalValidator extends Validator {
    private final BigDecimal months;

    public MaxMonthIntervalValidator(BigDecimal months, String errorMessage) {
        super(errorMessage);
        this.months = months;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        Date[] range = DateOrderValidator.parseRange(value);
        if (range != null && months != null) {
            Calendar latest = Calendar.getInstance();
            latest.setTime(range[0]);
            latest.add(Calendar.MONTH, months.intValue());
            if (range[1].after(latest.getTime())) {
                result.valid = false;
                result.message = errorMessage;
            }
        }
        return result;
    }
}
