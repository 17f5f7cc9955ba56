package app.core;

import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersUpdateConfirmMobileOutput;

/**
 * Service of the confirm step of a money transfer order's change: RequestType.BASE_URL + "moneytransferordersupdateconfirm.json", answered with MoneyTransferOrdersUpdateConfirmMobileOutput.
 */
public final class MoneyTransferOrdersUpdateConfirmMobileMapping extends ListItemFactory {
    public MoneyTransferOrdersUpdateConfirmMobileMapping() {
        super(RequestType.BASE_URL + "moneytransferordersupdateconfirm.json", MoneyTransferOrdersUpdateConfirmMobileOutput.class.getName());
    }
}
