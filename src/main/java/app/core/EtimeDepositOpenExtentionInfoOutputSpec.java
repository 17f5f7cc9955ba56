package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenExtentionInfoMobileOutput;

/**
 * Service request of the etime deposit open extention info step, answered with EtimeDepositOpenExtentionInfoMobileOutput.
 */
public final class EtimeDepositOpenExtentionInfoOutputSpec extends ListItemFactory {
    public EtimeDepositOpenExtentionInfoOutputSpec() {
        super(RequestType.BASE_URL + "etimedepositopenextentioninfo.json", EtimeDepositOpenExtentionInfoMobileOutput.class.getName());
    }
}
