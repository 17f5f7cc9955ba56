/*
 * Binds the PAST_DATE_ASSETS_DETAIL request type to its output container class, passed to
 * ListItemFactory by fully qualified name.
 */
package app.core;

import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsDetailMobileOutputContainer;

public final class PastDateAssetsDetailEntry extends ListItemFactory {
    public PastDateAssetsDetailEntry() {
        super(RequestType.PAST_DATE_ASSETS_DETAIL, PastDateAssetsDetailMobileOutputContainer.class.getName());
    }
}
