package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskHouseInfoItem;

/**
 * The DASK (earthquake) insurance application's house details of a renewed policy (its area, construction date and type, floor count): daskhouseinfo.json, answered with DaskHouseInfoItem.
 */
public final class DaskHouseInfoService extends ListItemFactory {
    public DaskHouseInfoService() {
        super(RequestType.BASE_URL + "daskhouseinfo.json", DaskHouseInfoItem.class.getName());
    }
}
