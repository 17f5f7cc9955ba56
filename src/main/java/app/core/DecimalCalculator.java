package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The decimal calculator.
 */
public final class DecimalCalculator {

    /**
     * Divide base by the proportion of numerator to denumerator.
     *
     * @param base
     *            the base
     * @param numerator
     *            the numerator
     * @param denumerator
     *            the denumerator
     * @return the result, or zero if the numerator is zero
     */
    public static BigDecimal proportion(final BigDecimal base, final BigDecimal numerator, final BigDecimal denumerator) {
        // A zero numerator returns early, since a zero proportion would make the next divide throw
        // ArithmeticException. A ratio that rounds to 0.0000 at four places, like 1/100000, still
        // throws.
        if (numerator.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        // The ratio is rounded to four places first: base 100 with 1/3 divides by 0.3333, giving
        // 300.03.
        return base.divide(numerator.divide(denumerator, 4, RoundingMode.HALF_UP), 2, RoundingMode.HALF_UP);
    }

    /**
     * Divide base by the proportion of numerator to denumerator, multiply the rounded result back by the proportion
     * and by (1 + rate).
     *
     * @param base
     *            the base
     * @param numerator
     *            the numerator
     * @param denumerator
     *            the denumerator
     * @param rate
     *            the rate
     * @return the result, or zero if the numerator is zero
     */
    public static BigDecimal proportionWithRate(final BigDecimal base, final BigDecimal numerator, final BigDecimal denumerator,
                                                final BigDecimal rate) {
        if (numerator.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }

        BigDecimal proportion = numerator.divide(denumerator, 4, RoundingMode.HALF_UP);

        BigDecimal result = base.divide(proportion, 2, RoundingMode.HALF_UP);

        // Because result was already rounded, this does not give back base exactly: 300.03 ×
        // 0.3333 × 1.10 for rate 0.10 rounds to 110.00.
        return result.multiply(proportion).multiply(rate.add(new BigDecimal(1))).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Multiply base by the proportion of numerator to denumerator and by (1 + rate).
     *
     * @param base
     *            the base
     * @param numerator
     *            the numerator
     * @param denumerator
     *            the denumerator
     * @param rate
     *            the rate
     * @return the result, or zero if the numerator is zero
     */
    public static BigDecimal scaleWithRate(final BigDecimal base, final BigDecimal numerator, final BigDecimal denumerator, final BigDecimal rate) {
        if (numerator.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }

        // Base 200, ratio 1/3 as 0.3333 and rate 0.18 give 78.6588, rounded to 78.66.
        return base.multiply(numerator.divide(denumerator, 4, RoundingMode.HALF_UP)).multiply(rate.add(new BigDecimal(1))).setScale(2,
                RoundingMode.HALF_UP);
    }

    /**
     * Divide base if operator is "*", otherwise multiply base.
     *
     * @param operator
     *            the operator
     * @param base
     *            the base
     * @param exchangeRate
     *            the exchange rate
     * @return the result
     */
    public static BigDecimal divideOrMultiply(final String operator, final BigDecimal base, final BigDecimal exchangeRate) {
        // FLOOR rounds toward negative infinity, so -10 / 3 gives -3.34 while 10 / 3 gives 3.33.
        return operator.equalsIgnoreCase("*") ? base.divide(exchangeRate, 2, RoundingMode.FLOOR) : base.multiply(exchangeRate).setScale(2,
                RoundingMode.FLOOR);
    }

    /**
     * Multiply base if operator is "*", otherwise divide base.
     *
     * @param operator
     *            the operator
     * @param base
     *            the base
     * @param exchangeRate
     *            the exchange rate
     * @return the result
     */
    public static BigDecimal multiplyOrDivide(final String operator, final BigDecimal base, final BigDecimal exchangeRate) {
        return operator.equalsIgnoreCase("*") ? base.multiply(exchangeRate).setScale(2, RoundingMode.FLOOR) : base.divide(exchangeRate, 2,
                RoundingMode.FLOOR);
    }
}
