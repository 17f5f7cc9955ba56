package app.core;

import com.solrotro.pfm.output.currencyconvertor.CurrencyConverterOutput;

/**
 * Service of the cs//dashboard/currencyconverter route: RequestType.CURRENCY_CONVERTER, answered
 * with CurrencyConverterOutput.
 */
public final class CurrencyExtras extends ListItemFactory {
    public CurrencyExtras() {
        super(RequestType.CURRENCY_CONVERTER, CurrencyConverterOutput.class.getName());
    }
}
