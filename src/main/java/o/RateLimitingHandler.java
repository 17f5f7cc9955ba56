package o;

import app.core.KmhCreditFlow;

import com.solrotro.pfm.activity.base.BaseActivity;

/**
 * What the credit ok page's buttons do after their own step: the call-centre (full support) button
 * (true) opens the full support page; the reapply button (false), whose new application request is
 * already on its way, closes the ok page back to where the flow started.
 */
public final class RateLimitingHandler {
    private RateLimitingHandler() {
    }

    public static void write(BaseActivity activity, boolean fullSupport, CreditFlowReturnTarget target) {
        if (activity == null) {
            return;
        }
        if (fullSupport) {
            KmhCreditFlow.openFullSupport(activity, false);
        } else {
            activity.finish();
        }
    }
}
