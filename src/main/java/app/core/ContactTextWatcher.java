package app.core;

/**
 * Turns a phone number picked from the contacts ("+90 (532) 123 45 67", "0532 123 4567", ...)
 * into the ten-digit form the phone fields take ("5321234567"): digits only, without the country
 * code or the leading zero. Null gives "".
 */
public final class ContactTextWatcher implements ValueFormatter {

    @Override
    public String format(String value) {
        return extractPartialNumber(value);
    }

    public String extractPartialNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < phoneNumber.length(); i++) {
            char c = phoneNumber.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        String number = digits.toString();
        if (number.length() > 10) {
            number = number.substring(number.length() - 10);
        }
        return number;
    }
}
