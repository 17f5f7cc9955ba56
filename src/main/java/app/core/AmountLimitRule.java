/*
 * Rejects an amount above a fixed limit only while the flag string is "1" after trimming. With any
 * other flag, every amount passes once the base non-empty check succeeds.
 */
package app.core;

import java.math.BigDecimal;

public final class AmountLimitRule
extends Validator {
    private BigDecimal limit;
    private String flag;
    private String message;

    public AmountLimitRule(BigDecimal bigDecimal, String string, String string2) {
        super();
        this.limit = bigDecimal;
        this.flag = string;
        this.message = string2;
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String string) {
        Validator.ValidationResult validationResult = super.validateNotEmpty(string);
        if (!validationResult.valid) {
            return validationResult;
        }
        // The null and empty checks run before parsing. flag is dereferenced only when the amount
        // exceeds the limit. Example: limit 5000, input " 7500 " and flag "1" fail, and the
        // message receives the limit as "5,000.00 TL".
        if (string != null && !"".equals(string) && new BigDecimal(string.trim()).compareTo(this.limit) > 0 && this.flag.trim().equals("1")) {
            validationResult.valid = false;
            validationResult.message = String.format(this.message, NumberFormatter.format(this.limit, "###,###,###,###,##0.00") + " TL");
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
