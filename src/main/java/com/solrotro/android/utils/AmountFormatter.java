package com.solrotro.android.utils;

/**
 * Splits and formats typed amounts: the whole part grouped with the grouping separator, the
 * decimal part after the decimal separator, at most as many digits as the pattern's zeros.
 */
public final class AmountFormatter {

    /** Amount input patterns; amountPattern is the longest text a field of that pattern takes. */
    public enum AmountPatterns {
        AMOUNT_PATTER_WITH_TWO_ZEROS("###.###.###.###,00"),
        AMOUNT_PATTER_WITH_THREE_ZEROS("###.###.###.###,000"),
        AMOUNT_PATTER_WITH_FOUR_ZEROS("###.###.###.###,0000");

        public final String amountPattern;

        AmountPatterns(String amountPattern) {
            this.amountPattern = amountPattern;
        }

        public String getAmountPattern() {
            return amountPattern;
        }

        final int decimalDigits() {
            return amountPattern.length() - amountPattern.lastIndexOf(',') - 1;
        }
    }

    public static final class Builder {
        public Character decimalSeparator = ',';
        public Character groupingSeparator = '.';
        public AmountPatterns patterns = AmountPatterns.AMOUNT_PATTER_WITH_TWO_ZEROS;

        public AmountFormatter build() {
            return new AmountFormatter(decimalSeparator, groupingSeparator, patterns);
        }
    }

    public final char decimalSeparator;
    public final char groupingSeparator;
    private AmountPatterns patterns;
    /** Whether the amount takes a decimal part. */
    public boolean doublePart = true;

    private AmountFormatter(Character decimalSeparator, Character groupingSeparator, AmountPatterns patterns) {
        this.decimalSeparator = decimalSeparator != null ? decimalSeparator : ',';
        this.groupingSeparator = groupingSeparator != null ? groupingSeparator : '.';
        this.patterns = patterns;
    }

    public void setPatterns(AmountPatterns patterns) {
        this.patterns = patterns;
    }

    public AmountPatterns getPatterns() {
        return patterns;
    }

    /** The digits of the whole part, without grouping separators; "" when there are none. */
    public String getIntegerPart(String text) {
        if (text == null) {
            return "";
        }
        int sep = text.indexOf(decimalSeparator);
        String whole = sep < 0 ? text : text.substring(0, sep);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (Character.isDigit(whole.charAt(i))) {
                digits.append(whole.charAt(i));
            }
        }
        // Leading zeros are dropped, a lone zero stays.
        int start = 0;
        while (start < digits.length() - 1 && digits.charAt(start) == '0') {
            start++;
        }
        return digits.substring(start);
    }

    /**
     * The digits after the decimal separator, cut or padded with zeros to digitCount; a digitCount
     * of 0 gives them as typed.
     */
    public String getDecimalPart(String text, int digitCount) {
        StringBuilder digits = new StringBuilder();
        int sep = text == null ? -1 : text.indexOf(decimalSeparator);
        if (sep >= 0) {
            for (int i = sep + 1; i < text.length(); i++) {
                if (Character.isDigit(text.charAt(i))) {
                    digits.append(text.charAt(i));
                }
            }
        }
        if (digitCount <= 0) {
            return digits.toString();
        }
        while (digits.length() < digitCount) {
            digits.append('0');
        }
        return digits.substring(0, digitCount);
    }

    /** The text as the field shows it: the whole part grouped, the decimal part cut to the pattern. */
    public String format(String text) {
        String whole = getIntegerPart(text);
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) {
                grouped.append(groupingSeparator);
            }
            grouped.append(whole.charAt(i));
        }
        if (doublePart && text != null && text.indexOf(decimalSeparator) >= 0) {
            String decimals = getDecimalPart(text, 0);
            int max = patterns.decimalDigits();
            grouped.append(decimalSeparator).append(decimals.length() > max ? decimals.substring(0, max) : decimals);
        }
        return grouped.toString();
    }
}
