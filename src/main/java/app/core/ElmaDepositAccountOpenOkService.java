package app.core;

import com.solrotro.pfm.output.investments.elma.depositaccount.open.ElmaDepositAccountOpenOkMobileOutput;

/**
 * Service request of the elma deposit account open ok step, answered with ElmaDepositAccountOpenOkMobileOutput.
 */
public final class ElmaDepositAccountOpenOkService extends ListItemFactory {
    public ElmaDepositAccountOpenOkService() {
        super(RequestType.BASE_URL + "elmadepositaccountopenok.json", ElmaDepositAccountOpenOkMobileOutput.class.getName());
    }
}
