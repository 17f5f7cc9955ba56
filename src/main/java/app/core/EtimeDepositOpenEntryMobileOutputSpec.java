package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenEntryMobileOutput;

/**
 * The e-time deposit opening page's entry service, answered with EtimeDepositOpenEntryMobileOutput.
 */
public final class EtimeDepositOpenEntryMobileOutputSpec extends ListItemFactory {
    public EtimeDepositOpenEntryMobileOutputSpec() {
        super(RequestType.BASE_URL + "etimedepositopenentry.json", EtimeDepositOpenEntryMobileOutput.class.getName());
    }
}
