package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutputContainer;

/**
 * Monthly asset totals over a past date range, answered with PastDateAssetsMobileOutputContainer.
 */
public final class PastDateAssetsRequest extends ListItemFactory {
    public PastDateAssetsRequest() {
        super(RequestType.BASE_URL + "pastdateassets.json", PastDateAssetsMobileOutputContainer.class.getName());
    }
}
