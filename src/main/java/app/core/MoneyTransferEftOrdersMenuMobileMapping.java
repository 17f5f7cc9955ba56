package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrdersMenuMobileOutput;

/**
 * Service of the cs//mntr/orders/entry route: RequestType.MONEY_TRANSFER_EFT_ORDERS_MENU_MOBILE,
 * answered with MoneyTransferEftOrdersMenuMobileOutput.
 */
public final class MoneyTransferEftOrdersMenuMobileMapping extends ListItemFactory {
    public MoneyTransferEftOrdersMenuMobileMapping() {
        super(RequestType.MONEY_TRANSFER_EFT_ORDERS_MENU_MOBILE, MoneyTransferEftOrdersMenuMobileOutput.class.getName());
    }
}
