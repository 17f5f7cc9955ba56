package app.core;

import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsSmsOtpMobileOutput;

/**
 * The change-limit page's SMS one-time password request, sent with ChangeLimitsSmsOtpMobileInput
 * (amount, type code), answered with ChangeLimitsSmsOtpMobileOutput.
 */
public final class SmsOtpRequestCallback extends ListItemFactory {
    public SmsOtpRequestCallback() {
        super(RequestType.BASE_URL + "changelimitssmsotp.json", ChangeLimitsSmsOtpMobileOutput.class.getName());
    }
}
