package app.core;

/**
 * Shows a card number in groups of four digits.
 */
public final class CardNumberFormatter {

    private CardNumberFormatter() {
    }

    /**
     * Drops the spaces the number already has and puts separatorCount spaces between each group
     * of four digits: ("1234567812345678", 1) gives "1234 5678 1234 5678". Null stays null.
     */
    public static String format(String cardNumber, int separatorCount) {
        if (cardNumber == null) {
            return null;
        }
        String digits = cardNumber.replace(" ", "");
        StringBuilder separator = new StringBuilder();
        for (int i = 0; i < separatorCount; i++) {
            separator.append(' ');
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(separator);
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }
}
