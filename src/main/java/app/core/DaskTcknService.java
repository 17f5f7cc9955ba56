package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskTcknMobileOutput;

/**
 * Service request of the dask tckn step, answered with DaskTcknMobileOutput.
 */
public final class DaskTcknService extends ListItemFactory {
    public DaskTcknService() {
        super(RequestType.BASE_URL + "dasktckn.json", DaskTcknMobileOutput.class.getName());
    }
}
