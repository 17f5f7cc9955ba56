/*
 * Gives ListItemFactory the EXCHANGE_SELL_CONFIRM request type and the
 * ExchangeSellConfirmMobileOutput class name.
 */
package app.core;

import com.solrotro.pfm.output.investments.buysell.ExchangeSellConfirmMobileOutput;

public final class ExchangeSellConfirmInfo extends ListItemFactory {
    public ExchangeSellConfirmInfo() {
        super(RequestType.EXCHANGE_SELL_CONFIRM, ExchangeSellConfirmMobileOutput.class.getName());
    }
}
