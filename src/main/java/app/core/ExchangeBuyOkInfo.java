package app.core;

import com.solrotro.pfm.output.investments.buysell.ExchangeBuyOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.EXCHANGE_BUY_OK, answered with ExchangeBuyOkMobileOutput.
 */
public final class ExchangeBuyOkInfo extends ListItemFactory {
    public ExchangeBuyOkInfo() {
        super(RequestType.EXCHANGE_BUY_OK, ExchangeBuyOkMobileOutput.class.getName());
    }
}
