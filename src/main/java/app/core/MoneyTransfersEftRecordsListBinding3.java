package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.MONEY_TRANSFERS_EFT_RECORDS_LIST3,
 * answered with MoneyTransfersEftRecordsListMobileModelOutput.
 */
public final class MoneyTransfersEftRecordsListBinding3 extends ListItemFactory {
    public MoneyTransfersEftRecordsListBinding3() {
        super(RequestType.MONEY_TRANSFERS_EFT_RECORDS_LIST3, MoneyTransfersEftRecordsListMobileModelOutput.class.getName());
    }
}
