package app.core;

import com.solrotro.pfm.output.payments.topup.TopUpOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.TOP_UP_OK, answered
 * with TopUpOkMobileOutput.
 */
public final class TopUpOkRoute extends ListItemFactory {
    public TopUpOkRoute() {
        super(RequestType.TOP_UP_OK, TopUpOkMobileOutput.class.getName());
    }
}
