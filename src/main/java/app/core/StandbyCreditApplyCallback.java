/*
 * Picks the next step of the standby credit apply flow from the first service answer, which
 * KmhCreditFlow.startStandbyCreditApply requests. After marking the answer as the hub-view flow,
 * it checks creditAccountsRedirection, domesticBorrowingsVisible and refused in that order. The
 * first opens the credits menu, the second one application page, and the third an error result
 * page with a credits-menu button and a hidden dismiss button. With none of them set, the standard
 * application page opens.
 */
package app.core;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import java.util.ArrayList;
import java.util.List;

public final class StandbyCreditApplyCallback implements
    ServiceLauncher.SuccessCallback {
    final BaseActivity hostActivity;

    public StandbyCreditApplyCallback(final BaseActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess(final BaseOutputBean result) {
        StandbyCreditApply1NwMobileOutput out = (StandbyCreditApply1NwMobileOutput) result;
        // Every branch that passes the answer on passes it with this flag already true.
        out.hubviewFlow = true;
        // The flags are tested in a fixed order, so overlaps resolve to the earlier one. For
        // example, creditAccountsRedirection and refused both true open the credits menu, not the
        // refusal page.
        if(out.creditAccountsRedirection){
            // Built with true, where the refusal page's credits button (CreditNwNavigateListener)
            // builds them with false. They are stored under the credits path plus the custom-args
            // suffix before navigating.
            final KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters =
                new KmhMenuPageInitializationParameters(true);
            final String successPageCustomArgsNavigationKey =
                "cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION";
            SessionStore.put(successPageCustomArgsNavigationKey,
                kmhMenuPageInitializationParameters);
            NavigationUtils.navigate("cs//acandpr/creditsnw",
                hostActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
                NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
        }else if(out.domesticBorrowingsVisible){
            // standby credit application
            final AccountDetailNavigator launcher =
                new AccountDetailNavigator(new WeakReference<BaseActivity>(
                    hostActivity));

            launcher.launchServiceOrNavigate(
                "cs//appl/standbycreditapplicationnw/iby1", out, false);
        }else if (out.refused) {
            CustomOkPageOutput output = new CustomOkPageOutput();
            // The server's reason text becomes the page message, shown with the error icon.
            output.message = out.reasonText;
            output.customIconOkImageTypeEnum =
                CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
            final BaseActivity hostActivity2 =
                hostActivity;
            List<CustomOkButton> buttons = new ArrayList<CustomOkButton>();

            // Unlike the overdraft refusal page, this page always gets the menu button.
            final CustomOkButton menuButton = new CustomOkButton();
            menuButton.title =
                GBApplication
                    .getInstance()
                    .getResources()
                    .getString(
                        2131103486);

            menuButton.visible = true;
            menuButton.clickListener = new CreditNwNavigateListener(hostActivity2);
            buttons.add(menuButton);

            final CustomOkButton dismissButton = new CustomOkButton();
            dismissButton.title =
                GBApplication.getInstance().getResources()
                    .getString(2131103580);

            // Always added last and marked not visible; CreditNwDismissListener finishes the host
            // activity.
            dismissButton.visible = false;
            dismissButton.clickListener = new CreditNwDismissListener(hostActivity2);
            buttons.add(dismissButton);
            output.customOkButtonList = buttons;
            // The page title depends only on smeCustomer.
            if (out.smeCustomer) {
                output.pageTitle =
                    hostActivity
                        .getResources()
                        .getString(
                            2131100211);
            } else {
                output.pageTitle =
                    hostActivity.getResources().getString(
                        2131100210);
            }

            final AccountDetailNavigator launcher =
                new AccountDetailNavigator(new WeakReference<BaseActivity>(
                    hostActivity));
            // Uses the same result page path as the overdraft refusal, with this flow's buttons
            // and title.
            launcher.navigateToPage(
                "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult",
                output, null,
                NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
        } else {

            // standby credit apply
            final AccountDetailNavigator launcher =
                new AccountDetailNavigator(new WeakReference<BaseActivity>(
                    hostActivity));
            // Reached only when none of the three flags is set.
            launcher.launchServiceOrNavigate(
                "cs//appl/standbycreditapplicationnw/1", out, false);
        }
    };
}
