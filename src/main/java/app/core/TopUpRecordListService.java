package app.core;

import com.solrotro.pfm.output.payments.topup.RecordedTopUpMobileModelOutput;

/**
 * The next page of the customer's recorded top-ups (the top-up entry's record list), answered with
 * RecordedTopUpMobileModelOutput.
 */
public final class TopUpRecordListService extends ListItemFactory {
    public TopUpRecordListService() {
        super(RequestType.BASE_URL + "recordedtopuplist.json", RecordedTopUpMobileModelOutput.class.getName());
    }
}
