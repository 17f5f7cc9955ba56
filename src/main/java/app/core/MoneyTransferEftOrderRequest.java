/*
 * Request that passes RequestType MONEY_TRANSFER_EFT_ORDER_OPERATIONS_OK and the output class name
 * to ListItemFactory. It overrides the connect timeout to 10000 and the read timeout to 95000.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderOperationsCommonOkMobileOutput;

public final class MoneyTransferEftOrderRequest extends ListItemFactory
{
    public MoneyTransferEftOrderRequest()
    {
        super(RequestType.MONEY_TRANSFER_EFT_ORDER_OPERATIONS_OK, MoneyTransferEftOrderOperationsCommonOkMobileOutput.class.getName());
    }

    @Override
    protected final int getConnectTimeout()
    {
        return 10000;
    }

    @Override
    protected final int getReadTimeout()
    {
        return 95000;
    }
}
