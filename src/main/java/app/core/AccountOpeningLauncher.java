package app.core;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenMobileInput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;

import java.lang.ref.WeakReference;

/**
 * The discover hub's "apply" for an opening item: the goal tracker opens its setup page when the
 * customer still has room for a goal.
 */
public final class AccountOpeningLauncher {

    private AccountOpeningLauncher() {
    }

    /** Fetches the goal list; three goals show the maximum-goals error, else setup opens with the list. */
    public static void openGoalTracker(final AccountDetailNavigator navigator, final BaseActivity activity) {
        new ServiceLauncher(new WeakReference<BaseActivity>(activity)).launch(new BaseGsonInput(), new GoalTrackerExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                GoalTrackerMobileOutputContainer goals = (GoalTrackerMobileOutputContainer) output;
                if (goals.goalList.size() == 3) {
                    ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
                    errorOutput.setExceptionInfo(activity.getString(R.string.goal_tracker_maximum_goals));
                    activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                } else {
                    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
                    SessionStore.put("SUB_MENU_TITLE", activity.getString(R.string.tab_view_apply));
                    navigator.launchServiceOrNavigate("cs//isube/dashboard/goaltrackersetup1", goals, true);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /** Opens a currency-hedged deposit's opening entry (pageUrl) for the product code (VKT, VKY, VKU). */
    public static void openCurrencyDeposit(final AccountDetailNavigator navigator, final String productCode, final String pageUrl) {
        navigator.launchPage(pageUrl, new CurrencyHedgedDepositAccountOpenMobileInput(productCode), null);
    }
}
