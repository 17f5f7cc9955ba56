package app.core;

import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;

/**
 * The change-password web page: answers the page's start URL (BaseWebActivityPageParameters.initalPageUrl), which ChangePasswordActivity loads.
 */
public final class ChangePasswordEntryBinding extends ListItemFactory {
    public ChangePasswordEntryBinding() {
        super(RequestType.BASE_URL + "changepasswordentry.json", BaseWebActivityPageParameters.class.getName());
    }
}
