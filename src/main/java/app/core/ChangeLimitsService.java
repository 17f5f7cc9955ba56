package app.core;

import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsMobileOutput;

/**
 * The service request of the change-limit entry page (cs//profile/loginandsecuritysettings/changelimit),
 * sent with ChangeLimitsMobileInput (the limit's type code), answered with ChangeLimitsMobileOutput.
 */
public final class ChangeLimitsService extends ListItemFactory {
    public ChangeLimitsService() {
        super(RequestType.BASE_URL + "changelimits.json", ChangeLimitsMobileOutput.class.getName());
    }
}
