package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrdersDetailMobileOutput;

/**
 * Service of one money transfer order's detail: RequestType.BASE_URL + "moneytransferordersdetail.json", answered with MoneyTransferEftOrdersDetailMobileOutput.
 */
public final class MoneyTransferOrdersDetailMobileMapping extends ListItemFactory {
    public MoneyTransferOrdersDetailMobileMapping() {
        super(RequestType.BASE_URL + "moneytransferordersdetail.json", MoneyTransferEftOrdersDetailMobileOutput.class.getName());
    }
}
