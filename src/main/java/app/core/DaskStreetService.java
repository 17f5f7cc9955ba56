package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceStreetOutput;

/**
 * The DASK (earthquake) insurance application's streets of the chosen township: daskstreetlist.json, answered with DaskInsuranceStreetOutput.
 */
public final class DaskStreetService extends ListItemFactory {
    public DaskStreetService() {
        super(RequestType.BASE_URL + "daskstreetlist.json", DaskInsuranceStreetOutput.class.getName());
    }
}
