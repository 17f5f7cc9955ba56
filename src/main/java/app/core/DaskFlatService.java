package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceFlatOutput;

/**
 * The DASK (earthquake) insurance application's flats of the chosen block: daskflatlist.json, answered with DaskInsuranceFlatOutput.
 */
public final class DaskFlatService extends ListItemFactory {
    public DaskFlatService() {
        super(RequestType.BASE_URL + "daskflatlist.json", DaskInsuranceFlatOutput.class.getName());
    }
}
