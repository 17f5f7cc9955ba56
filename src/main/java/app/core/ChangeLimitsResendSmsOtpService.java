package app.core;

import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsResendSmsOtpMobileOutput;

/**
 * The change-limit SMS page's resend of the one-time password, answered with ChangeLimitsResendSmsOtpMobileOutput.
 */
public final class ChangeLimitsResendSmsOtpService extends ListItemFactory {
    public ChangeLimitsResendSmsOtpService() {
        super(RequestType.BASE_URL + "changelimitsresendsmsotp.json", ChangeLimitsResendSmsOtpMobileOutput.class.getName());
    }
}
