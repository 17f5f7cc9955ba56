package o;

import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.investments.fund.FundBuySellDocumentsControlMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import core.NavigationTarget;

/**
 * The digital approval a fund buy waits for (the documents control answered an approval id): the
 * fund's documents page opens with the control's answer, where the customer reads and approves
 * them; the deep link flag is kept for the page that follows, as on the documents path.
 */
public final class FundDigitalApprovalStep {

    private FundDigitalApprovalStep() {
    }

    public static void open(BaseActivity activity, FundBuySellDocumentsControlMobileOutput control, boolean fromDeeplink) {
        SessionStore.put("isFundBuyPageDeeplink", fromDeeplink);
        new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//invst/fundbuysell/updatedocuments",
                control, null, NavigationTarget.findRequestCode("cs//invst/fundbuysell/updatedocuments"));
    }
}
