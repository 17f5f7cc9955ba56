package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceSubStreetMobileOutput;

/**
 * The DASK (earthquake) insurance application's sub streets of the chosen street: dasksubstreetlist.json, answered with DaskInsuranceSubStreetMobileOutput.
 */
public final class DaskSubStreetService extends ListItemFactory {
    public DaskSubStreetService() {
        super(RequestType.BASE_URL + "dasksubstreetlist.json", DaskInsuranceSubStreetMobileOutput.class.getName());
    }
}
