package app.core;

import com.solrotro.pfm.output.payments.recordedcards.RecordedOtherCardOperationsConfirmMobileOutput;

/**
 * The confirm step of a changed recorded card of another bank (RecordedOtherBanksCardChangeRecordEntryActivity).
 */
public final class RecordedOtherBanksCardChangeConfirmRequest extends ListItemFactory {
    public RecordedOtherBanksCardChangeConfirmRequest() {
        super(RequestType.BASE_URL + "recordedotherbankscardchangeconfirm.json", RecordedOtherCardOperationsConfirmMobileOutput.class.getName());
    }
}
