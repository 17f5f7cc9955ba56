package app.core;

import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;

/**
 * The security tips web page: answers the page's address (BaseWebActivityPageParameters.initalPageUrl),
 * which SecurityTipsInfoActivity loads.
 */
public final class SecurityTipsInfoBinding extends ListItemFactory {
    public SecurityTipsInfoBinding() {
        super(RequestType.BASE_URL + "securitytipsinfo.json", BaseWebActivityPageParameters.class.getName());
    }
}
