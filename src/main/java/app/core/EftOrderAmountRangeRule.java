package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderOperationsCommonOkMobileOutput;

/**
 * The EFT order operations confirmation request, with a 10000 ms connect and a 95000 ms read
 * timeout.
 */
public final class EftOrderAmountRangeRule
extends ListItemFactory {
    public EftOrderAmountRangeRule() {
        super(RequestType.EFT_ORDER_OPERATIONS_OK, MoneyTransferEftOrderOperationsCommonOkMobileOutput.class.getName());
    }

    @Override
    protected final int getConnectTimeout() {
        return 10000;
    }

    @Override
    protected final int getReadTimeout() {
        return 95000;
    }
}
