package app.core;

import com.solrotro.pfm.output.investments.elma.depositaccount.open.ElmaDepositAccountOpenEntryMobileOutput;

/**
 * Service request of the elma deposit account open entry step, answered with ElmaDepositAccountOpenEntryMobileOutput.
 */
public final class ElmaDepositAccountOpenEntryCall extends ListItemFactory {
    public ElmaDepositAccountOpenEntryCall() {
        super(RequestType.BASE_URL + "elmadepositaccountopenentry.json", ElmaDepositAccountOpenEntryMobileOutput.class.getName());
    }
}
