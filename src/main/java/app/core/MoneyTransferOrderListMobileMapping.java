package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderListMobileOutputContainer;

/**
 * Service of the money transfer order list of the orders menu: RequestType.BASE_URL + "moneytransferorderlist.json", answered with MoneyTransferEftOrderListMobileOutputContainer.
 */
public final class MoneyTransferOrderListMobileMapping extends ListItemFactory {
    public MoneyTransferOrderListMobileMapping() {
        super(RequestType.BASE_URL + "moneytransferorderlist.json", MoneyTransferEftOrderListMobileOutputContainer.class.getName());
    }
}
