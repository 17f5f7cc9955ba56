package common;

/** A selection of accounts must hold at least one account in the base currency (TL), else errorMessage. */
public class BaseCurrencyValidator extends AccountCurrencyValidator {
    public BaseCurrencyValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    protected boolean accepts(boolean holdsBaseCurrency, boolean holdsForeignCurrency) {
        return holdsBaseCurrency;
    }
}
