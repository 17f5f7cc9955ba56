package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestConfirmOperationEntryMobileOutput;

/**
 * Service of the cs//mntr/cepbankoperations/detail route:
 * RequestType.MONEY_REQUEST_CONFIRM_OPERATION_ENTRY_MOBILE, answered with
 * MoneyRequestConfirmOperationEntryMobileOutput.
 */
public final class MoneyRequestConfirmOperationEntryMobileMapping extends ListItemFactory {
    public MoneyRequestConfirmOperationEntryMobileMapping() {
        super(RequestType.MONEY_REQUEST_CONFIRM_OPERATION_ENTRY_MOBILE, MoneyRequestConfirmOperationEntryMobileOutput.class.getName());
    }
}
