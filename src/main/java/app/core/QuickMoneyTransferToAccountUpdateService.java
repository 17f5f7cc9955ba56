package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferNewRecordConfirmMobileOutput;

/**
 * The confirm step of a new quick transfer record to an account of the bank (the new record page
 * sends its QuickMoneyTransferToAccountUpdateMobileInput): answers with
 * QuickMoneyTransferNewRecordConfirmMobileOutput.
 */
public final class QuickMoneyTransferToAccountUpdateService extends ListItemFactory {
    public QuickMoneyTransferToAccountUpdateService() {
        super(RequestType.BASE_URL + "quickmoneytransfernewrecordconfirm.json", QuickMoneyTransferNewRecordConfirmMobileOutput.class.getName());
    }
}
