package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceDistrictOutput;

/**
 * The DASK (earthquake) insurance application's districts of the chosen city: daskdistrictlist.json, answered with DaskInsuranceDistrictOutput.
 */
public final class DaskDistrictService extends ListItemFactory {
    public DaskDistrictService() {
        super(RequestType.BASE_URL + "daskdistrictlist.json", DaskInsuranceDistrictOutput.class.getName());
    }
}
