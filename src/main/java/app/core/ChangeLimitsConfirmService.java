package app.core;

import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsConfirmOutput;

/**
 * The change-limit confirm step (cs//profile/loginandsecuritysettings/changelimit/confirm), sent
 * with ChangeLimitsConfirmMobileInput (new limit, type code), answered with ChangeLimitsConfirmOutput.
 */
public final class ChangeLimitsConfirmService extends ListItemFactory {
    public ChangeLimitsConfirmService() {
        super(RequestType.BASE_URL + "changelimitsconfirm.json", ChangeLimitsConfirmOutput.class.getName());
    }
}
