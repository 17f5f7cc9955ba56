package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskVknMobileOutput;

/**
 * Service request of the dask vkn step, answered with DaskVknMobileOutput.
 */
public final class DaskVknService extends ListItemFactory {
    public DaskVknService() {
        super(RequestType.BASE_URL + "daskvkn.json", DaskVknMobileOutput.class.getName());
    }
}
