package app.core;

import com.solrotro.pfm.output.payments.topup.AveaTopUpInfoMobileModelOutput;

/**
 * The service request that answers with AveaTopUpInfoMobileModelOutput (AveaTopUpInfo).
 */
public final class AveaTopUpInfoService extends ListItemFactory {
    public AveaTopUpInfoService() {
        super(RequestType.BASE_URL + "aveatopupinfo.json", AveaTopUpInfoMobileModelOutput.class.getName());
    }
}
