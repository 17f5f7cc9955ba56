package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferRecordTransferEntryMobileOutput;

/**
 * Service of the cs//mntr/cepbankoperations/mntr/entry route:
 * RequestType.MONEY_TRANSFER_RECORD_TRANSFER_ENTRY_MOBILE, answered with
 * MoneyTransferRecordTransferEntryMobileOutput.
 */
public final class MoneyTransferRecordTransferEntryMobileMapping extends ListItemFactory {
    public MoneyTransferRecordTransferEntryMobileMapping() {
        super(RequestType.MONEY_TRANSFER_RECORD_TRANSFER_ENTRY_MOBILE, MoneyTransferRecordTransferEntryMobileOutput.class.getName());
    }
}
