package app.core;

import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;

/**
 * The change-limit identity check's personal data information page
 * (cs//profile/loginandsecuritysettings/changelimit/kvkk_info): answers the page's address
 * (BaseWebActivityPageParameters.initalPageUrl), which ChangeLimitKvkkDetailActivity loads.
 */
public final class ChangeLimitsKvkkInfoService extends ListItemFactory {
    public ChangeLimitsKvkkInfoService() {
        super(RequestType.BASE_URL + "changelimitskvkkinfo.json", BaseWebActivityPageParameters.class.getName());
    }
}
