package o;

import app.core.Validator;

import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;

/**
 * Refuses a prepaid card as the source of a transfer that cannot be paid from one (a fast transfer).
 */
public class NonPrepaidValidator extends Validator {
    public NonPrepaidValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        return result;
    }

    @Override
    public Validator.ValidationResult validateObject(Object o) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = !(o instanceof TransPrepaidCardMobileOutput);
        result.message = result.valid ? null : this.errorMessage;
        return result;
    }
}
