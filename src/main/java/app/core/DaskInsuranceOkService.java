package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceOkMobileOutput;

/**
 * Service request of the dask insurance ok step, answered with DaskInsuranceOkMobileOutput.
 */
public final class DaskInsuranceOkService extends ListItemFactory {
    public DaskInsuranceOkService() {
        super(RequestType.BASE_URL + "daskinsuranceok.json", DaskInsuranceOkMobileOutput.class.getName());
    }
}
