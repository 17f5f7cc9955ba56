/*
 * Checks a decimal against an inclusive range and reports a separate message for each side. A
 * non-null fixedValue replaces the input, and the two-argument constructor fixes the range at 100
 * to 6000.
 */
package app.core;

import java.math.BigDecimal;

public final class ValueRangeValidator extends Validator
{

    private BigDecimal minimum;
    private BigDecimal maximum;
    private String minMessage;
    private String maxMessage;

    private BigDecimal fixedValue;

    public ValueRangeValidator(BigDecimal minimum, BigDecimal maximum, String minMessage, String maxMessage)
    {
        this.minimum = minimum;
        this.maximum = maximum;
        this.minMessage = minMessage;
        this.maxMessage = maxMessage;
    }

    public ValueRangeValidator(String minMessage, String maxMessage)
    {
        this.minimum = new BigDecimal(100);
        this.maximum = new BigDecimal(6000);
        this.minMessage = minMessage;
        this.maxMessage = maxMessage;
    }

    public ValueRangeValidator(BigDecimal minimum, BigDecimal maximum, BigDecimal fixedValue, String minMessage, String maxMessage)
    {
        this.minimum = minimum;
        this.maximum = maximum;
        this.fixedValue = fixedValue;
        this.minMessage = minMessage;
        this.maxMessage = maxMessage;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        try
        {
            BigDecimal valDecimal;
            if (this.fixedValue != null)
            {
                valDecimal = this.fixedValue;
            }
            else
            {
                // Parsing errors jump to the catch and report the inherited errorMessage.
                valDecimal = new BigDecimal(value);
            }

            // The minimum is tested first, so a value under it gets minMessage even when the
            // minimum exceeds the maximum.
            if (this.minimum.compareTo(valDecimal) > 0)
            {
                result.valid = false;
                result.message = this.minMessage;
            }
            else if (this.maximum.compareTo(valDecimal) < 0)
            {
                // With the 100–6000 range, "99.99" gets minMessage, "6000" passes and "6000.01"
                // gets maxMessage.
                result.valid = false;
                result.message = this.maxMessage;
            }
            else {
                result.valid = true;
                result.message = null;
            }
        } catch (Exception e) {
            result.valid = false;
            // A null minimum or maximum also lands here, because compareTo throws inside the try.
            result.message = this.errorMessage;
        }
        return result;
    }
}
