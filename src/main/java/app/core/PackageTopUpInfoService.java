package app.core;

import com.solrotro.pfm.output.payments.topup.VodafonePackageTopUpInfoMobileModelOutput;

/**
 * The service request that answers with VodafonePackageTopUpInfoMobileModelOutput (VodafonePackageTopUpInfo).
 */
public final class PackageTopUpInfoService extends ListItemFactory {
    public PackageTopUpInfoService() {
        super(RequestType.BASE_URL + "vodafonepackagetopupinfo.json", VodafonePackageTopUpInfoMobileModelOutput.class.getName());
    }
}
