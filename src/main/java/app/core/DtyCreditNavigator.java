/*
 * Continues three credit routes handed over by DtyRouter: standby application step 1, standby
 * completion, and credit utilization entry. handleDtyResponse checks the session's overdraft
 * application item value and the route name. It then opens either the standby application service
 * or a service keyed by that item value. Each service runs through AccountDetailNavigator.launch,
 * and its success callback reads output flags to choose the next page. Before most of those pages,
 * navigateToDashboard is called first. All paths read the session's current user info, and some
 * write navigation parameters to SessionStore.
 */
package app.core;

import core.NavigationTarget;
import android.content.Context;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationEntryNwMobileInput;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRenewalConfirmNwMobileOutput;
import com.solrotro.pfm.output.dty.DTYCustomerResponseOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DtyCreditNavigator extends DtyBaseHelper {
    private static String dtyTag = "Credit DTY";


    /**
     * A blank item value, or the route standbycreditapplicationnw/1, goes to the standby
     * application service. With a non-blank value and another route, validAndDynamicDty true opens
     * the completion or utilization flow, and false shows the no-address dialog. For example,
     * standbycreditapplicationnw/1 with a non-blank value still takes the standby application
     * path. The route comparison here is case-sensitive.
     */
    public static void handleDtyResponse(final String routeName, final Context activity, final DTYCustomerResponseOutput dtyResponse) {
        final String applicationValue = getOverdraftItemValue();
        boolean noAddress;
        // Because of trim, a whitespace-only value counts as missing just like an empty one.
        noAddress = (applicationValue == null || applicationValue.trim().equals(""));
        if (!noAddress && !routeName.equals("cs//appl/standbycreditapplicationnw/1")) {
            if (dtyResponse.validAndDynamicDty) {
                openDtyPage(routeName, activity, true);
            } else {
                // The context must be a BaseActivity; otherwise the cast throws
                // ClassCastException.
                showNoAddressErrorDialog(new WeakReference<>((BaseActivity) activity).get());
            }
        } else {
            openDtyPage(routeName, activity, false);
        }
    }

    private static void openDtyPage(final String routeName, final Context activity, boolean isAddressValid) {
        // false always means the standby application service. true dispatches on the route name.
        if (!isAddressValid) {
            openStandbyCreditApply(routeName, activity);
        } else {
            // Reads the raw session value again. On this path handleDtyResponse has already found
            // it non-blank.
            String applicationItemValue = SessionManager.getInstance().currentUserInfo.dashboardDTYOutput.dtyExtraInfo.overdraftAndCreditApplicationItemValue;
            if (routeName.equalsIgnoreCase("cs//appl/standbycreditapplicationnw/completion1")) {
                openStandbyCreditFlow(applicationItemValue, routeName, activity);
            }else if (routeName.equalsIgnoreCase("cs//appl/creditutilizationnw/entry")) {
                openCreditUtilization(applicationItemValue, routeName, activity);
            }
        }
    }

    private static void openStandbyCreditApply(final String routeName, final Context activity) {
        final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>((BaseActivity) activity));
        // The service is launched with no input. The success output is expected to be a
        // StandbyCreditApply1NwMobileOutput.
        navigator.launch(null, new StandbyCreditApply1Mapping6(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(final BaseOutputBean output) {
                        final StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) output;
                        // The flag is set on the output before it is passed to any later page.
                        standbyCreditApply1NwMobileOutput.hubviewFlow = true;

                        // The flags are tested in order, and only the first true one acts:
                        // creditAccountsRedirection, then domesticBorrowingsVisible, then refused,
                        // else the original route. For example, with both redirection and refused
                        // set, the credits list opens and no refusal page appears.
                        if (standbyCreditApply1NwMobileOutput.creditAccountsRedirection) {
                            boolean isAsCustomer = true;
                            final KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(isAsCustomer);
                            final String extraKey = "CUSTOM_ARGS_NAVIGATION";
                            // The parameters are stored under the route name plus
                            // "CUSTOM_ARGS_NAVIGATION" before navigating to that same route. Here
                            // isAsCustomer is true.
                            SessionStore.put("cs//acandpr/creditsnw" + extraKey, parameters);
                            NavigationUtils.navigate("cs//acandpr/creditsnw", (Context) activity, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
                        } else if (standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible) {
                            // The dashboard is requested first, then the iby1 page with the same
                            // output.
                            navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) activity));
                            navigator.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbyCreditApply1NwMobileOutput, false);
                        } else if (standbyCreditApply1NwMobileOutput.refused) {
                            // Builds a result page for a refusal: reasonText as the message, the
                            // error icon, and two buttons.
                            final CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                            customOkPageOutput.message = standbyCreditApply1NwMobileOutput.reasonText;
                            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                            final ArrayList<CustomOkButton> customOkButtonList = new ArrayList<>();
                            final CustomOkButton customOkButton1 = new CustomOkButton();
                            customOkButton1.title = GBApplication.getAppContext().getResources().getString(R.string.kmh_pageTitle);
                            customOkButton1.visible = true;
                            // This button opens the credits list with isAsCustomer false, unlike
                            // the redirection branch, which stores true.
                            customOkButton1.clickListener = new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    boolean isAsCustomer = false;
                                    final KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(isAsCustomer);
                                    final String extraKey = "CUSTOM_ARGS_NAVIGATION";
                                    SessionStore.put("cs//acandpr/creditsnw" + extraKey, parameters);
                                    NavigationUtils.navigate("cs//acandpr/creditsnw", (Context) activity, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);

                                }
                            };
                            customOkButtonList.add(customOkButton1);

                            final CustomOkButton customOkButton2 = new CustomOkButton();
                            customOkButton2.title = GBApplication.getAppContext().getResources().getString(R.string.dashboardAsCustomer);
                            // The second button is created with visible false. Its listener only
                            // returns to the dashboard.
                            customOkButton2.visible = false;
                            customOkButton2.clickListener = new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) activity));
                                }
                            };
                            customOkButtonList.add(customOkButton2);

                            customOkPageOutput.customOkButtonList = customOkButtonList;
                            // smeCustomer true picks standByAndOneMonthTitle; false picks the
                            // corporate title.
                            customOkPageOutput.pageTitle = (standbyCreditApply1NwMobileOutput.smeCustomer ? activity.getResources().getString(R.string.standByAndOneMonthTitle) : activity.getResources().getString(R.string.standByAndOneMonthTitleCorporate));

                            final String pageRoute = "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult";
                            // The request code is looked up from the same route the page opens on.
                            // The extra page output argument is null.
                            int hostActivityRequestCode = NavigationTarget.findRequestCode(pageRoute);
                            navigator.navigateToPage(pageRoute, customOkPageOutput, null, hostActivityRequestCode);

                        } else {
                            // Fallback: after the dashboard, the caller's original route opens
                            // with the service output.
                            navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) activity));
                            navigator.launchServiceOrNavigate(routeName, standbyCreditApply1NwMobileOutput, false);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Serves the completion route. The session item value is sent as applicationValue of a
     * CreditUtilizationEntryNwMobileInput, with StandbyCreditUtilizationMapping as the handler.
     * The output is expected to be a StandbyCreditApply1NwMobileOutput.
     */
    private static void openStandbyCreditFlow(final String applicationValue, final String routeName, final Context activity) {
        final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>((BaseActivity) activity));

        final CreditUtilizationEntryNwMobileInput creditUtilizationEntryNwMobileInput = new CreditUtilizationEntryNwMobileInput();
        creditUtilizationEntryNwMobileInput.applicationValue = (applicationValue);

        navigator.launch(creditUtilizationEntryNwMobileInput, new StandbyCreditUtilizationMapping(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(final BaseOutputBean output) {

                        final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>((BaseActivity) activity));
                        final StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) output;

                        // Priority: creditRevision starts a second service call. Then mkdVisible
                        // opens mkdList, domesticBorrowingsVisible opens iby1, and otherwise
                        // routeName opens. Only the first true flag acts.
                        if (standbyCreditApply1NwMobileOutput.creditRevision) {
                            final CreditAccountDetailNwMobileInput creditAccountDetailNwMobileInput = new CreditAccountDetailNwMobileInput();
                            // The same item value is reused as accountItemValue for the renewal
                            // request.
                            creditAccountDetailNwMobileInput.accountItemValue = applicationValue;
                            accountDetailNavigator.launch(creditAccountDetailNwMobileInput, new StandbyCreditRenewalConfirmMapping(),
                                    new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(final BaseOutputBean output) {
                                            final StandbyCreditRenewalConfirmNwMobileOutput standbyCreditRenewalConfirmNwMobileOutput = (StandbyCreditRenewalConfirmNwMobileOutput) output;
                                            final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>((BaseActivity) activity));
                                            // The dashboard is requested, then the transaction
                                            // confirmation opens with the renewal row type. This
                                            // call alone uses the transaction-confirm error
                                            // behaviour; the others here use the default.
                                            navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) activity));
                                            navigator.openTransactionConfirm(RowTypeConstants.standbyCreditApplicationRenewalNw, standbyCreditRenewalConfirmNwMobileOutput);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                        } else if (standbyCreditApply1NwMobileOutput.mkdVisible) {
                            navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) activity));
                            accountDetailNavigator.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/mkdList", standbyCreditApply1NwMobileOutput, false);
                        } else if (standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible) {
                            navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) activity));
                            accountDetailNavigator.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbyCreditApply1NwMobileOutput, false);
                        } else {
                            navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) activity));
                            accountDetailNavigator.launchServiceOrNavigate(routeName, standbyCreditApply1NwMobileOutput, false);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);


    }

    /**
     * Serves the utilization entry route. It builds the same input as the completion flow but uses
     * CreditUtilizationEntryNwBinding. On success it always opens routeName with a
     * CreditUtilizationEntryNwMobileOutput, after the dashboard, using the request code for that
     * route.
     */
    private static void openCreditUtilization(final String applicationValue, final String routeName, final Context activity) {
        final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>((BaseActivity) activity));

        final CreditUtilizationEntryNwMobileInput creditUtilizationEntryNwMobileInput = new CreditUtilizationEntryNwMobileInput();
        creditUtilizationEntryNwMobileInput.applicationValue = (applicationValue);

        navigator.launch(creditUtilizationEntryNwMobileInput, new CreditUtilizationEntryNwBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(final BaseOutputBean output) {
                        final CreditUtilizationEntryNwMobileOutput creditUtilizationEntryNwMobileOutput = (CreditUtilizationEntryNwMobileOutput) output;
                        final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>((BaseActivity) activity));
                        navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) activity));
                        accountDetailNavigator.navigateToPage(routeName, creditUtilizationEntryNwMobileOutput, null,
                                NavigationTarget.findRequestCode(routeName));
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
