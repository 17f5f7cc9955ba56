/*
 * Checks the shape of a card number string, with its own empty and invalid messages instead of the
 * base check.
 */
package app.core;

public final class CardNumberValidator extends Validator {
    private String defaultMessage = null;
    private String emptyMessage = null;
    private String invalidMessage = null;

    public CardNumberValidator(String empty, String invalidMsg) {
        this.emptyMessage = empty;
        this.invalidMessage = invalidMsg;
    }

    /**
     * Blank or null input fails with emptyMessage, and input under 16 characters fails with
     * invalidMessage. Exactly 16 characters must have letters at indices 8 and 9 and digits
     * elsewhere, so "12345678AB123456" passes. Longer input passes without character checks.
     * Blankness is tested on the trimmed text and length on the untrimmed text.
     */
    @Override
    public final app.core.Validator.ValidationResult validateNotEmpty(String value) {
        // A fresh result is built instead of calling super.validateNotEmpty; a passing result
        // carries defaultMessage, which stays null.
        ValidationResult baseValidationResult = new ValidationResult();
        baseValidationResult.message = this.defaultMessage;
        baseValidationResult.valid = true;
        if ((value != null) && (!"".equals(value.trim()))) {
            if (value.length() < 16) {
                baseValidationResult.valid = false;
                baseValidationResult.message = this.invalidMessage;
                return baseValidationResult;
            }
            // 16 characters: letters at positions 8 and 9, digits everywhere else
            if (value.length() == 16 && ((!Character.isLetter(value.charAt(8))) || (!Character.isLetter(value.charAt(9))))) {
                baseValidationResult.valid = false;
                baseValidationResult.message = this.invalidMessage;
                return baseValidationResult;
            }
            if (value.length() == 16) {
                for (int i = 0; i < value.length(); i++) {
                    if (((i < 8) || (i > 9)) && (!Character.isDigit(value.charAt(i)))) {
                        baseValidationResult.valid = false;
                        baseValidationResult.message = this.invalidMessage;
                        return baseValidationResult;
                    }
                }
            }
            return baseValidationResult;
        }
        baseValidationResult.valid = false;
        baseValidationResult.message = this.emptyMessage;
        return baseValidationResult;
    }
}
