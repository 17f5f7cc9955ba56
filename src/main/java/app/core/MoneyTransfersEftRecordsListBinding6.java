package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;

/**
 * Records of one THE file, next page (PayrollDetailedListInput.currentOffset), answered with MoneyTransfersEftRecordsListMobileModelOutput.
 */
public final class MoneyTransfersEftRecordsListBinding6 extends ListItemFactory {
    public MoneyTransfersEftRecordsListBinding6() {
        super(RequestType.BASE_URL + "moneytransferseftrecordslist6.json", MoneyTransfersEftRecordsListMobileModelOutput.class.getName());
    }
}
