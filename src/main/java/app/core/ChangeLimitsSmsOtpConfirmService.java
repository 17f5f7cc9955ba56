package app.core;

import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsSmsOtpConfirmOutput;

/**
 * The change-limit SMS page's code check, sent with ChangeLimitsSmsOtpVerificationMobileInput (the code, type code), answered with ChangeLimitsSmsOtpConfirmOutput (the confirm page's content).
 */
public final class ChangeLimitsSmsOtpConfirmService extends ListItemFactory {
    public ChangeLimitsSmsOtpConfirmService() {
        super(RequestType.BASE_URL + "changelimitssmsotpconfirm.json", ChangeLimitsSmsOtpConfirmOutput.class.getName());
    }
}
