package app.core;

import com.solrotro.pfm.output.additionalconfirm.OnboardActiveCepSifrematikCheckMobileOutput;

/**
 * Service used by AccountDetailNavigator.java: RequestType.ONBOARD_ACTIVE_CEP_SIFREMATIK_CHECK,
 * answered with OnboardActiveCepSifrematikCheckMobileOutput.
 */
public final class OnboardActiveCepSifrematikCheckMapping extends ListItemFactory {
    public OnboardActiveCepSifrematikCheckMapping() {
        super(RequestType.ONBOARD_ACTIVE_CEP_SIFREMATIK_CHECK, OnboardActiveCepSifrematikCheckMobileOutput.class.getName());
    }
}
