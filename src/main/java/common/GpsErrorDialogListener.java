package common;

import android.content.Intent;
import android.provider.Settings;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.activity.publicpage.FTUPermissionActivity;

/**
 * The button of the "GPS is off" warning on the onboarding permission page: opens the system
 * location settings (request code 1002, after which the page checks the location again).
 */
public final class GpsErrorDialogListener implements GTDialog.ButtonListener {
    private final FTUPermissionActivity activity;

    public GpsErrorDialogListener(FTUPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        if (activity.warningDialog != null) {
            activity.warningDialog.dismiss();
        }
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1002);
    }
}
