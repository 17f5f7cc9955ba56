package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceTownShipOutput;

/**
 * The DASK (earthquake) insurance application's townships of the chosen district: dasktownshiplist.json, answered with DaskInsuranceTownShipOutput.
 */
public final class DaskTownshipService extends ListItemFactory {
    public DaskTownshipService() {
        super(RequestType.BASE_URL + "dasktownshiplist.json", DaskInsuranceTownShipOutput.class.getName());
    }
}
