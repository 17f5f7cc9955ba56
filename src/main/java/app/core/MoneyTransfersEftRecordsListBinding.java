package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;

/**
 * Records of one THE file (MoneyTransfersEftRecordTrackSelectFileMobileInput), answered with MoneyTransfersEftRecordsListMobileModelOutput.
 */
public final class MoneyTransfersEftRecordsListBinding extends ListItemFactory {
    public MoneyTransfersEftRecordsListBinding() {
        super(RequestType.BASE_URL + "moneytransferseftrecordslist.json", MoneyTransfersEftRecordsListMobileModelOutput.class.getName());
    }
}
