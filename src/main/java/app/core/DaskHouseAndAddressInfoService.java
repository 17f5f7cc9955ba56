package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceConstructionInfoMobileOutput;

/**
 * The DASK (earthquake) insurance application's house and address step (its answer is the building's construction details): daskhouseandaddressinfo.json, answered with DaskInsuranceConstructionInfoMobileOutput.
 */
public final class DaskHouseAndAddressInfoService extends ListItemFactory {
    public DaskHouseAndAddressInfoService() {
        super(RequestType.BASE_URL + "daskhouseandaddressinfo.json", DaskInsuranceConstructionInfoMobileOutput.class.getName());
    }
}
