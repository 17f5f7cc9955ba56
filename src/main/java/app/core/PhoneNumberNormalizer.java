/*
 * Returns null for null or blank input. Otherwise it strips parentheses, dashes and spaces, then
 * prefixes a plus to twelve-character numbers starting with 9, or a zero to ten-character ones
 * starting with 5.
 */
package app.core;

/**
 * Handles normalizing and formatting phone number input.
 */
public final class PhoneNumberNormalizer
{
    public static String normalize(String phoneNumber)
    {
        String normalizedNumber = null;

        try {
            if (phoneNumber == null || "".equals(phoneNumber.trim())) {
                return null;
            }

            normalizedNumber = phoneNumber.replace(")", "").replace("-", "").replace(" ", "").replace("(", "");

            // Example: "(532) 123-45-67" strips to "5321234567", ten characters starting with 5,
            // so the result is "05321234567"; other shapes come back stripped only.
            if (normalizedNumber.startsWith("9") && normalizedNumber.length() == 12) {
                normalizedNumber = "+" + normalizedNumber;
            } else if (normalizedNumber.startsWith("5") && normalizedNumber.length() == 10) {
                normalizedNumber = "0" + normalizedNumber;
            }
        } catch (Exception exception) {
            normalizedNumber = null;
        }

        return normalizedNumber;
    }
}
