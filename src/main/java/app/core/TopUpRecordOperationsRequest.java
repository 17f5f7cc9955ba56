package app.core;

import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;

/**
 * A recorded top-up's operations (TopUpRecordOperationsMobileInput: the record): the top-up entry
 * the record's charge page opens with (TransactionRecordedTopUpDetailActivity).
 */
public final class TopUpRecordOperationsRequest extends ListItemFactory {
    public TopUpRecordOperationsRequest() {
        super(RequestType.BASE_URL + "topuprecordoperations.json", TopUpEntryMobileOutput.class.getName());
    }
}
