package common;

/** A selection of accounts must hold no account in a foreign currency (other than TL), else errorMessage. */
public class ForeignCurrencyValidator extends AccountCurrencyValidator {
    public ForeignCurrencyValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    protected boolean accepts(boolean holdsBaseCurrency, boolean holdsForeignCurrency) {
        return !holdsForeignCurrency;
    }
}
