package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftEntryMobileOutput;

/**
 * THE monitoring entry data (dates, list types, firms), answered with MoneyTransfersEftEntryMobileOutput.
 */
public final class MoneyTransfersEftEntryBinding extends ListItemFactory {
    public MoneyTransfersEftEntryBinding() {
        super(RequestType.BASE_URL + "moneytransferseftentry.json", MoneyTransfersEftEntryMobileOutput.class.getName());
    }
}
