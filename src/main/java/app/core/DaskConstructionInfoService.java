package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceEntry4MobileOutput;

/**
 * The DASK (earthquake) insurance application's construction step (its answer is the premium and the ways of paying it): daskconstructioninfo.json, answered with DaskInsuranceEntry4MobileOutput.
 */
public final class DaskConstructionInfoService extends ListItemFactory {
    public DaskConstructionInfoService() {
        super(RequestType.BASE_URL + "daskconstructioninfo.json", DaskInsuranceEntry4MobileOutput.class.getName());
    }
}
