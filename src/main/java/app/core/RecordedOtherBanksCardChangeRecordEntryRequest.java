package app.core;

import com.solrotro.pfm.output.payments.recordedcards.RecordedOtherBanksCardChangeRecordEntryMobileOutput;

/**
 * The service request that answers with RecordedOtherBanksCardChangeRecordEntryMobileOutput (RecordedOtherBanksCardChangeRecordEntry).
 */
public final class RecordedOtherBanksCardChangeRecordEntryRequest extends ListItemFactory {
    public RecordedOtherBanksCardChangeRecordEntryRequest() {
        super(RequestType.BASE_URL + "recordedotherbankscardchangerecordentry.json", RecordedOtherBanksCardChangeRecordEntryMobileOutput.class.getName());
    }
}
