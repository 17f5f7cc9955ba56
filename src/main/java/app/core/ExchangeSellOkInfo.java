/*
 * Maps RequestType.EXCHANGE_SELL_OK to the ExchangeSellOkMobileOutput class name for
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.investments.buysell.ExchangeSellOkMobileOutput;

public final class ExchangeSellOkInfo extends ListItemFactory {
    public ExchangeSellOkInfo() {
        super(RequestType.EXCHANGE_SELL_OK, ExchangeSellOkMobileOutput.class.getName());
    }
}
