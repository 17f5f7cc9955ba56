/*
 * This activity runs a first-use pager that asks only for the permissions still missing.
 * Notification is asked first, then fine location, which needs API 23 or higher. When no page is
 * needed, or the last page is passed, it stores "Y" under PERMISSON_FTU_KEY and finishes.
 * createContentView builds the page list. The inner adapter inflates each page and attaches its
 * click listeners. The permission result for code 111, activity results 1000 and 1001, the
 * settings dialog and checkLocationSettings all go back to goToNextPage, which advances the pager
 * or ends. State shared by these steps is viewPager, parameters (set in applySavedData, read when
 * pages are built) and warningDialog.
 */
package com.solrotro.pfm.activity.publicpage;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.FTUPermissionParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.ViewPagerForFTU;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import java.util.ArrayList;

import common.ChangeLanguageClickListener;
import common.DismissPermissionClickListener;
import common.GivePermissionClickListener;
import common.GpsErrorDialogListener;
import common.PermissionRequester;

import app.core.PreferenceStore2;

public class FTUPermissionActivity extends BaseAppStepActivity implements PermissionRequester.ResultListener {
    private FTUPermissionParameters parameters;
    private ViewPagerForFTU viewPager;
    public GTDialog warningDialog;
    /**
     * onActivityResult matches these codes. 1000 and 1001 advance the pager, and 1002 checks the
     * location settings again. checkLocationSettings passes 1001 as a literal to
     * showSettingsDialog.
     */
    private final int REQUEST_NOTIFICATION_PERMISSION = 1000;
    private final int REQUEST_LOCATION_PERMISSION = 1001;
    private final int REQUEST_GPS_SETTINGS = 1002;

    /**
     * This static accessor gives code that holds only the activity access to the pager wrapper. It
     * returns null until createContentView has run.
     */
    public static ViewPagerForFTU getViewPager(FTUPermissionActivity activity) {
        return activity.viewPager;
    }

    public enum PermissionPageType {
        LOCATION_PERM_PAGE,
        NOTIFICATION_PERM_PAGE
    }

    /**
     * This is an inner class, so every page it builds can reach the host activity through
     * getHostActivity. The listeners get the adapter itself.
     */
    public final class PermissionPagerAdapter extends PagerAdapter {

        public ArrayList<PermissionItem> items;

        PermissionPagerAdapter(ArrayList<PermissionItem> location) {
            // The list passed in is stored as is, not copied. Changes made to it through items are
            // visible to getCount.
            items = location;
        }

        public FTUPermissionActivity getHostActivity() {
            return FTUPermissionActivity.this;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // A page view is its own key, since instantiateItem(View, int) returns the inflated
            // layout as the page object.
            return arg0 == arg1;
        }

        /**
         * Each page is inflated, filled from items.get(position), given its listeners and added to
         * the container. The layout itself is returned as the page key that isViewFromObject
         * compares against. Position must be below getCount.
         */
        @Override
        public final Object instantiateItem(View container, int position) {
            LayoutInflater vi =
                    (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = vi.inflate(R.layout.activity_content_ftu_permission_layout, null);
            // This plain tag names the page by position, for example "Pager_1" for the second
            // page. The keyed setTag calls below do not overwrite it.
            layout.setTag("Pager_" + position);
            final TextView titleView = (TextView) AppConnectInternal.findViewById(layout, R.id.permissionHeader);
            final TextView descriptionView = (TextView) AppConnectInternal.findViewById(layout, R.id.permissionDescText);
            final Button giveButton = (GBButton) AppConnectInternal.findViewById(layout, R.id.permissionButton);
            final Button dismissButton = (GBButton) AppConnectInternal.findViewById(layout, R.id.dismissButton);
            dismissButton.setOnClickListener(new DismissPermissionClickListener(this));

            final ImageView notificationImg = (ImageView) AppConnectInternal.findViewById(layout, R.id.notificationAnimationFrame);
            final ImageView locationImg = (ImageView) AppConnectInternal.findViewById(layout, R.id.locationAnimationFrame);
            final PermissionItem item = items.get(position);
            titleView.setText(item.title);
            descriptionView.setText(item.description);
            giveButton.setOnClickListener(new GivePermissionClickListener(this, item));

            Button changeLangButton = (Button) AppConnectInternal.findViewById(layout, R.id.changeLanguage);
            changeLangButton.setOnClickListener(new ChangeLanguageClickListener(this));

            // The change-language button shows by default when applySavedData left parameters
            // null. Otherwise the showChangeLanguage flag decides.
            boolean showChangeLanguage = true;
            if (FTUPermissionActivity.this.parameters != null) {
                showChangeLanguage = FTUPermissionActivity.this.parameters.showChangeLanguage;
            }
            if (showChangeLanguage) {
                changeLangButton.setVisibility(View.VISIBLE);
            } else {
                changeLangButton.setVisibility(View.GONE);
            }

            // The page type picks which image shows. It is also stored as a keyed tag under
            // R.id.permissionHeader, so the page's type can be read back from its view.
            if (item.pageType == PermissionPageType.LOCATION_PERM_PAGE) {
                notificationImg.setVisibility(View.GONE);
                locationImg.setVisibility(View.VISIBLE);
                layout.setTag(R.id.permissionHeader, PermissionPageType.LOCATION_PERM_PAGE);
            } else {
                //if notification
                if (item.pageType == PermissionPageType.NOTIFICATION_PERM_PAGE) {
                    notificationImg.setVisibility(View.VISIBLE);
                    locationImg.setVisibility(View.GONE);
                    notificationImg.findViewById(R.id.notificationButtonOpen);
                    layout.setTag(R.id.permissionHeader, PermissionPageType.NOTIFICATION_PERM_PAGE);
                }
            }
            ((ViewPager) container).addView(layout);
            return layout;
        }

        @Override
        public final void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public final void restoreState(Parcelable p, ClassLoader c) {

        }

        /**
         * No adapter state is kept, so restoreState has nothing to read back.
         */
        @Override
        public final Parcelable saveState() {
            return null;
        }
    }

    /**
     * The constructor is private, so items are created only within FTUPermissionActivity. title,
     * description and permission are package-visible.
     */
    public static final class PermissionItem {
        String title;
        String description;
        public int requestCode;
        String permission;
        public PermissionPageType pageType;

        private PermissionItem() {
        }
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Lay the content out behind a transparent status bar
        int uiOptions = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The light status bar flag exists only from API 23 (M). Older devices get only the layout
        // flags.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(uiOptions);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public final void applySavedData(BaseOutputBean inputBean, BaseOutputBean outputBean) {
        // A null inputBean leaves parameters null. Any other bean type than
        // FTUPermissionParameters fails the cast with a ClassCastException.
        parameters = (FTUPermissionParameters) inputBean;
    }

    @Override
    protected final void onBundleReady(Bundle extras) {
        stepFlowEnabled = false;
    }

    @Override
    protected final int getHeaderTitleResId() {
        return 0;
    }

    @Override
    public final int getBackgroundColor() {
        return 0;
    }

    public final boolean isOnboardingPage() {
        return true;
    }

    public final boolean isPublicPage() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    protected final boolean hasToolbar() {
        return false;
    }

    @Override
    public final View createContentView() {
        View layout = View.inflate(FTUPermissionActivity.this, R.layout.activity_content_ftu_container_layout, null);
        viewPager = (ViewPagerForFTU) AppConnectInternal.findViewById(layout, R.id.viewPagerWithPosition);
        // The skip button is hidden (the built pager has no back or next buttons), so pages change
        // from code such as goToNextPage.
        viewPager.skipButton.setVisibility(View.GONE);
        // The pager fills the container and the page dots stay hidden
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewPager.viewPager.getLayoutParams();
        layoutParams.bottomMargin = 0;
        viewPager.viewPager.setLayoutParams(layoutParams);
        ((RelativeLayout) viewPager.findViewById(R.id.dotRelativeLayout)).setVisibility(View.GONE);
        // There are at most two pages, and the order they are added sets the page order. For
        // example, with notifications off and location denied on API 23+, the notification page is
        // at position 0 and the location page is at position 1.
        ArrayList<PermissionItem> items = new ArrayList<>(2);
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            PermissionItem notification_perm = new PermissionItem();
            notification_perm.description = getResources().getString(R.string.onboarding_notification_explanation_text);
            notification_perm.title = getResources().getString(R.string.onboarding_notification_text);
            // The notification page uses no runtime permission request, so it carries code -1 and
            // a null permission.
            notification_perm.requestCode = -1;
            notification_perm.pageType = PermissionPageType.NOTIFICATION_PERM_PAGE;
            notification_perm.permission = null;
            items.add(notification_perm);
        }
        // Below API 23 the location page is never added, so the list can hold the notification
        // page alone or be empty.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                PermissionItem item = new PermissionItem();
                item.description = getResources().getString(R.string.onboarding_location_explanation_text);
                item.title = getResources().getString(R.string.onboarding_location_text);
                // Code 111 is the one onPermissionResult and PermissionRequester.request in
                // checkLocationSettings use.
                item.requestCode = 111;
                item.pageType = PermissionPageType.LOCATION_PERM_PAGE;
                item.permission = Manifest.permission.ACCESS_FINE_LOCATION;
                items.add(item);
            }
        }
        // With no missing permission, no adapter is set. The flag is stored and the activity
        // finishes, but a layout is still returned, as this method requires.
        if (items.size() > 0) {
            PermissionPagerAdapter adapter = new PermissionPagerAdapter(items);
            viewPager.setAdapter(adapter);
        } else {
            PreferenceStore2.putString3(this, "PERMISSON_FTU_KEY", "Y");
            finish();
        }

        return layout;
    }


    /**
     * Suppose there are two pages and the current page is 0. Then 2 > 1 is true, so the pager
     * moves to page 1. From page 1, 2 > 2 is false, so the flag is stored and the activity
     * finishes. A missing adapter fails the instanceof test and finishes the same way.
     */
    public final void goToNextPage() {
        PagerAdapter adapter = viewPager.viewPager.getAdapter();
        final int currentItem = viewPager.viewPager.getCurrentItem();
        if (adapter instanceof PermissionPagerAdapter) {
            if (adapter.getCount() > currentItem + 1) {
                viewPager.setCurrentItem(currentItem + 1);
            } else {
                PreferenceStore2.putString3(this, "PERMISSON_FTU_KEY", "Y");
                finish();
            }
        } else {
            PreferenceStore2.putString3(this, "PERMISSON_FTU_KEY", "Y");
            finish();
        }
    }

    /**
     * messageId is used as the message text itself. requestCode comes back to onActivityResult
     * after the settings screen closes.
     */
    public final void showSettingsDialog(String messageId, final int requestCode) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning),
                messageId,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT,
                getResources().getString(R.string.open_settings), getResources().getString(R.string.cancel));
        // The warning-image flag is added only when the dialog already has an arguments bundle.
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int requestId) {
                // The positive button opens this app's details screen in system settings. Any
                // other button skips the page and advances.
                if (requestId == Dialog.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, requestCode);
                } else {
                    dialog.dismiss();
                    goToNextPage();
                }
            }
        };
        // When the activity is stopped, no dialog is shown, so neither branch of the listener can
        // run and the pager stays on its page.
        if (ActivityStatus.STOPPED != this.activityStatus) {
            dialog.show(this.getSupportFragmentManager(), "COMMON_INFO_DIALOG");
        }
    }

    @Override
    public final void onPermissionResult(int permissionCode, boolean granted) {
        // Only code 111, which the location request uses, advances the pager, granted or not.
        if (111 == permissionCode) {
            goToNextPage();
        }
    }

    /**
     * super runs first. Request codes other than the three listed are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_NOTIFICATION_PERMISSION:
            case REQUEST_LOCATION_PERMISSION:
                goToNextPage();
                break;
            case REQUEST_GPS_SETTINGS:
                checkLocationSettings();
                break;
        }
    }

    @Override
    protected final void onPageResume() {
        super.onPageResume();
    }

    @Override
    protected final void onPagePause() {
        super.onPagePause();
    }

    /**
     * The order of checks is: GPS off, then the rationale flag, then the permission check. Only
     * the first one that holds acts. When GPS is on and the device is below API 23, nothing
     * happens.
     */
    public final void checkLocationSettings() {
        LocationManager locationManager = (LocationManager) FTUPermissionActivity.this.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Any earlier warning is dismissed first, so repeated calls, such as on return from
        // settings with code 1002, leave at most one GPS dialog stored in warningDialog.
        if (this.warningDialog != null) {
            this.warningDialog.dismiss();
        }
        if (!gpsEnabled) {
            this.warningDialog = showInfoDialog(
                    getResources().getString(R.string.warning),
                    getResources().getString(R.string.find_garanti_gps_error));
            // The dialog is kept in warningDialog, so the next call can dismiss it before deciding
            // again.
            this.warningDialog.buttonListener = new GpsErrorDialogListener(this);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (FTUPermissionActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // This passes 1001 so that returning from settings reaches goToNextPage
                    // through onActivityResult, whether or not permission was granted.
                    showSettingsDialog(getResources().getString(R.string.location_permission_not_granted), 1001);
                } else if (ContextCompat.checkSelfPermission(FTUPermissionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    // The result comes back through onPermissionResult with code 111, which
                    // advances the pager.
                    PermissionRequester.request(FTUPermissionActivity.this, 111);
                } else {
                    // Gerek kalmamış iznin.
                    goToNextPage();
                }
            }
        }
    }
}
