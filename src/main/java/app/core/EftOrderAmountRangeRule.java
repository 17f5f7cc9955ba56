package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderOperationsCommonOkMobileOutput;

/**
 * Supplies fixed bounds to ListItemFactory for the EFT order operations confirmation request. The
 * minimum stays below the maximum.
 */
public final class EftOrderAmountRangeRule
extends ListItemFactory {
    public EftOrderAmountRangeRule() {
        super(RequestType.EFT_ORDER_OPERATIONS_OK, MoneyTransferEftOrderOperationsCommonOkMobileOutput.class.getName());
    }

    @Override
    protected final int getMinimum() {
        return 10000;
    }

    @Override
    protected final int getMaximum() {
        return 95000;
    }
}
