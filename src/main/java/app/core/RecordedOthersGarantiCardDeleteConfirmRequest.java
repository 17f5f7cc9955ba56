package app.core;

import com.solrotro.pfm.output.payments.recordedcards.RecordedOtherCardOperationsConfirmMobileOutput;

/**
 * The confirm step of a deleted recorded card of another Garanti customer (RecordedOtherCardsDetailActivity).
 */
public final class RecordedOthersGarantiCardDeleteConfirmRequest extends ListItemFactory {
    public RecordedOthersGarantiCardDeleteConfirmRequest() {
        super(RequestType.BASE_URL + "recordedothersgaranticarddeleteconfirm.json", RecordedOtherCardOperationsConfirmMobileOutput.class.getName());
    }
}
