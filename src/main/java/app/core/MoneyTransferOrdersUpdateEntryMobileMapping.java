package app.core;

import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersUpdateEntryMobileOutput;

/**
 * Service of the change page of a money transfer order: RequestType.BASE_URL + "moneytransferordersupdateentry.json", answered with MoneyTransferOrdersUpdateEntryMobileOutput.
 */
public final class MoneyTransferOrdersUpdateEntryMobileMapping extends ListItemFactory {
    public MoneyTransferOrdersUpdateEntryMobileMapping() {
        super(RequestType.BASE_URL + "moneytransferordersupdateentry.json", MoneyTransferOrdersUpdateEntryMobileOutput.class.getName());
    }
}
