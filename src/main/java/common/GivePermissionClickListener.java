package common;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.solrotro.pfm.activity.publicpage.FTUPermissionActivity;

/**
 * The give-permission button of an onboarding permission page. Notifications are turned on in the
 * app's system settings page (request code 1000, which moves the pager on when the user comes
 * back); the location page checks GPS and then asks for the location permission.
 */
public final class GivePermissionClickListener implements View.OnClickListener {
    private final FTUPermissionActivity.PermissionPagerAdapter adapter;
    private final FTUPermissionActivity.PermissionItem item;

    public GivePermissionClickListener(FTUPermissionActivity.PermissionPagerAdapter adapter,
                                       FTUPermissionActivity.PermissionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FTUPermissionActivity activity = adapter.getHostActivity();
        if (item.pageType == FTUPermissionActivity.PermissionPageType.NOTIFICATION_PERM_PAGE) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1000);
        } else {
            activity.checkLocationSettings();
        }
    }
}
