/*
 * Routes the user into an overdraft flow, either by deep-linking straight away or by first
 * fetching credit-application info and then picking a screen from it. navigateToOverdraft runs the
 * service call through AccountDetailNavigator, and its success callback asks
 * OverdraftFlowType.decideFlowType which of six outcomes applies. It then opens the matching
 * screen, popup or route. The activity is only held weakly and is read again inside the callback.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.overdraftaccount.OverdraftNavigationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhApplicationCreditInfoMobileInput;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.KmhApplicationCreditInfoMobileBinding;
import o.OverdraftScreens;

public abstract class OverdraftNavigationUtils {

    /**
     * The public flow returns after one deep-link call; every other case waits on the asynchronous
     * service response before anything is shown.
     */
    public static void navigateToOverdraft(final WeakReference<BaseActivity> weakActivity, OverdraftNavigationParameters overdraftNavigationParameters) {

        BaseActivity activity = weakActivity.get();
        // Public flows skip the credit-info request entirely and open the application route as a
        // personal login deep link.
        if (overdraftNavigationParameters.isPublicFlow()) {
            NavigationUtils.navigate("cs//appl/credit/kmhappl", activity, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEEP_LINKING, null, Boolean.FALSE);
            return;
        }

        KmhApplicationCreditInfoMobileInput kmhApplicationCreditInfoMobileInput = new KmhApplicationCreditInfoMobileInput();
        // The hub-menu flag travels with the request input so the service call knows where
        // navigation started.
        kmhApplicationCreditInfoMobileInput.fromHubMenu = overdraftNavigationParameters.isFromHubMenu();
        new AccountDetailNavigator(new WeakReference<>(activity)).launch(kmhApplicationCreditInfoMobileInput, new KmhApplicationCreditInfoMobileBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                KmhApplicationCreditInfoMobileOutput output = (KmhApplicationCreditInfoMobileOutput) baseOutputBean;
                // The flag is set before the flow decision and before the output is handed to any
                // screen or route, so every branch receives it as true.
                output.hubViewFlow = true;

                OverdraftFlowType flowType = OverdraftFlowType.decideFlowType(output);
                // The weak reference is read again here rather than reusing the earlier activity,
                // because the response arrives later; get() may then return null, and that null is
                // passed on unchanged.
                BaseActivity currentActivity = weakActivity.get();
                switch (flowType) {
                    case LIMIT_INCREASE:
                        OverdraftScreens.showLimitIncrease(currentActivity, output);
                        break;
                    case NEW_OVERDRAFT_FLOW:
                        new AccountDetailNavigator(new WeakReference<>(currentActivity)).launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfo", output, false);
                        break;
                    case REDIRECT_APPLICATION_TAB:
                        new AccountDetailNavigator(new WeakReference<>(currentActivity)).launchServiceOrNavigate("cs//acandpr/kmh", new KmhMenuPageInitializationParameters(true), true);
                        break;
                    case POPUP_INFO:
                        OverdraftScreens.showInfoPopup(currentActivity, output);
                        break;
                    case POPUP_REDIRECT:
                        OverdraftScreens.showRedirectPopup(currentActivity, output);
                        break;
                    case REFUSED:
                        OverdraftScreens.showRefused(currentActivity, output);
                        break;
                    // Falls back to the same credit-info route and arguments as
                    // NEW_OVERDRAFT_FLOW.
                    default:
                        new AccountDetailNavigator(new WeakReference<>(currentActivity)).launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfo", output, false);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    public enum OverdraftFlowType {
        POPUP_INFO,
        POPUP_REDIRECT,
        LIMIT_INCREASE,
        NEW_OVERDRAFT_FLOW,
        REFUSED,
        REDIRECT_APPLICATION_TAB;

        /**
         * Checks flags in a fixed priority: refusal first, then an existing application, then any
         * application or proposal, then the overdraft count. For example, kmhApplyRefused=false,
         * applExists=false, hasApplicationOrProposal=false and hasOnlyOneOverdraft=true gives
         * LIMIT_INCREASE; with applExists=true, applExistsInfoPopup picks between the two popups.
         */
        public static OverdraftFlowType decideFlowType(KmhApplicationCreditInfoMobileOutput output) {
            if (!output.kmhApplyRefused) {
                if (output.applExists) {
                    if (output.applExistsInfoPopup) {
                        return OverdraftFlowType.POPUP_INFO;
                    } else {
                        return OverdraftFlowType.POPUP_REDIRECT;
                    }
                } else {
                    if (output.hasApplicationOrProposal) {
                        return OverdraftFlowType.REDIRECT_APPLICATION_TAB;
                    } else {
                        if (output.hasOnlyOneOverdraft) {
                            return OverdraftFlowType.LIMIT_INCREASE;
                        } else {
                            return OverdraftFlowType.NEW_OVERDRAFT_FLOW;
                        }
                    }
                }
            }

            // Reached only when kmhApplyRefused is true, whatever the other flags hold.
            return OverdraftFlowType.REFUSED;
        }
    }

}
