package app.core;

import com.solrotro.pfm.output.payments.recordedcards.RecordedOtherCardOperationsConfirmMobileOutput;

/**
 * The confirm step of a deleted recorded card of another bank (RecordedOtherCardsDetailActivity).
 */
public final class RecordedOtherBanksCardDeleteConfirmRequest extends ListItemFactory {
    public RecordedOtherBanksCardDeleteConfirmRequest() {
        super(RequestType.BASE_URL + "recordedotherbankscarddeleteconfirm.json", RecordedOtherCardOperationsConfirmMobileOutput.class.getName());
    }
}
