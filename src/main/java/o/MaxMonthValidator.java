package o;

import java.math.BigDecimal;
import java.util.Calendar;

import app.core.YearsBeforeValidator;

/**
 * Date-range check for a DateRangePickerView ("start±end", dd/MM/yyyy): the end date must not be
 * more than the given number of months after the start date. A range with a missing or unreadable
 * date passes.
 */
public class MaxMonthValidator extends YearsBeforeValidator {

    public MaxMonthValidator(BigDecimal months, String errorMessage) {
        super(errorMessage, Calendar.MONTH, months.intValue());
    }
}
