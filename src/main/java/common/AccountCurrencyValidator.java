package common;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.util.List;

import app.core.Validator;

/**
 * Checks a selection of accounts (List of TransAccountMobileOutput) as a whole by the currencies
 * it holds (TL, the base currency, or a foreign one); the view's text is not read.
 */
public abstract class AccountCurrencyValidator extends Validator {
    protected AccountCurrencyValidator(String errorMessage) {
        super(errorMessage);
    }

    /** Whether the selection passes, given whether it holds a TL account and a foreign one. */
    protected abstract boolean accepts(boolean holdsBaseCurrency, boolean holdsForeignCurrency);

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = true;
        return ret;
    }

    @Override
    public Validator.ValidationResult validateObject(Object o) {
        boolean base = false;
        boolean foreign = false;
        for (Object account : (List<?>) o) {
            String currency = ((TransAccountMobileOutput) account).currency;
            if (currency != null) {
                base |= "TL".equals(currency.trim());
                foreign |= !"TL".equals(currency.trim());
            }
        }
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = accepts(base, foreign);
        ret.message = ret.valid ? null : this.errorMessage;
        return ret;
    }
}
