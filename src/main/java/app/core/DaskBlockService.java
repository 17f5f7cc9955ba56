package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceBlockOutput;

/**
 * The DASK (earthquake) insurance application's blocks (buildings) of the chosen sub street: daskblocklist.json, answered with DaskInsuranceBlockOutput.
 */
public final class DaskBlockService extends ListItemFactory {
    public DaskBlockService() {
        super(RequestType.BASE_URL + "daskblocklist.json", DaskInsuranceBlockOutput.class.getName());
    }
}
