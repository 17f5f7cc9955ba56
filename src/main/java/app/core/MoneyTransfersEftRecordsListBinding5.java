package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;

/**
 * Records of one THE file, reloaded without a search text, answered with MoneyTransfersEftRecordsListMobileModelOutput.
 */
public final class MoneyTransfersEftRecordsListBinding5 extends ListItemFactory {
    public MoneyTransfersEftRecordsListBinding5() {
        super(RequestType.BASE_URL + "moneytransferseftrecordslist5.json", MoneyTransfersEftRecordsListMobileModelOutput.class.getName());
    }
}
