package app.core;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Warning shown when a document e-mail request finds no e-mail address on the customer's profile:
 * OK opens the new e-mail address page, any other button closes the dialog.
 */
public final class NoEmailAddressDialog {

    private NoEmailAddressDialog() {
    }

    public static void show(final WeakReference<BaseActivity> activityRef) {
        final BaseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning),
                activity.getResources().getString(R.string.err_no_email_define_email_hgs),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int which) {
                if (which == -1) {
                    new AccountDetailNavigator(activityRef).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                } else {
                    dialog.dismiss();
                }
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "NO_EMAIL_ERROR_DIALOG");
    }
}
