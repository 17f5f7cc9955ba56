package app.core;

import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersCancelConfirmMobileOutput;

/**
 * Service of the confirm step of a money transfer order's cancellation: RequestType.BASE_URL + "moneytransferorderscancelconfirm.json", answered with MoneyTransferOrdersCancelConfirmMobileOutput.
 */
public final class MoneyTransferOrdersCancelConfirmMobileMapping extends ListItemFactory {
    public MoneyTransferOrdersCancelConfirmMobileMapping() {
        super(RequestType.BASE_URL + "moneytransferorderscancelconfirm.json", MoneyTransferOrdersCancelConfirmMobileOutput.class.getName());
    }
}
