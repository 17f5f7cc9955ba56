package app.core;

import com.solrotro.pfm.output.investments.buysell.ExchangeBuySellEntryMobileOutput;

/**
 * Service of the cs//inv/exchangebuysell/entry route: RequestType.EXCHANGE_BUY_SELL_ENTRY_MOBILE,
 * answered with ExchangeBuySellEntryMobileOutput.
 */
public final class BuySellExtras extends ListItemFactory {
    public BuySellExtras() {
        super(RequestType.EXCHANGE_BUY_SELL_ENTRY_MOBILE, ExchangeBuySellEntryMobileOutput.class.getName());
    }
}
