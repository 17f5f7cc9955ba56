package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransfersRecordSearchMobileOutput;

/**
 * Search in the saved quick money transfer records, answered with QuickMoneyTransfersRecordSearchMobileOutput.
 */
public final class QuickMoneyTransfersRecordSearchMobileMapping extends ListItemFactory {
    public QuickMoneyTransfersRecordSearchMobileMapping() {
        super(RequestType.BASE_URL + "quickmoneytransfersrecordsearch.json", QuickMoneyTransfersRecordSearchMobileOutput.class.getName());
    }
}
