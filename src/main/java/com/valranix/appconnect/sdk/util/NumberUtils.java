package com.valranix.appconnect.sdk.util;

import java.math.BigDecimal;

public final class NumberUtils {

    // Constant for hexadecimal radix
    public final static int HEXADECIMAL_RADIX = 16;

    /**
     * Extracts digit in given order of given Integer from right to the left
     *
     * @param number : Number to get digits from
     * @param digitOrder : Digit order to be extracted, indexed from 0 to N, right to left
     * @return Null if digit order < 0 or requested digit order is out of bounds. Otherwise, [digitOrder]th digit from right to left.
     */
    public static Integer getHexDigit(final int number, int digitOrder) {
        // Return null if digitOrder is negative
        if (digitOrder < 0) {
            return null;
        }

        // Return null if digitOrder is larger than "digits - 1"
        final String hexString = Integer.toHexString(number);
        final int index = hexString.length() - 1;
        if (hexString.length() < digitOrder + 1) {
            return null;
        }

        int res;
        try {
            // Take substring of hexString with an offset of size digitOrder
            res = Integer.parseInt(hexString.substring(index - digitOrder, index - (digitOrder - 1)), HEXADECIMAL_RADIX);

        } catch (NumberFormatException nfex) {
            return null;
        }
        return res;
    }

    /**
     * Parses {@code Object} to check to unwrap into {@code BigDecimal} using {@link TextUtils#valueOfOrNull(Object)}.
     *
     * @param object object instance that checking for.
     *
     * @return corresponding {@code BigDecimal} for the given {@code Object}
     */
    public static BigDecimal toBigDecimal(final Object object) {
        // Lists, maps, String[] and int[] give null. Other values parse from their string form, so
        // "1e3" becomes 1E+3 and non-numeric text gives null.
        final String valueString = TextUtils.valueOfOrNull(object);
        try {
            return (valueString != null) ? new BigDecimal(valueString) : null;
        } catch (final NumberFormatException nfex) {
            return null;
        }
    }
}
