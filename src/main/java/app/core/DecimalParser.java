/*
 * Converts text to BigDecimal and back; blank text, the word "null" in any case, or text
 * BigDecimal cannot parse becomes null.
 */
package app.core;

import java.math.BigDecimal;

public abstract class DecimalParser {

    public static BigDecimal parseDecimal(String str) {
        BigDecimal amount = null;

        try {
            if (str != null && !"null".equalsIgnoreCase(str.trim()) && !"".equals(str.trim())) {
                amount = new BigDecimal(str.trim());
                return amount;
            }
        } catch (Exception e) {
        }

        return null;
    }

    public static String toDecimalString(BigDecimal amount) {
        try{
            // A null amount gives the text "null" here through string concatenation.
            return amount+"";
        }
        catch (Exception e) {}
        return null;
    }
}
