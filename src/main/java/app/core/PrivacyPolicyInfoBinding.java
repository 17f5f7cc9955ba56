package app.core;

import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;

/**
 * The privacy policy web page: answers the page's address (BaseWebActivityPageParameters.initalPageUrl),
 * which PrivacyPolicyInfoActivity loads.
 */
public final class PrivacyPolicyInfoBinding extends ListItemFactory {
    public PrivacyPolicyInfoBinding() {
        super(RequestType.BASE_URL + "privacypolicyinfo.json", BaseWebActivityPageParameters.class.getName());
    }
}
