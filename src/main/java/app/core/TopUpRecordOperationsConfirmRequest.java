package app.core;

import com.solrotro.pfm.output.payments.topup.TopUpRecordOperationsConfirmMobileOutput;

/**
 * The service request that answers with TopUpRecordOperationsConfirmMobileOutput (TopUpRecordOperationsConfirm).
 */
public final class TopUpRecordOperationsConfirmRequest extends ListItemFactory {
    public TopUpRecordOperationsConfirmRequest() {
        super(RequestType.BASE_URL + "topuprecordoperationsconfirm.json", TopUpRecordOperationsConfirmMobileOutput.class.getName());
    }
}
