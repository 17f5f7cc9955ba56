package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceEntry2Output;

/**
 * Service request of the dask insurance entry step, answered with DaskInsuranceEntry2Output.
 */
public final class DaskInsuranceEntry2Service extends ListItemFactory {
    public DaskInsuranceEntry2Service() {
        super(RequestType.BASE_URL + "daskinsuranceentry2.json", DaskInsuranceEntry2Output.class.getName());
    }
}
