/*
 * Formats BigDecimal and Double values as text with ',' as decimal and '.' as grouping separator,
 * or with a given locale's own symbols; when formatting throws, each method falls back to the
 * value's plain string, or "" for null.
 */
package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class NumberFormatter {

    /** Amount input patterns: how many digits the whole part of an amount field takes. */
    public enum AmountPatterns {
        AMOUNT_PATTER_6_DIGITS(6),
        AMOUNT_PATTER_8_DIGITS(8);

        public final int integerDigits;

        AmountPatterns(int integerDigits) {
            this.integerDigits = integerDigits;
        }
    }


    public static String formatWholeNumber(Double number) {

        try {
            // Rounds to a whole number with DecimalFormat's default HALF_EVEN, so 1234567.5 gives
            // "1.234.568" and 2.5 gives "2". A null number fails unboxing here and ends as "".
            return format(new BigDecimal(number), "###,###,###,###,##0");
        } catch (Exception e) {}

        if (number != null) {
            return String.valueOf(number);
        }

        return "";
    }


    public static String format(BigDecimal number, String pattern) {

        try {
            // Other symbols such as the minus sign still come from the default locale; only the
            // two separators are fixed.
            DecimalFormatSymbols decimalFormatSymbol = new DecimalFormatSymbols();
            decimalFormatSymbol.setDecimalSeparator(',');
            decimalFormatSymbol.setGroupingSeparator('.');
            DecimalFormat decimalFormat = new DecimalFormat(pattern, decimalFormatSymbol);
            return decimalFormat.format(number);
        } catch (Exception e) {}

        if (number != null) {
            return String.valueOf(number);
        }

        return "";
    }


    public static String format(BigDecimal number, String pattern, RoundingMode roundingMode) {

        try {
            DecimalFormatSymbols decimalFormatSymbol = new DecimalFormatSymbols();
            decimalFormatSymbol.setDecimalSeparator(',');
            decimalFormatSymbol.setGroupingSeparator('.');
            DecimalFormat decimalFormat = new DecimalFormat(pattern, decimalFormatSymbol);
            // Replaces the HALF_EVEN default; with HALF_UP and pattern "0", 2.5 gives "3".
            decimalFormat.setRoundingMode(roundingMode);
            return decimalFormat.format(number);
        } catch (Exception e) {}

        if (number != null) {
            return String.valueOf(number);
        }

        return "";
    }


    public static String formatForLocale(BigDecimal number, String pattern, Locale locale) {
        try {
            // Unlike format, grouping and decimal symbols come from the locale: Locale.US with
            // "#,##0.00" turns 1234.5 into "1,234.50". An instance that is not a DecimalFormat
            // fails the cast and falls back to toString.
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
            decimalFormat.applyPattern(pattern);
            return decimalFormat.format(number);
        } catch (Exception e) {
            return number != null ? number.toString() : "";
        }
    }

}
