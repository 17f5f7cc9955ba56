package app.core;

import com.solrotro.pfm.output.investments.currencytransactions.CurrencyTransactionsMenuMobileOutput;

/**
 * Service request of the currency transactions menu step, answered with CurrencyTransactionsMenuMobileOutput.
 */
public final class CurrencyTransactionsMenuService extends ListItemFactory {
    public CurrencyTransactionsMenuService() {
        super(RequestType.BASE_URL + "currencytransactionsmenu.json", CurrencyTransactionsMenuMobileOutput.class.getName());
    }
}
