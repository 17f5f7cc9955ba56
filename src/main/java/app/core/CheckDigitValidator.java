/*
 * Verifies an IBAN's check digits with the standard mod-97 test, and fails with the given message
 * on a wrong checksum or on any exception.
 */
package app.core;

public final class CheckDigitValidator extends Validator
{
    private String message;

    public CheckDigitValidator(String message) {
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        // A value shorter than four characters makes substring throw, and the catch turns that
        // into a failure.
        try {
            String country = value.substring(0, 2);
            String checkDigits = value.substring(2, 4);
            String bbanPart = value.substring(4);
            String numericIBAN = "";

            // Digits in the account part are kept; every other character is upper-cased first and
            // then replaced through letterToDigits.
            for (int i = 0; i < bbanPart.length(); i++)
            {
                String ch = bbanPart.substring(i, i + 1).toUpperCase();

                if (("0".compareTo(ch) <= 0) && ("9".compareTo(ch) >= 0))
                    numericIBAN = numericIBAN + ch;
                else {
                    numericIBAN = numericIBAN + IbanGenerator.letterToDigits(ch);
                }
            }

            // Country letters are not upper-cased before conversion.
            for (int i = 0; i < country.length(); i++) {
                numericIBAN = numericIBAN + IbanGenerator.letterToDigits(country.substring(i, i + 1));
            }

            // Country and check digits move behind the account part, so "TR33" plus the BBAN
            // becomes the BBAN, then the digits of "TR", then "33"; the resulting number must
            // leave remainder 1.
            if (IbanGenerator.mod97(numericIBAN + checkDigits) == 1)
            {
                result.valid = true;
                result.message = null;
            }
            else {
                result.valid = false;
                result.message = this.message;
            }
        }
        catch (Exception e) {
            result.valid = false;
            result.message = this.message;
        }
        return result;
    }

}
