package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameNewRecordEntryMobileOutput;

/**
 * The service request that answers with QuickMoneyTransferToNameNewRecordEntryMobileOutput (QuickMoneyTransferToNameNewRecordEntry).
 */
public final class QuickMoneyTransferToNameNewRecordEntryRequest extends ListItemFactory {
    public QuickMoneyTransferToNameNewRecordEntryRequest() {
        super(RequestType.BASE_URL + "quickmoneytransfertonamenewrecordentry.json", QuickMoneyTransferToNameNewRecordEntryMobileOutput.class.getName());
    }
}
