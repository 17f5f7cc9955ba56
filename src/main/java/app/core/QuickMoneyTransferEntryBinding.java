package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileOutput;

/**
 * The quick money transfer records (routes cs//mntr/qmt/recordlist and cs//mntr/qmt/entry),
 * answered with QuickMoneyTransferEntryMobileOutput, which both pages cast.
 */
public final class QuickMoneyTransferEntryBinding extends ListItemFactory {
    public QuickMoneyTransferEntryBinding() {
        super(RequestType.BASE_URL + "quickmoneytransferentry.json", QuickMoneyTransferEntryMobileOutput.class.getName());
    }
}
