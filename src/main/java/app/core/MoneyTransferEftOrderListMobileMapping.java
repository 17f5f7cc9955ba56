package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderListMobileOutputContainer;

/**
 * Service of the EFT order list of the orders menu: RequestType.BASE_URL + "moneytransfereftorderlist.json", answered with MoneyTransferEftOrderListMobileOutputContainer.
 */
public final class MoneyTransferEftOrderListMobileMapping extends ListItemFactory {
    public MoneyTransferEftOrderListMobileMapping() {
        super(RequestType.BASE_URL + "moneytransfereftorderlist.json", MoneyTransferEftOrderListMobileOutputContainer.class.getName());
    }
}
