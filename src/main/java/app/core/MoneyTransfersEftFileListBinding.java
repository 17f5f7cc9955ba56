package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileModelOutput;

/**
 * THE file list, page by page (MoneyTransfersEftFileSelectMobileInput), answered with MoneyTransfersEftFileListMobileModelOutput.
 */
public final class MoneyTransfersEftFileListBinding extends ListItemFactory {
    public MoneyTransfersEftFileListBinding() {
        super(RequestType.BASE_URL + "moneytransferseftfilelist.json", MoneyTransfersEftFileListMobileModelOutput.class.getName());
    }
}
