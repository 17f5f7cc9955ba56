/*
 * Static helpers shared by the credit navigator subclass, all reading or changing the current
 * session user. They read the overdraft application item value, return to the dashboard, and show
 * an error dialog. Dismissing that dialog clears isDtyVisible and goes home. Navigation state is
 * kept in SessionStore and in the flags set on AccountDetailNavigator.
 */
package app.core;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

public class DtyBaseHelper {

    /**
     * Returns "" rather than null when dtyExtraInfo or its item value is null. dashboardDTYOutput
     * itself is dereferenced without a check, so it must already be set in the session.
     */
    protected static String getOverdraftItemValue() {
        String result = "";
        if (SessionManager.getInstance().currentUserInfo.dashboardDTYOutput.dtyExtraInfo != null &&
                SessionManager.getInstance().currentUserInfo.dashboardDTYOutput.dtyExtraInfo.overdraftAndCreditApplicationItemValue != null) {
            result = SessionManager.getInstance().currentUserInfo.dashboardDTYOutput.dtyExtraInfo.overdraftAndCreditApplicationItemValue;
        }
        return result;
    }

    protected static void navigateToDashboard(WeakReference<BaseActivity> activity) {
        // Does nothing when the current activity is already the dashboard. Otherwise the sub-menu
        // keys are removed first so they do not carry over into the dashboard.
        if (!(activity.get() instanceof DashBoardActivity)) {
            SessionStore.remove("SUB_MENU_ITEM");
            SessionStore.remove("SUB_MENU_TITLE");
            AccountDetailNavigator navigationHelper = new AccountDetailNavigator(new WeakReference<>(activity.get()));
            // CLEAR_TOP together with SINGLE_TOP reuses an existing dashboard instance in the back
            // stack and finishes the activities above it, instead of stacking a new copy.
            navigationHelper.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            navigationHelper.launchServiceOrNavigate("cs//dashboard", null, false);
        }
    }

    protected static void showNoAddressErrorDialog(BaseActivity activity) {
        String pageTitle = activity.getResources().getString(R.string.infoErrorTitle);
        String content = activity.getResources().getString(R.string.dtyScreenError);
        String buttonText = activity.getResources().getString(R.string.dtyScreenContinue);

        final GTDialog dialog = GTDialog.newInstanceWithButtons(pageTitle, content, GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.DEFAULT, buttonText, null);

        final GTDialog dlg = dialog;

        if(dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }


        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int buttonId) {
                // Whichever button is pressed, the dialog is dismissed, the visibility flag is
                // cleared and the user goes to the dashboard.
                dlg.dismiss();
                hideDtyAndGoToDashboard(activity);
            }
        };

        // Errors from show are caught and ignored. In that case no button can be pressed, so the
        // flag is left unchanged.
        try {
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        } catch (Throwable ignore){

        };
    }


    protected static void hideDtyAndGoToDashboard(BaseActivity activity) {
        // The flag is cleared before navigating, so it is already false when the dashboard is
        // requested.
        SessionManager.getInstance().currentUserInfo.isDtyVisible = false;
        navigateToDashboard(new WeakReference<BaseActivity>(activity));
    }

}
