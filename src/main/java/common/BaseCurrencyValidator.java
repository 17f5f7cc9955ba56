package common;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.util.List;

import app.core.Validator;

/**
 * Checks a selection of accounts (List of TransAccountMobileOutput): it holds at least one account
 * in the base currency (TL), else errorMessage.
 */
public class BaseCurrencyValidator extends Validator {
    public BaseCurrencyValidator(String errorMessage) {
        super(errorMessage);
    }

    /** The selection is checked as a whole in validateObject; the view's text is not read. */
    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = true;
        return ret;
    }

    @Override
    public Validator.ValidationResult validateObject(Object o) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = false;
        for (Object account : (List<?>) o) {
            String currency = ((TransAccountMobileOutput) account).currency;
            if (currency != null && "TL".equals(currency.trim())) {
                ret.valid = true;
            }
        }
        ret.message = ret.valid ? null : this.errorMessage;
        return ret;
    }
}
