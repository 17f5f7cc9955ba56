package app.core;

import com.solrotro.pfm.output.payments.recordedcards.RecordedOtherCardOperationsConfirmMobileOutput;

/**
 * The confirm step of a changed recorded card of another Garanti customer (RecordedOthersGarantiCardChangeRecordEntryActivity).
 */
public final class RecordedOthersGarantiCardChangeConfirmRequest extends ListItemFactory {
    public RecordedOthersGarantiCardChangeConfirmRequest() {
        super(RequestType.BASE_URL + "recordedothersgaranticardchangeconfirm.json", RecordedOtherCardOperationsConfirmMobileOutput.class.getName());
    }
}
