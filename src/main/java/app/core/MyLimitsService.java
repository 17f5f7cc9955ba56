package app.core;

import com.solrotro.pfm.output.settings.limits.MyLimitsMobileOutput;

/**
 * The service request of the my-limits page (cs//profile/loginandsecuritysettings/transactionlimitsettings),
 * answered with MyLimitsMobileOutput: the customer's money transfer and investment limits.
 */
public final class MyLimitsService extends ListItemFactory {
    public MyLimitsService() {
        super(RequestType.BASE_URL + "mylimits.json", MyLimitsMobileOutput.class.getName());
    }
}
