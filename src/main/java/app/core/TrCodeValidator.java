/*
 * Tests whether an account code has country "TR" and, at positions four to eight, the bank code
 * "00062". The public required3 flag decides whether such a code is required or forbidden.
 */
package app.core;

public final class TrCodeValidator extends Validator
{
    private String message;
    public boolean required3 = false;

    public TrCodeValidator(String message) {
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        try {
            String country = value.substring(0, 2);
            // Characters two and three are skipped; with "TR330006200..." the bank part is
            // "00062".
            String bank = value.substring(4, 9);

            if (country.equals("TR") && bank.equals("00062"))
            {
                // When required3 is true, only matching codes are accepted; when it is false, only
                // matching codes are rejected.
                if (required3) {
                    result.valid = true;
                    result.message = null;
                }
                else {
                    result.valid = false;
                    result.message = this.message;
                }
            }
            else
            {
                if (required3) {
                    result.valid = false;
                    result.message = this.message;
                }
                else {
                    result.valid = true;
                    result.message = null;
                }
            }
        }
        catch (Exception e) {
            // Values shorter than nine characters throw in substring and fail.
            result.valid = false;
            result.message = this.message;
        }
        return result;
    }
}
