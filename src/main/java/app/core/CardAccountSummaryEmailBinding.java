package app.core;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEmailMobileOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.CARD_ACCOUNT_SUMMARY_EMAIL, answered with
 * CardAccountSummaryEmailMobileOutput.
 */
public final class CardAccountSummaryEmailBinding extends ListItemFactory {
    public CardAccountSummaryEmailBinding() {
        super(RequestType.CARD_ACCOUNT_SUMMARY_EMAIL, CardAccountSummaryEmailMobileOutput.class.getName());
    }

    /**
     * True for the error this service answers when the summary cannot be mailed (020002, the code
     * ServicePermissionRegistry leaves to the caller's error callback).
     */
    public static boolean isEmailError(ErrorOutput errorOutput) {
        return errorOutput != null && "020002".equals(errorOutput.getErrorID());
    }
}
