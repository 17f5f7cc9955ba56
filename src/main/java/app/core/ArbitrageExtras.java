package app.core;

import com.solrotro.pfm.output.investments.arbitrage.ArbitrageEntryMobileOutput;

/**
 * Service of the cs//inv/arbitrage/entry route: RequestType.ARBITRAGE_ENTRY_MOBILE, answered with
 * ArbitrageEntryMobileOutput.
 */
public final class ArbitrageExtras extends ListItemFactory {
    public ArbitrageExtras() {
        super(RequestType.ARBITRAGE_ENTRY_MOBILE, ArbitrageEntryMobileOutput.class.getName());
    }
}
