package app.core;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;
import com.solrotro.pfm.activity.cells.bean.CellsWebViewInitializationParameters;
import com.solrotro.pfm.activity.cells.bean.PersonalAccidentInsuranceWebInitializationParameters;
import com.solrotro.pfm.activity.cells.bean.PrivatePensionForChildrenWebInitializationParameters;
import com.solrotro.pfm.activity.cells.complementaryhealthinsurance.ComplementaryHealthInsuranceWebViewActivity;
import com.solrotro.pfm.activity.cells.homeinsurance.HomeInsuranceWebViewActivity;
import com.solrotro.pfm.activity.cells.personalaccidentinsurance.PersonalAccidentInsuranceWebViewActivity;
import com.solrotro.pfm.activity.cells.privatepensionforchildren.PrivatePensionForChildrenWebViewActivity;
import com.solrotro.pfm.input.accountsandproducts.insurance.personalaccidentinsurance.PersonalAccidentInsuranceEntryInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.complementaryhealth.ComplementaryHealthInsuranceEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.homeinsurance.HomeInsuranceEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.personalaccidentinsurance.PersonalAccidentInsuranceEntryMobileOutput;
import com.solrotro.pfm.output.applications.digibes.PrivatePensionForChildrenEntryMobileOutput;
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenMobileInput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.util.function.Function;

import common.ActivityLauncher;
import o.TokenRequester;

/**
 * The discover hub's "apply" for an opening item: the goal tracker opens its setup page when the
 * customer still has room for a goal; an insurance or pension product opens its application's
 * page.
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

    /**
     * The personal accident insurance application: its entry answer names the web page, which
     * opens with the customer's token (as the insurance applications hub opens it).
     */
    public static void openPersonalAccident(final BaseActivity activity) {
        new ServiceLauncher(new WeakReference<BaseActivity>(activity)).launch(new PersonalAccidentInsuranceEntryInput(),
                new ListItemFactory(RequestType.BASE_URL + "personalaccidentinsuranceentry.json", PersonalAccidentInsuranceEntryMobileOutput.class.getName()),
                new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                final String pageUrl = ((PersonalAccidentInsuranceEntryMobileOutput) output).arkWebUrl;
                TokenRequester.requestToken(activity, new TokenRequester.Callback() {
                    @Override
                    public void onToken(ArkSecurityCustomerTokenOutput token) {
                        PersonalAccidentInsuranceWebInitializationParameters params = new PersonalAccidentInsuranceWebInitializationParameters();
                        params.pageToOpen = PersonalAccidentInsuranceWebViewActivity.class;
                        params.customerToken = token;
                        params.pageUrl = pageUrl;
                        ActivityLauncher.Companion.getInstance().openActivity(PersonalAccidentInsuranceWebViewActivity.getActivityId(), params,
                                new WeakReference<BaseActivity>(activity), pageUrl);
                    }
                });
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /** The home insurance application's web page, at the address its entry answer names. */
    public static void openHome(final BaseActivity activity) {
        openCellsPage(activity, new ListItemFactory(RequestType.BASE_URL + "homeinsuranceentry.json", HomeInsuranceEntryMobileOutput.class.getName()),
                output -> ((HomeInsuranceEntryMobileOutput) output).getArkWebUrl(), HomeInsuranceWebViewActivity.class, "homeInsuranceWebViewActivityId");
    }

    /** The complementary health insurance application's web page, at the address its entry answer names. */
    public static void openComplementaryHealth(final BaseActivity activity) {
        openCellsPage(activity, new ListItemFactory(RequestType.BASE_URL + "complementaryhealthinsuranceentry.json", ComplementaryHealthInsuranceEntryMobileOutput.class.getName()),
                output -> ((ComplementaryHealthInsuranceEntryMobileOutput) output).getArkWebUrl(), ComplementaryHealthInsuranceWebViewActivity.class,
                "complementaryHealthInsuranceWebViewActivityId");
    }

    /**
     * The private pension for children application's web page: its entry answer names the address
     * and the tracking codes the page reports its steps with.
     */
    public static void openPrivatePensionChildren(final BaseActivity activity) {
        new ServiceLauncher(new WeakReference<BaseActivity>(activity)).launch(new BaseGsonInput(),
                new ListItemFactory(RequestType.BASE_URL + "privatepensionforchildrenentry.json", PrivatePensionForChildrenEntryMobileOutput.class.getName()),
                new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                PrivatePensionForChildrenEntryMobileOutput entry = (PrivatePensionForChildrenEntryMobileOutput) output;
                PrivatePensionForChildrenWebInitializationParameters params = new PrivatePensionForChildrenWebInitializationParameters();
                params.pageToOpen = PrivatePensionForChildrenWebViewActivity.class;
                params.childrenBESEntryAdjust = entry.getChildrenBESEntryAdjust();
                params.childrenBESOkAdjust = entry.getChildrenBESOKAdjust();
                params.childrenBESCMSAdjust = entry.getChildrenBESCMSAdjust();
                ActivityLauncher.Companion.getInstance().openActivity(PrivatePensionForChildrenWebViewActivity.getActivityId(), params,
                        new WeakReference<BaseActivity>(activity), entry.getArkWebUrl());
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Asks the product's entry service and opens its Cells page (pageId, the id its reaction keys
     * on) at the web page address that pageUrl reads from the answer.
     */
    public static void openCellsPage(final BaseActivity activity, BaseServiceRequest entryService, final Function<BaseOutputBean, String> pageUrl,
            final Class<?> page, final String pageId) {
        new ServiceLauncher(new WeakReference<BaseActivity>(activity)).launch(new BaseGsonInput(), entryService, new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                CellsWebViewInitializationParameters params = new CellsWebViewInitializationParameters();
                params.pageToOpen = page;
                ActivityLauncher.Companion.getInstance().openActivity(pageId, params, new WeakReference<BaseActivity>(activity), pageUrl.apply(output));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /** Opens a currency-hedged deposit's opening entry (pageUrl) for the product code (VKT, VKY, VKU). */
    public static void openCurrencyDeposit(final AccountDetailNavigator navigator, final String productCode, final String pageUrl) {
        navigator.launchPage(pageUrl, new CurrencyHedgedDepositAccountOpenMobileInput(productCode), null);
    }
}
