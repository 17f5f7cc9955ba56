/*
 * Builds the SME dashboard: a three-page pager with a tab strip under a header container, then a
 * first-use chain that shows at most one prompt per creation, gated by coachmark flags. After that
 * it runs a pending navigation request taken from init parameters or intent extras. Last, it
 * starts a location listener and a 3-second timer whose finish collects device data and posts it
 * together with the last known location. The session profile object reached through
 * performStop.write().MediaBrowserCompat$CustomActionResultReceiver is read and changed almost
 * everywhere, for example dashboardDidAppear, refetchPhoto and notificationStatus. The push
 * receiver registered in RemoteActionCompatParcelizer(Bundle) is unregistered in T_, which also
 * stops the listener and cancels the timer.
 */
package com.solrotro.pfm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.UserProfileCommonInfo;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobileCommonOutput;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.NotificationCenterPageOutput;
import com.solrotro.android.common.pageinitializationparameters.ProfileInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.dialog.ProgressDialogFragment;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.widget.NotificationView;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.mobilebanking.smartassistance.data.model.output.NavigationResponse;
import com.solrotro.mobilebanking.smartassistance.data.model.output.UGIOpeningType;
import com.solrotro.mobilebanking.smartassistance.data.model.output.UGIPageInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.fragment.FTUDialogFragment;
import com.solrotro.pfm.fragment.base.BaseSmeFragment;
import com.solrotro.pfm.fragment.sme.FTUSmeSlideAnimationDialogFragment;
import com.solrotro.pfm.fragment.sme.FTUSmeTabAnimationDialogFragment;
import com.solrotro.pfm.fragments.transhub.TransactionHubBaseFragment;
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.input.dashboard.ProfilePhotoTimestampInput;
import com.solrotro.pfm.input.devicedatacollection.MobileDeviceDataCollectionFeedMobileInput;
import com.solrotro.pfm.input.moneytransfers.corp.CorporateRecordsFilterMobileInput;
import com.solrotro.pfm.input.notification.NotificationCenterListMobileInput;
import com.solrotro.pfm.input.notification.NotificationOperationsMobileInput;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.dashboard.ProfilePhotoOutput;
import com.solrotro.pfm.output.dashboard.ProfilePhotoTimestampOutput;
import com.solrotro.pfm.output.notification.NotificationCenterMobileOutput;
import com.solrotro.pfm.output.notification.NotificationCountOutput;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.utils.CoachmarkUtils;
import com.solrotro.utils.omniture.common.Value;
import com.solrotro.widget.ExtendedViewPager;
import com.solrotro.widget.dashboard.DashboardGeneralStatusFragment;
import com.solrotro.widget.dashboard.DashboardHeaderContainer;
import com.solrotro.widget.dashboard.DashboardIncomeMoneyFragment;
import com.solrotro.widget.dashboard.DashboardOutGoingMoneyFragment;
import com.solrotro.widget.modaldialog.ModalDialog;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.AbstractCollection;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import o.APMRecordRoomDao;
import o.AppCompatSpinner;
import o.AppConnectCrashReporting;
import o.ContentTooLongException;
import o.DataDispatcher;
import o.EventNameStartsWithRule;
import o.EventNameWhitespaceRule;
import o.GeolocationHandler;
import o.GoalDataDBI;
import o.HttpException;
import o.HttpHost;
import o.IVideo$IExternalCameraConfig;
import o.LiveDataUtils;
import o.RegularGoldSavingConfirmInput;
import o.RetentionPolicy;
import o.UriValidator;
import o.WorkQuery;
import o.addPartnerParameter;
import o.checkContext;
import o.clean;
import o.flagActionItems;
import o.getAddress;
import o.getNanoTime;
import o.getPackageManager;
import o.getRecycledViewPool;
import o.nextJobSchedulerIdWithRange;
import o.onClick;
import o.onFragmentActivityCreated;
import o.performAttach;
import o.performDestroy;
import o.performDetach;
import o.performStop;
import o.removeExpiredGoals;
import o.removeExpiredGoals$3;
import o.removeExpiredGoals$4;
import o.resetSessionAttributes;
import o.setAlignmentMode;
import o.setArguments;
import o.setExitTransition;
import o.setGender;
import o.setNationalId;
import o.setProductDescription;
import o.setReferrer;
import o.setShowDividers;
import o.startCapture;

/**
 * Implements the location callback, the header-container listener and three further callback
 * interfaces, so the header buttons, the tab FTU dialog and location fixes all call back into this
 * activity.
 */
public class DashboardSmeActivity extends BaseActivity implements LocationListenerImpl.LocationUpdateListener, DashboardHeaderContainer.IconCompatParcelizer, DataDispatcher, setGender, setNationalId {

    /**
     * Assigned in isPlayable; later code such as the notification badge update and the coachmark
     * posts dereference it without a null check, so they rely on isPlayable having run first.
     */
    public DashboardHeaderContainer headerContainer;
    private TabLayout tabLayout;
    private ExtendedViewPager viewPager;
    /**
     * Stays empty unless init parameters or intent extras supply a target; write(...) treats an
     * empty value as "no navigation" and returns false.
     */
    private String targetActivity = "";
    /**
     * One-shot flag: onNewIntent sets it so that the next u_ skips the tab, notification and
     * location refresh. u_ clears it, and so does write(...) when it is given an empty target.
     */
    private boolean skipResume = false;
    /**
     * Null unless read(BaseOutputBean, BaseOutputBean) has stored it; when null,
     * IconCompatParcelizer(Bundle) takes the navigation request from the intent extras instead.
     */
    private DashboardInitializationParameters initParameters;
    /**
     * Null until the first location fix; while it is null the data-collection feed is sent without
     * the three geolocation fields.
     */
    private Location lastLocation;
    private LocationListenerImpl locationListener;
    /**
     * Created in the constructor, started at the end of IconCompatParcelizer(Bundle) and cancelled
     * in T_, so collection only fires if the activity survives about 3 seconds after setup.
     */
    private CountDownTimer dataCollectionTimer;
    /**
     * Public so other code can assign it; when it is null the assets-and-debts prompt in the
     * first-use chain is never chosen.
     */
    public ModalDialog modalDialog;

    /**
     * Round-trips through saved instance state under DATA_COLLECTION_SERVICE_ALREADY_CALLED: it is
     * restored in IconCompatParcelizer(Bundle) and written in read(Bundle).
     */
    private boolean dataCollectionCalled = false;

    /**
     * Receives the collected device attributes once the timer's finish has handed this listener to
     * setReferrer.IconCompatParcelizer. It copies them field by field into a feed input and sends
     * that input with no result handling.
     */
    setReferrer.write deviceDataCollectionListener = new setReferrer.write() {
        @Override
        public final void IconCompatParcelizer(addPartnerParameter parameter) {
            // A null parameter means nothing was collected, so no request is built or sent.
            if (parameter != null) {
                try {
                    // Each input field is filled from one attribute of the collected parameter, so
                    // changing the mapping below changes what the feed request reports.
                    MobileDeviceDataCollectionFeedMobileInput input = new MobileDeviceDataCollectionFeedMobileInput();
                    // The device identifier is resolved through reflection
                    Object deviceIdProvider;
                    // Looks up a provider object by calling a static no-argument method named
                    // read, via reflection, on the class the RetentionPolicy helper returns.
                    try {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        deviceIdProvider = ((Class) RetentionPolicy.RemoteActionCompatParcelizer(182
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (android.os.Process.myPid() >> 22) + 16,
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0)))).getMethod("read", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        // Reflection wraps a failure inside the invoked method in another
                        // exception; rethrowing the cause passes the real error to the outer
                        // catch. When there is no cause, the original throwable is rethrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    String deviceId;
                    // Calls fromMediaItem(Context) on the provider with this activity to get the
                    // identifier string; failures are unwrapped the same way as above.
                    try {
                        Object[] arguments = {DashboardSmeActivity.this};
                        deviceId = (String) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(TextUtils.indexOf("", '0')
                                + 184, 16 - TextUtils.getTrimmedLength(""), (char) TextUtils.getCapsMode("", 0, 0)))
                                .getMethod("fromMediaItem", Context.class).invoke(deviceIdProvider, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    input.uniqueDeviceIdentifier = deviceId;
                    input.phoneModel = parameter.getBundle;
                    input.operatingSystemVersion = parameter.getTitle;
                    input.rootedOrJailbroken = parameter.getIconUri;
                    input.tablet = parameter.getIconBitmap;
                    // Unlike the other fields, the user agent is computed here from this activity
                    // rather than copied from the parameter.
                    input.userAgent = setReferrer.read(DashboardSmeActivity.this);
                    input.screenResolution = parameter.containsKey;
                    input.verifyAppsChecked = parameter.fromMediaMetadata;
                    input.unknownSourcesChecked = parameter.fromMediaDescription;
                    input.smsForwardingAppsPackageNameList = parameter.getBitmap;
                    input.vpnAccessAppsPackageNameList = parameter.size;
                    input.drawOverOtherAppsPackageNameList = parameter.getMediaId;
                    // The location comes from RemoteActionCompatParcelizer(Location); if the timer
                    // finishes before any fix arrives, these three fields stay unset.
                    if (lastLocation != null) {
                        input.geoLocationProvider = lastLocation.getProvider();
                        input.geoLocationLatitude = Double.toString(lastLocation.getLatitude());
                        input.geoLocationLongitude = Double.toString(lastLocation.getLongitude());
                    }
                    input.wifiOn = parameter.getString;
                    input.wifiDetailInfo = parameter.getRating;
                    input.macAddress = parameter.getSubtitle;
                    input.ipAddress = parameter.isPlayable;
                    input.gsmNetworkConnected = parameter.MediaBrowserCompat$SearchResultReceiver;
                    input.runningUniquePackagesCount = parameter.getLong;
                    input.installedUniquePackagesCount = parameter.toString;
                    input.deviceStorageFreePercentage = parameter.getDescription;
                    input.externalStorageFreePercentage = parameter.MediaDescriptionCompat;
                    input.applicationMemoryFreePercentage = parameter.MediaBrowserCompat$ItemReceiver;
                    input.deviceMemoryFreePercentage = parameter.isBrowsable;
                    input.languageAndLocale = parameter.MediaMetadataCompat;
                    input.cpuUsagePercentage = parameter.fromMediaItemList;
                    input.orientation = parameter.getMediaUri;
                    input.deviceBatteryAvailablePercentage = parameter.describeContents;
                    input.alwaysFinishActiviesChecked = parameter.writeToParcel;
                    input.deviceTelephonyFeatureAvaliable = parameter.getFlags;
                    input.simCardAvaliable = parameter.getMediaMetadata;
                    input.applicationPackageName = parameter.MediaBrowserCompat$MediaItem;
                    input.applicationVersion = parameter.fromMediaItem;
                    input.androidManifestVersionCode = parameter.read;
                    input.androidManifestVersionName = parameter.IconCompatParcelizer;
                    input.applicationInstalledDate = parameter.write;
                    input.applicationLastUpdatedDate = parameter.onReceiveResult;
                    input.applicationCertificateHashCode = parameter.RemoteActionCompatParcelizer;
                    input.applicationInDebugState = parameter.getExtras;
                    input.applicationRunOnSimulator = parameter.getMediaDescription;
                    input.androidId = parameter.MediaBrowserCompat$CustomActionResultReceiver;
                    // The request is sent with empty success and error callbacks, so its outcome
                    // never touches the UI or any state in this activity.
                    new ServiceLauncher(new WeakReference(DashboardSmeActivity.this)).RemoteActionCompatParcelizer(input, new WorkQuery(), new ServiceLauncher.ItemReceiver() {
                        @Override
                        public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                        }
                    }, new ServiceLauncher.write() {
                        @Override
                        public final void write(ErrorOutput errorOutput) {
                        }
                    });
                } catch (Throwable th) {
                    // Catches every failure in building or sending, including the reflection
                    // lookups, logs it, and sends nothing.
                    GBLogger.write("onDeviceDataCollected", "Unexpected error occured: ".concat(String.valueOf(th)));
                }
            }
        }
    };

    /**
     * Registered for the "push-notification-receive" action in
     * RemoteActionCompatParcelizer(Bundle) and unregistered in T_. While registered, every
     * incoming push refreshes the unread badge.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Stores null under PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP through the same helper that
            // later stores the salary FTU dates.
            checkContext.MediaBrowserCompat$CustomActionResultReceiver(DashboardSmeActivity.this, "PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP", null);
            fetchNotificationCount();
            String refreshKey = TransactionCompleteActivity.fromMediaItem;
            Boolean refresh = Boolean.TRUE;
            // Puts TRUE under the two TransactionCompleteActivity keys. u_ reads the fromMediaItem
            // key back into containsKey, so the next resume scrolls every dashboard page back to
            // the top.
            setExitTransition.read(refreshKey, refresh);
            setExitTransition.read(TransactionCompleteActivity.getFlags, refresh);
        }
    };

    /**
     * Builds the data-collection timer: a 3000 ms countdown with 1000 ms ticks. onTick is empty,
     * so only onFinish has any effect.
     */
    public DashboardSmeActivity() {
        dataCollectionTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public final void onFinish() {
                // Locks on the activity, the same monitor that v_ and ad_ hold while they change
                // the progress dialog.
                synchronized (DashboardSmeActivity.this) {
                    try {
                        // Starts collection; the collected data arrives later in
                        // deviceDataCollectionListener.
                        setReferrer.IconCompatParcelizer(deviceDataCollectionListener);
                    } catch (Exception e) {
                        // The exception is dropped, and a fixed message is logged only when
                        // GBApplication.onReceiveResult() is true.
                        String message = "Unexpected error";
                        if (GBApplication.onReceiveResult()) {
                            GBLogger.IconCompatParcelizer("DeviceDataCollection", TextUtils.isEmpty(message) ? "" : message, GBLogger.Level.DEBUG);
                        }
                    }
                }
            }

            @Override
            public final void onTick(long millisUntilFinished) {
            }
        };
    }

    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Sets the application-wide GBApplication.isBrowsable field to a fixed value each time
        // parameters are delivered.
        GBApplication.isBrowsable = "garanti.login";
        this.initParameters = (DashboardInitializationParameters) baseOutputBean;
    }

    @Override
    public final void RemoteActionCompatParcelizer(Bundle bundle) {
        this.getString = false;
        // Fires only while dashboardDidAppear is still false and a tracking code exists. Because
        // the next statement sets the flag, the code is sent at most once per profile object.
        if (performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.dashboardDidAppear && !TextUtils.isEmpty(((UserProfileCommonInfo) performStop.write().MediaBrowserCompat$CustomActionResultReceiver).trackingCode)) {
            GeolocationHandler.read(((UserProfileCommonInfo) performStop.write().MediaBrowserCompat$CustomActionResultReceiver).trackingCode);
        }
        if (performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null) {
            performStop.write().MediaBrowserCompat$CustomActionResultReceiver.dashboardDidAppear = true;
        }
        // Asks the server whether the stored photo is stale. On refetchPhoto=true it starts
        // fetchProfilePhoto and clears the flag right away, before the asynchronous fetch
        // completes.
        new ServiceLauncher(new WeakReference(this)).RemoteActionCompatParcelizer(new ProfilePhotoTimestampInput(UriValidator.IconCompatParcelizer(this)), new getRecycledViewPool(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                ProfilePhotoTimestampOutput profilePhotoTimestampOutput = (ProfilePhotoTimestampOutput) baseOutputBean;
                performStop.write().MediaBrowserCompat$CustomActionResultReceiver.refetchPhoto = profilePhotoTimestampOutput.getRefetchPhoto();
                if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.refetchPhoto) {
                    fetchProfilePhoto();
                    performStop.write().MediaBrowserCompat$CustomActionResultReceiver.refetchPhoto = false;
                }
            }
        }, ContentTooLongException.read);
        onClick.read companion = onClick.read;
        onClick.IconCompatParcelizer().MediaBrowserCompat$CustomActionResultReceiver();
        // Each call registers the receiver again, and T_ removes it, so the two must stay paired.
        setShowDividers.IconCompatParcelizer(this).read(this.notificationReceiver, new IntentFilter("push-notification-receive"));
    }

    @Override
    public final View isPlayable() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_content_dashboard_sme, null);
        this.headerContainer = (DashboardHeaderContainer) AppConnectInternal.findViewById(inflate, R.id.dahsboardStatusBarContainer);
        this.headerContainer.setiDashboardHeaderContainerListener(this);
        // Search is shown for retail users when GBApplication.getFlags is true and for corporate
        // users when GBApplication.describeContents is true; this line assumes the profile object
        // is present.
        this.headerContainer.setSearchViewVisibiliy((!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate && GBApplication.getFlags) || (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate && GBApplication.describeContents));
        // The assistant icon needs both virtualAssistantEnabled and dashboardDidAppear, which
        // RemoteActionCompatParcelizer(Bundle) sets. If that flag is still false when this runs,
        // the icon stays hidden.
        this.headerContainer.setMiaVisibility(performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.virtualAssistantEnabled && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.dashboardDidAppear);
        this.viewPager = (ExtendedViewPager) AppConnectInternal.findViewById(inflate, R.id.dashboardViewPager);
        this.tabLayout = (TabLayout) AppConnectInternal.findViewById(inflate, R.id.dashboardSlidingTabs);
        // The adapter holds the three page fragments: general status, incoming and outgoing money.
        // h_ and resetDashboardScroll read them at positions 0, 1 and 2.
        performAttach dashboardPagerAdapter = new performAttach(this, describeContents());
        this.viewPager.setAdapter(dashboardPagerAdapter);
        this.viewPager.setCurrentItem(0);
        // The page-name result and the two string lookups after it are computed and then
        // discarded.
        h_();
        getResources().getString(R.string.page_name_separator);
        getResources().getString(R.string.page_name_sme_general_status_tab);
        // Converts a 10 dp margin to pixels, rounding to nearest: at density 2.625 that is 26.25 +
        // 0.5 = 26.75, truncated to 26 px.
        this.viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 10.0f + 0.5f));
        this.viewPager.addOnPageChangeListener(new ViewPager.read() {
            @Override
            public final void onPageScrolled(int i, float f, int i1) {
            }

            @Override
            public final void onPageSelected(int i) {
                ((performAttach) DashboardSmeActivity.this.viewPager.getAdapter()).MediaBrowserCompat$CustomActionResultReceiver(i);
                if (i == 0) {
                    DashboardSmeActivity.this.getResources().getString(R.string.page_name_sme_dashboard);
                    DashboardSmeActivity.this.getResources().getString(R.string.page_name_separator);
                    DashboardSmeActivity.this.getResources().getString(R.string.page_name_sme_general_status_tab);
                } else if (i == 1) {
                    DashboardSmeActivity.this.getResources().getString(R.string.page_name_sme_dashboard);
                    DashboardSmeActivity.this.getResources().getString(R.string.page_name_separator);
                    DashboardSmeActivity.this.getResources().getString(R.string.page_name_sme_incoming_tab);
                } else if (i == 2) {
                    DashboardSmeActivity.this.getResources().getString(R.string.page_name_sme_dashboard);
                    DashboardSmeActivity.this.getResources().getString(R.string.page_name_separator);
                    DashboardSmeActivity.this.getResources().getString(R.string.page_name_sme_outgoing_tab);
                }
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }
        });
        // Links the tabs to the pager, so tab titles and selection follow the adapter's pages.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The status-bar color call exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(flagActionItems.write(this, R.color.transparent));
        }
        // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        getWindow().getDecorView().setSystemUiVisibility(1280);
        // The birthday video is built and attached only when isBirthdayPopupAvailable confirms the
        // flag and a content URL; onBackPressed later tears it down through
        // getPackageManager.write.
        if (isBirthdayPopupAvailable()) {
            String popupContentURL = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.birthdayPopupInfo.getPopupContentURL();
            getPackageManager birthdayVideo = new getPackageManager();
            birthdayVideo.read = popupContentURL;
            birthdayVideo.write(this);
        }
        return inflate;
    }

    @Override
    public final void IconCompatParcelizer(Bundle bundle) {
        ai_().fromMediaItem();
        super.IconCompatParcelizer(bundle);
        // The first run shows the video FTU. The slide FTU needs video and tab marked but not
        // slide; the tab FTU is marked by getQueueId. If video is marked but tab is not, none of
        // the three branches runs.
        if (!CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.SME_VIDEO_FTU)) {
            AppCompatSpinner appCompatSpinner = new AppCompatSpinner(describeContents());
            FTUDialogFragment.newInstance(R.layout.fragment_content_sme_ftu, "sme_ftu").show(appCompatSpinner, "SmeFTUDialogFragment");
            CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(this, CoachmarkUtils.CoachMarkEnum.SME_VIDEO_FTU);
        } else if (CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.SME_VIDEO_FTU) && CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.SME_TAB_FTU) && !CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.SME_SLIDE_FTU)) {
            h_();
            getResources().getString(R.string.page_name_separator);
            getResources().getString(R.string.page_name_sme_tab_scroll);
            AppCompatSpinner appCompatSpinner2 = new AppCompatSpinner(describeContents());
            FTUSmeSlideAnimationDialogFragment.write().show(appCompatSpinner2, "FTUSmeSlideAnimationDialogFragment");
            CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(this, CoachmarkUtils.CoachMarkEnum.SME_SLIDE_FTU);
        } else if (CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.SME_VIDEO_FTU) && CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.SME_TAB_FTU) && CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.SME_SLIDE_FTU)) {
            try {
                // With every SME FTU done, the my-status prompt comes next for non-corporate users
                // and is posted 500 ms later so it appears after layout.
                if (!CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.MY_STATUS_FTU) && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
                    getPlaybackState().postDelayed(new getAddress(this), 500L);
                    CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(this, CoachmarkUtils.CoachMarkEnum.MY_STATUS_FTU);
                } else {
                    boolean showAssetsDebts;
                    // The assets-and-debts prompt needs all of these: not yet shown, not
                    // corporate, a modalDialog whose read value is not in
                    // ModalDialog.IconCompatParcelizer, and an ASSETS_DEBTS entry in the product
                    // description.
                    if (CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.ASSETS_DEBTS_RENEWED) || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate || this.modalDialog == null || ModalDialog.IconCompatParcelizer.contains(this.modalDialog.read)) {
                        showAssetsDebts = false;
                    } else {
                        setProductDescription.read companion = setProductDescription.write;
                        // Creates the shared setProductDescription instance on first use, so the
                        // read just below returns a non-null value.
                        if (setProductDescription.read() == null) {
                            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
                        }
                        setProductDescription productDescription = setProductDescription.read();
                        RegularGoldSavingConfirmInput.checkNotNull(productDescription);
                        showAssetsDebts = productDescription.RemoteActionCompatParcelizer(DynamicTransactionHubType.ASSETS_DEBTS) != null;
                    }
                    if (showAssetsDebts) {
                        // Posted with a 1000 ms delay and marked at once, so it is shown at most
                        // once.
                        getPlaybackState().postDelayed(new clean(this), 1000L);
                        CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(this, CoachmarkUtils.CoachMarkEnum.ASSETS_DEBTS_RENEWED);
                    } else if (!CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.KOLAS_DEFINITION_POPUP)) {
                        new KolasFTUDialog();
                        KolasFTUDialog.IconCompatParcelizer().show(describeContents(), "");
                        CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(this, CoachmarkUtils.CoachMarkEnum.KOLAS_DEFINITION_POPUP);
                    } else if (performStop.write() == null || performStop.write().MediaBrowserCompat$CustomActionResultReceiver == null || !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.virtualAssistantEnabled || CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.NEW_UGI)) {
                        // The shake coachmark also requires ugiShakeEnabled; it is posted on the
                        // header view so it runs after that view is laid out.
                        if (performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.virtualAssistantEnabled && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.ugiShakeEnabled && !CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.SHAKE_COACHMARK)) {
                            this.headerContainer.fromMediaItem.post(new HttpException(this));
                            CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(this, CoachmarkUtils.CoachMarkEnum.SHAKE_COACHMARK);
                        } else if (performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getIsSalaryFTUAndroidVisible() && "E".equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getSalaryCustomerFlag()) && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getIsSpecialCustomer() && !isBirthdayPopupAvailable()) {
                            String activationPreferencesName = checkContext.read;
                            // Reads from the preferences file named by checkContext.read, or from
                            // "com.solrotro.preferences" when that name is null. The shown-date
                            // read below uses the same rule.
                            String storedActivationDate = (activationPreferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(activationPreferencesName, 0)).getString("SALARY_CUST_ACTIVATION_DATE", null);
                            String shownPreferencesName = checkContext.read;
                            String ftuShownDate = (shownPreferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(shownPreferencesName, 0)).getString("SALARY_CUST_FTU_SHOWN_DATE", null);
                            // Re-arms the welcome: if six calendar months after the last shown
                            // date are already past and the stored activation date differs from
                            // the current one, SALARY_CUSTOMER_WELCOME is reset to "N".
                            if (ftuShownDate != null) {
                                Calendar calendar = null;
                                try {
                                    Date parse = onFragmentActivityCreated.describeContents.parse(ftuShownDate);
                                    calendar = Calendar.getInstance();
                                    calendar.setTime(parse);
                                } catch (ParseException e) {
                                    // An unparsable date leaves calendar null; the add below then
                                    // throws, and the outer catch logs it, so the welcome is
                                    // skipped on this pass.
                                    e.printStackTrace();
                                }
                                Calendar instance = Calendar.getInstance();
                                // Calendar.MONTH
                                calendar.add(2, Integer.parseInt("6"));
                                if (calendar.before(instance) && storedActivationDate != null && !storedActivationDate.equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getSalaryActivationDate())) {
                                    CoachmarkUtils.IconCompatParcelizer(this, CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME, "N");
                                }
                            }
                            // Builds the overlay only while the welcome is unmarked; the mark is
                            // set at the end of this block.
                            if (!CoachmarkUtils.write(this, CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME)) {
                                removeExpiredGoals salaryCoachmark = new removeExpiredGoals();
                                BaseActivity baseActivity = (BaseActivity) this;
                                salaryCoachmark.MediaBrowserCompat$CustomActionResultReceiver = true;
                                salaryCoachmark.IconCompatParcelizer = true;
                                salaryCoachmark.read = new GestureDetector(this, salaryCoachmark.new RemoteActionCompatParcelizer());
                                View view = salaryCoachmark.RemoteActionCompatParcelizer;
                                // The first build inflates the layout, adds it to the window's
                                // content root and installs the touch and close handlers. A view
                                // that already exists but has no parent is re-added and restyled
                                // instead.
                                if (view == null) {
                                    salaryCoachmark.RemoteActionCompatParcelizer = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.salary_customer_welcome_layout, (ViewGroup) null, false);
                                    salaryCoachmark.RemoteActionCompatParcelizer.setFitsSystemWindows(false);
                                    ((ViewGroup) AppConnectInternal.findViewById(baseActivity.getWindow().getDecorView(), android.R.id.content)).addView(salaryCoachmark.RemoteActionCompatParcelizer);
                                    salaryCoachmark.RemoteActionCompatParcelizer.setOnTouchListener(new removeExpiredGoals$4(salaryCoachmark));
                                    AppConnectInternal.findViewById(salaryCoachmark.RemoteActionCompatParcelizer, R.id.closeCoachMarkButton).setOnClickListener(new removeExpiredGoals$3(salaryCoachmark, baseActivity));
                                } else if (view.getParent() == null) {
                                    ((ViewGroup) AppConnectInternal.findViewById(baseActivity.getWindow().getDecorView(), android.R.id.content)).addView(salaryCoachmark.RemoteActionCompatParcelizer);
                                    salaryCoachmark.RemoteActionCompatParcelizer.setBackgroundColor(flagActionItems.write(this, R.color.transparent_black_color_85));
                                    ((LinearLayout) AppConnectInternal.findViewById(salaryCoachmark.RemoteActionCompatParcelizer, R.id.secondAnimationLayout)).setVisibility(0);
                                    ((ImageView) AppConnectInternal.findViewById(salaryCoachmark.RemoteActionCompatParcelizer, R.id.closeCoachMarkButton)).setVisibility(0);
                                }
                                ImageView imageView = (ImageView) AppConnectInternal.findViewById(salaryCoachmark.RemoteActionCompatParcelizer, R.id.salaryImageView);
                                GBTextView helloTextView = (GBTextView) AppConnectInternal.findViewById(salaryCoachmark.RemoteActionCompatParcelizer, R.id.salaryWelcomeHello);
                                GBTextView nameTextView = (GBTextView) AppConnectInternal.findViewById(salaryCoachmark.RemoteActionCompatParcelizer, R.id.salaryCustomerName);
                                GBTextView messageTextView = (GBTextView) AppConnectInternal.findViewById(salaryCoachmark.RemoteActionCompatParcelizer, R.id.salaryMessage);
                                GBButton exploreButton = (GBButton) AppConnectInternal.findViewById(salaryCoachmark.RemoteActionCompatParcelizer, R.id.salaryExploreButton);
                                // The explore button sends an analytics event with the customer
                                // type as PROCESS, then opens cs//salarycustomer and dismisses the
                                // overlay.
                                exploreButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View clickedView) {
                                        AppConnectInternal.collectButtonClickEvent(clickedView);
                                        // A retiring flag of "E" selects the retiring label; any
                                        // other value, including null, selects the working label.
                                        String customerType = "E".equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getSalaryRetiringFlag()) ? DashboardSmeActivity.this.getString(R.string.salary_customer_type_retiring) : DashboardSmeActivity.this.getString(R.string.salary_customer_type_working);
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put(Value.Evar.PROCESS.getName(), customerType);
                                        performDestroy trackerCompanion = performDestroy.MediaBrowserCompat$CustomActionResultReceiver;
                                        performDetach tracker = performDestroy.MediaBrowserCompat$CustomActionResultReceiver();
                                        DashboardSmeActivity dashboardSmeActivity = DashboardSmeActivity.this;
                                        tracker.write(dashboardSmeActivity, dashboardSmeActivity.getString(R.string.page_name_salary_customer_explore_popup));
                                        new setAlignmentMode(new WeakReference(DashboardSmeActivity.this)).read("cs//salarycustomer", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
                                        AppConnectInternal.findViewById(salaryCoachmark.RemoteActionCompatParcelizer, R.id.salaryImageView);
                                        salaryCoachmark.RemoteActionCompatParcelizer(DashboardSmeActivity.this, false);
                                    }
                                });
                                // Starts the image's zoom animation; it is applied again each time
                                // the overlay is built.
                                imageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_zoom_out));
                                Calendar calendar2 = null;
                                // Activation date plus six months decides the text: if that moment
                                // is already past, the hello texts are shown, otherwise the
                                // welcome texts. For example, activation seven months ago gives
                                // hello and one month ago gives welcome.
                                try {
                                    String salaryActivationDate = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getSalaryActivationDate();
                                    Date parse2 = onFragmentActivityCreated.describeContents.parse(salaryActivationDate);
                                    calendar2 = Calendar.getInstance();
                                    calendar2.setTime(parse2);
                                } catch (ParseException e2) {
                                    e2.printStackTrace();
                                }
                                Calendar instance2 = Calendar.getInstance();
                                // Calendar.MONTH
                                calendar2.add(2, Integer.parseInt("6"));
                                if (calendar2.before(instance2)) {
                                    String string = getString(R.string.salary_customer_hello_text);
                                    String str = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.customername;
                                    helloTextView.setText(string);
                                    nameTextView.setText(str);
                                    if ("E".equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getSalaryRetiringFlag())) {
                                        messageTextView.setText(Html.fromHtml(getString(R.string.salary_customer_retiring_hello_message)));
                                    } else {
                                        messageTextView.setText(Html.fromHtml(getString(R.string.salary_customer_hello_message)));
                                    }
                                } else {
                                    String string2 = getString(R.string.salary_customer_welcome_text);
                                    String str2 = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.customername;
                                    helloTextView.setText(string2);
                                    nameTextView.setText(str2);
                                    if ("E".equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getSalaryRetiringFlag())) {
                                        messageTextView.setText(Html.fromHtml(getString(R.string.salary_customer_retiring_welcome_message)));
                                    } else {
                                        messageTextView.setText(Html.fromHtml(getString(R.string.salary_customer_welcome_message)));
                                    }
                                }
                                exploreButton.setText(getString(R.string.salary_customer_welcome_explore_button_text));
                                // Stores the current activation date and today as the shown date,
                                // the two values the re-arm check at the top compares on a later
                                // creation.
                                checkContext.MediaBrowserCompat$CustomActionResultReceiver(this, "SALARY_CUST_ACTIVATION_DATE", performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getSalaryActivationDate());
                                Calendar instance3 = Calendar.getInstance();
                                checkContext.MediaBrowserCompat$CustomActionResultReceiver(this, "SALARY_CUST_FTU_SHOWN_DATE", onFragmentActivityCreated.describeContents.format(instance3.getTime()));
                                CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(this, CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME);
                            }
                        }
                    } else {
                        headerContainer.fromMediaItem.post(new HttpHost(this));
                        CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(this, CoachmarkUtils.CoachMarkEnum.NEW_UGI);
                    }
                }
            } catch (Throwable th) {
                // Any failure in the chain is logged here and the chain stops, but the state
                // restore, navigation and data collection below still run.
                GBLogger.write(getClass().getSimpleName(), "onPageResume Exception-2 : ".concat(String.valueOf(th)));
            }
        }
        // Without saved state the field keeps its false default.
        if (bundle != null) {
            this.dataCollectionCalled = bundle.getBoolean("DATA_COLLECTION_SERVICE_ALREADY_CALLED", false);
        }
        // Passes the customer name and birthdate from the profile object to UriValidator.
        UriValidator.RemoteActionCompatParcelizer(this, performStop.write().MediaBrowserCompat$CustomActionResultReceiver.userCustomerName);
        UriValidator.IconCompatParcelizer(this, performStop.write().MediaBrowserCompat$CustomActionResultReceiver.customerBirthdate);
        // refetchPhoto is set by the static MediaSessionCompat$QueueItem or by the timestamp
        // reply, so a flagged photo is fetched again on creation.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.refetchPhoto) {
            fetchProfilePhoto();
        }
        // Navigation source: initParameters if set, otherwise the intent extras; with a null
        // intent or no extras the defaults are used. The data collector is created by class name.
        // A blank name or a failed instantiation leaves it null and navigation proceeds without it.
        Integer navigationType = Integer.valueOf(NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue());
        HashMap queryParams = null;
        setArguments dataCollector = null;
        BaseGsonInput navigationInput = null;
        if (this.initParameters != null) {
            this.targetActivity = this.initParameters.targetActivity;
            Integer initNavigationType = this.initParameters.navigationType;
            HashMap initQueryParams = this.initParameters.queryParams;
            navigationInput = this.initParameters.navigationInput;
            String dataCollectorName = this.initParameters.navigationDataCollectorName;
            // A null, empty or whitespace-only class name skips reflection and leaves
            // dataCollector null.
            if (!(dataCollectorName == null || dataCollectorName.trim().equals(""))) {
                try {
                    // Needs a public no-argument constructor; a class of another type fails the
                    // cast, which is caught here as an Exception like any instantiation error.
                    dataCollector = (setArguments) Class.forName(dataCollectorName).newInstance();
                } catch (Exception e3) {
                    GBLogger.write(getClass().getSimpleName(), "DataCollector could not be created after login" + e3.toString());
                }
            }
            navigationType = initNavigationType;
            queryParams = initQueryParams;
        } else if (getIntent() == null || getIntent().getExtras() == null) {
            // With no intent or no extras, targetActivity stays empty, so the write(...) call
            // below returns without navigating.
            queryParams = null;
        } else {
            this.targetActivity = getIntent().getExtras().getString("TARGET_ACTIVITY");
            navigationType = Integer.valueOf(getIntent().getExtras().getInt("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue()));
            queryParams = (HashMap) getIntent().getExtras().getSerializable("NAVIGATION_QUERY_PARAMS");
            navigationInput = (BaseGsonInput) getIntent().getExtras().getSerializable(NavigationUtils.RemoteActionCompatParcelizer);
            String string = getIntent().getExtras().getString(NavigationUtils.read);
            if (!(string == null || string.trim().equals(""))) {
                try {
                    dataCollector = (setArguments) Class.forName(string).newInstance();
                } catch (Exception e4) {
                    GBLogger.write(getClass().getSimpleName(), "DataCollector could not be created after login" + e4.toString());
                }
            }
        }
        // A pending notification tap takes priority: the flag is consumed once, and the stored
        // notification's destination is opened instead of the navigation target.
        if (EventNameStartsWithRule.MediaBrowserCompat$CustomActionResultReceiver) {
            EventNameStartsWithRule.MediaBrowserCompat$CustomActionResultReceiver = false;
            NotificationListLineMobileOutput notificationListLineMobileOutput = (NotificationListLineMobileOutput) setExitTransition.write("current_ntf_instance_key");
            if (notificationListLineMobileOutput != null && notificationListLineMobileOutput.destinationURL != null) {
                EventNameWhitespaceRule.write(this, notificationListLineMobileOutput);
            }
        } else {
            // The boolean result is not used; an empty target simply clears skipResume.
            write(this.targetActivity, navigationType, queryParams, navigationInput, dataCollector);
        }
        // Status "P" shows the corporate notification-settings prompt. The status is cleared first
        // so the prompt does not appear again in this session.
        if ("P".equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.notificationStatus)) {
            performStop.write().MediaBrowserCompat$CustomActionResultReceiver.notificationStatus = "";
            GTDialog dialog = GTDialog.IconCompatParcelizer(getString(R.string.warning), performStop.write().MediaBrowserCompat$CustomActionResultReceiver.ntfCorpSettingText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, performStop.write().MediaBrowserCompat$CustomActionResultReceiver.ntfCorpSettingYesText, performStop.write().MediaBrowserCompat$CustomActionResultReceiver.ntfCorpSettingNoText);
            if (dialog.getArguments() != null) {
                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }
            dialog.setCancelable(true);
            dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                @Override
                public final void read(int i) {
                    // Only result -1 opens the notification settings page; any other result just
                    // closes the dialog.
                    if (i == -1) {
                        NavigationUtils.MediaBrowserCompat$CustomActionResultReceiver("cs//settings/csgarantinotification", DashboardSmeActivity.this);
                    }
                }
            };
            // Skipped while the activity status is STOPPED. The status was cleared above, so a
            // skipped prompt is not retried.
            if (ActivityStatus.STOPPED != this.getMediaUri) {
                dialog.show(describeContents(), "NOTIFICATION_CONFIRM_DIALOG");
            }
        } else {
            ResultReceiver();
        }
        // Created only after the rest of setup, so location fixes and the 3-second collection
        // timer begin together at the end of creation.
        this.locationListener = new LocationListenerImpl(this, 30000L, 500.0f);
        this.dataCollectionTimer.start();
    }

    /**
     * Downloads the profile photo as Base64, decodes it, and passes it to
     * resetSessionAttributes.write at UriValidator.write for both sizes; the result goes to
     * UriValidator. Errors are ignored.
     */
    private void fetchProfilePhoto() {
        new ServiceLauncher(new WeakReference(this)).RemoteActionCompatParcelizer(new BaseGsonInput(), new getNanoTime(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                ProfilePhotoOutput profilePhotoOutput = (ProfilePhotoOutput) baseOutputBean;
                byte[] decode = Base64.decode(profilePhotoOutput.photoContent, 0);
                int photoSize = UriValidator.write;
                UriValidator.MediaBrowserCompat$CustomActionResultReceiver(resetSessionAttributes.write(decode, photoSize, photoSize));
                // Written to storage with its update timestamp only when the server sets
                // persistPhoto; otherwise it is used only as the in-memory photo.
                if (profilePhotoOutput.persistPhoto) {
                    UriValidator.RemoteActionCompatParcelizer(DashboardSmeActivity.this, decode, profilePhotoOutput.updateTimestamp);
                }
            }
        }, new ServiceLauncher.write() {
            @Override
            public final void write(ErrorOutput errorOutput) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // KEYCODE_MENU
        if (i == 82) {
            // Returning true consumes the key, so the base class never receives it.
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void u_() {
        super.u_();
        if (!performStop.MediaBrowserCompat$CustomActionResultReceiver()) {
            setExitTransition.write(TransactionCompleteActivity.describeContents);
            try {
                // A missing key gives null, the Boolean unboxing throws, and the catch treats that
                // as false; only a stored TRUE from the push receiver triggers the reset.
                this.containsKey = ((Boolean) setExitTransition.write(TransactionCompleteActivity.fromMediaItem)).booleanValue();
            } catch (Exception e) {
                this.containsKey = false;
            }
            // Either the base-class getLong flag or the push-triggered flag sends every page back
            // to the top.
            if (this.getLong || this.containsKey) {
                resetDashboardScroll();
            }
            try {
                // Right after onNewIntent this resume is skipped once, so the new navigation is
                // not followed by a full refresh.
                if (this.skipResume) {
                    this.skipResume = false;
                } else {
                    DashboardGeneralStatusFragment dashboardGeneralStatusFragment = ((performAttach) this.viewPager.getAdapter()).MediaBrowserCompat$CustomActionResultReceiver;
                    if (dashboardGeneralStatusFragment != null) {
                        dashboardGeneralStatusFragment.fromMediaItemList();
                    }
                    // Corporate users also run toBundle on each refreshing resume.
                    if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
                        toBundle();
                    }
                    fetchNotificationCount();
                    if (this.locationListener != null) {
                        this.locationListener.MediaBrowserCompat$CustomActionResultReceiver();
                    }
                }
            } catch (Throwable th) {
                GBLogger.write(getClass().getSimpleName(), "onPageResume Exception-3 : ".concat(String.valueOf(th)));
            }
            // Both flags are cleared even when the refresh above failed, so a reset never repeats
            // on the next resume.
            this.getLong = false;
            this.containsKey = false;
            // Creates the shared APMRecordRoomDao on first use; when its IconCompatParcelizer flag
            // is set, the pages scroll to the top on every resume.
            if (APMRecordRoomDao.read == null) {
                APMRecordRoomDao.read = new APMRecordRoomDao();
            }
            if (APMRecordRoomDao.read.IconCompatParcelizer) {
                resetDashboardScroll();
            }
            // Drops any stored sub-menu item and title each time the dashboard resumes.
            setExitTransition.write("SUB_MENU_ITEM");
            setExitTransition.write("SUB_MENU_TITLE");
        }
    }

    @Override
    public final void t_() {
        if (this.locationListener != null) {
            this.locationListener.IconCompatParcelizer();
        }
        super.t_();
    }

    @Override
    public final void T_() {
        if (this.locationListener != null) {
            this.locationListener.write();
        }
        if (this.dataCollectionTimer != null) {
            this.dataCollectionTimer.cancel();
        }
        setShowDividers.IconCompatParcelizer(this).read(this.notificationReceiver);
        super.T_();
    }

    @Override
    public final void RemoteActionCompatParcelizer(Location location) {
        this.lastLocation = location;
        if (this.locationListener != null) {
            this.locationListener.IconCompatParcelizer();
            this.locationListener.write();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            this.skipResume = true;
            if (intent.getExtras().getBoolean("UGI_NAVIGATION")) {
                NavigationResponse navigationResponse = (NavigationResponse) intent.getParcelableExtra("UGI_NAVIGATION_DATA");
                // A UGI intent without navigation data returns with no action, but skipResume
                // remains set.
                if (navigationResponse != null) {
                    IVideo$IExternalCameraConfig.MediaBrowserCompat$CustomActionResultReceiver(this, navigationResponse);
                    return;
                }
                return;
            } else if (intent.getExtras().getString("TRANSACTION_HUB_ACTIVITY_DATA_HOLDER_CONSTANT") != null && "TRUE".equals(intent.getExtras().getString("TRANSACTION_HUB_ACTIVITY_DATA_HOLDER_CONSTANT"))) {
                // A missing URL defaults to the offers list; an unrecognised URL falls through to
                // return with no navigation.
                String string = intent.getExtras().getString("TAB_NAVIGATION_URL", "cs//offers/list");
                if (string != null && !string.trim().equals("")) {
                    // 603979776 = FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    if (string.equals("cs//transactionhubview")) {
                        TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = (TransactionHubViewInitializationParameters) intent.getExtras().get("TAB_NAVIGATION_DATA");
                        setAlignmentMode transactionHubNavigator = new setAlignmentMode(new WeakReference(this));
                        transactionHubNavigator.write = 603979776;
                        // The hub parameters are stored under a shared key before navigating, so
                        // the destination can read them even though they are also passed directly.
                        setExitTransition.read("TRANSACTION_HUB_ACTIVITY_DATA_HOLDER_CONSTANT_PARAMS", transactionHubViewInitializationParameters);
                        transactionHubNavigator.read("cs//transactionhubview", transactionHubViewInitializationParameters);
                        return;
                    } else if (string.equals("cs//offers/list")) {
                        setAlignmentMode offersNavigator = new setAlignmentMode(new WeakReference(this));
                        offersNavigator.write = 603979776;
                        offersNavigator.write("cs//offers/list", null, false);
                        return;
                    } else if (string.equals("cs//corporate/confirm")) {
                        // The corporate-confirm route is the only one here built with a filter
                        // input and a page output, and it does not set the activity flags the
                        // other routes set.
                        CorporateRecordsFilterMobileInput corporateRecordsFilterMobileInput = new CorporateRecordsFilterMobileInput();
                        corporateRecordsFilterMobileInput.firstRequest = true;
                        corporateRecordsFilterMobileInput.refererType = "AP";
                        CorporateRecordsMobileCommonOutput corporateRecordsMobileCommonOutput = new CorporateRecordsMobileCommonOutput();
                        corporateRecordsMobileCommonOutput.pageType = corporateRecordsFilterMobileInput.refererType;
                        corporateRecordsMobileCommonOutput.initWithFilter = true;
                        new setAlignmentMode(new WeakReference(this)).read("cs//corporate/confirm", (BaseInputBean) corporateRecordsFilterMobileInput, (BaseOutputBean) corporateRecordsMobileCommonOutput);
                        return;
                    } else if (string.equals("cs//dashboard/discoverhub")) {
                        setAlignmentMode discoverHubNavigator = new setAlignmentMode(new WeakReference(this));
                        discoverHubNavigator.write = 603979776;
                        discoverHubNavigator.write("cs//dashboard/discoverhub", null, false);
                        return;
                    } else if (string.equals("cs//hub/financialhealthdashboard")) {
                        setAlignmentMode financialHealthNavigator = new setAlignmentMode(new WeakReference(this));
                        financialHealthNavigator.write = 603979776;
                        financialHealthNavigator.write("cs//hub/financialhealthdashboard", null, false);
                        return;
                    } else if (string.equals("cs//hub/financialhealthdashboardtabbed")) {
                        setAlignmentMode financialHealthTabbedNavigator = new setAlignmentMode(new WeakReference(this));
                        financialHealthTabbedNavigator.write = 603979776;
                        financialHealthTabbedNavigator.write("cs//hub/financialhealthdashboardtabbed", null, false);
                        return;
                    } else if (string.equals("cs//hub/newsummary")) {
                        setAlignmentMode newSummaryNavigator = new setAlignmentMode(new WeakReference(this));
                        newSummaryNavigator.write = 603979776;
                        newSummaryNavigator.write("cs//hub/newsummary", null, false);
                        return;
                    } else {
                        return;
                    }
                }
            } else {
                // Generic route: a target and navigation type from the extras, with no input or
                // data collector.
                String string2 = intent.getExtras().getString("TARGET_ACTIVITY");
                write(string2, Integer.valueOf(intent.getExtras().getInt("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue())), (HashMap) intent.getExtras().getSerializable("NAVIGATION_QUERY_PARAMS"), null, null);
            }
        }
    }

    /**
     * Dispatches a navigation request. An empty target clears skipResume and returns false.
     * Otherwise it picks the route from the type: default types split on the
     * AppConnectCrashReporting flag, and other types go to universal links or deep linking. It
     * returns true whenever it dispatched.
     */
    private boolean write(String str, Integer num, HashMap<String, String> hashMap, BaseGsonInput baseGsonInput, setArguments setarguments) {
        if (TextUtils.isEmpty(str)) {
            this.skipResume = false;
            return false;
        }
        if (!NavigationUtils.RemoteActionCompatParcelizer(num)) {
            // Creates the shared AppConnectCrashReporting instance on first use so its flag can be
            // read below.
            if (AppConnectCrashReporting.read == null) {
                AppConnectCrashReporting.read = new AppConnectCrashReporting();
            }
            if (!AppConnectCrashReporting.read.IconCompatParcelizer) {
                if (setarguments != null || baseGsonInput != null) {
                    // Chosen when a collector or an input is present; the input is cast to
                    // URLNavigationInput, so any other BaseGsonInput subclass throws here.
                    new setAlignmentMode(new WeakReference(this)).write(setarguments, (URLNavigationInput) baseGsonInput);
                } else {
                    NavigationUtils.MediaBrowserCompat$CustomActionResultReceiver(str, this);
                }
            } else {
                NavigationUtils.write(str, this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_DTY, hashMap, false);
            }
        } else if (NavigationUtils.write(num)) {
            NavigationUtils.write(str, this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK, hashMap, false);
        } else {
            // For deep links, the login open mode is derived from the query parameters by
            // NavigationUtils.RemoteActionCompatParcelizer(hashMap).
            NavigationUtils.write(str, this, NavigationUtils.RemoteActionCompatParcelizer(hashMap), NavigationUtils.NavigationType.NAVIGATION_TYPE_DEEP_LINKING, hashMap, false);
        }
        return true;
    }

    @Override
    public final String h_() {
        int selectedTabPosition = this.tabLayout != null ? this.tabLayout.getSelectedTabPosition() : -1;
        if (selectedTabPosition == 0) {
            return getResources().getString(R.string.page_name_sme_dashboard) + getResources().getString(R.string.page_name_separator) + getResources().getString(R.string.page_name_sme_general_status_tab);
        } else if (selectedTabPosition == 1) {
            return getResources().getString(R.string.page_name_sme_dashboard) + getResources().getString(R.string.page_name_separator) + getResources().getString(R.string.page_name_sme_incoming_tab);
        } else if (selectedTabPosition == 2) {
            return getResources().getString(R.string.page_name_sme_dashboard) + getResources().getString(R.string.page_name_separator) + getResources().getString(R.string.page_name_sme_outgoing_tab);
        } else {
            return getResources().getString(R.string.page_name_sme_dashboard);
        }
    }

    /**
     * Requests the unread notification count and shows it on the header badge. Which stored push
     * flag is read depends on performStop.MediaBrowserCompat$CustomActionResultReceiver().
     */
    private void fetchNotificationCount() {
        final NotificationOperationsMobileInput notificationOperationsMobileInput = new NotificationOperationsMobileInput();
        String pushNotificationFlag;
        if (!performStop.MediaBrowserCompat$CustomActionResultReceiver()) {
            String preferencesName = checkContext.read;
            pushNotificationFlag = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("PUSH_NOTIFICATION_COME_LOGGED", null);
        } else {
            String preferencesName = checkContext.read;
            pushNotificationFlag = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("PUSH_NOTIFICATION_COME_PUBLIC", null);
        }
        // callOptionally is false only when the stored flag is exactly "Y"; null or any other
        // value makes it true.
        notificationOperationsMobileInput.callOptionally = !"Y".equals(pushNotificationFlag);
        notificationOperationsMobileInput.fromPublic = "N";
        new ServiceLauncher(new WeakReference(this)).RemoteActionCompatParcelizer(notificationOperationsMobileInput, new nextJobSchedulerIdWithRange(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                NotificationCountOutput notificationCountOutput = (NotificationCountOutput) baseOutputBean;
                DashboardHeaderContainer dashboardHeaderContainer = DashboardSmeActivity.this.headerContainer;
                int unreadCount = notificationCountOutput.unreadNtfCount;
                NotificationView notificationView = dashboardHeaderContainer.read;
                // The count is applied through post, so the badge update runs on the view's
                // message queue.
                notificationView.post(() -> NotificationView.MediaBrowserCompat$CustomActionResultReceiver(unreadCount, notificationView));
                // After a successful count, "N" is written through EventNameStartsWithRule.
                EventNameStartsWithRule.write(DashboardSmeActivity.this, "N");
            }
        }, new ServiceLauncher.write() {
            @Override
            public final void write(ErrorOutput errorOutput) {
            }
        });
    }

    /**
     * Switches to the first page and scrolls each created page fragment to the top; pages the
     * adapter has not yet created are skipped.
     */
    private void resetDashboardScroll() {
        this.viewPager.setCurrentItem(0);
        if (!(this.viewPager == null || ((performAttach) this.viewPager.getAdapter()) == null)) {
            performAttach dashboardPagerAdapter = (performAttach) this.viewPager.getAdapter();
            DashboardGeneralStatusFragment generalStatusFragment = dashboardPagerAdapter.MediaBrowserCompat$CustomActionResultReceiver;
            if (generalStatusFragment != null) {
                generalStatusFragment.onReceiveResult.scrollTo(0, 0);
                dashboardPagerAdapter.MediaBrowserCompat$CustomActionResultReceiver.onReceiveResult();
                // After the general-status reset, its view is also nudged by one pixel on each
                // axis, which the other two pages do not get.
                dashboardPagerAdapter.MediaBrowserCompat$CustomActionResultReceiver.onReceiveResult.scrollBy(1, 1);
            }
            DashboardIncomeMoneyFragment incomeMoneyFragment = dashboardPagerAdapter.read;
            if (incomeMoneyFragment != null) {
                incomeMoneyFragment.getDescription.scrollTo(0, 0);
                dashboardPagerAdapter.read.onReceiveResult();
            }
            DashboardOutGoingMoneyFragment outGoingMoneyFragment = dashboardPagerAdapter.RemoteActionCompatParcelizer;
            if (outGoingMoneyFragment != null) {
                outGoingMoneyFragment.describeContents.scrollTo(0, 0);
                dashboardPagerAdapter.RemoteActionCompatParcelizer.onReceiveResult();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open birthday video takes the back press: it pauses playback, removes the video view
        // and clears the shared reference, without leaving the screen.
        if (AppConnectInternal.findViewById(AppConnectInternal.findViewById(getWindow().getDecorView(), android.R.id.content), R.id.birthday_video_container) != null) {
            getPackageManager birthdayVideo = getPackageManager.write;
            if (birthdayVideo != null) {
                birthdayVideo.RemoteActionCompatParcelizer.onPause();
                birthdayVideo.IconCompatParcelizer.removeView(birthdayVideo.MediaBrowserCompat$CustomActionResultReceiver);
                getPackageManager.write = null;
            }
            return;
        }
        FragmentManager manager = describeContents();
        AbstractCollection backStack = manager.read;
        // A null back-stack list counts as empty, so the transaction-hub check is skipped.
        int backStackSize = backStack != null ? backStack.size() : 0;
        if (backStackSize > 0) {
            Fragment fragment = manager.findFragmentByTag(((FragmentManager.read) manager.read.get(backStackSize - 1)).MediaBrowserCompat$MediaItem());
            // Only a top fragment that is a TransactionHubBaseFragment with its
            // MediaBrowserCompat$MediaItem flag set is popped here.
            if (fragment instanceof TransactionHubBaseFragment && ((TransactionHubBaseFragment) fragment).MediaBrowserCompat$MediaItem) {
                manager.write(manager.new ItemReceiver(null, -1, 0), false);
                return;
            }
        }
        // All other cases fall through to ImmLeaksCleaner().
        ImmLeaksCleaner();
    }

    @Override
    public final void read(Bundle bundle) {
        super.read(bundle);
        if (bundle != null) {
            try {
                bundle.putBoolean("DATA_COLLECTION_SERVICE_ALREADY_CALLED", this.dataCollectionCalled);
            } catch (Throwable th) {
                GBLogger.write(getClass().getSimpleName(), "onSaveInstanceState Exception : ".concat(String.valueOf(th)));
            }
        }
    }

    @Override
    public final void v_() {
        synchronized (this) {
            try {
                describeContents().isBrowsable();
            } catch (Throwable th) {
            }
            try {
                Fragment findFragmentByTag = describeContents().findFragmentByTag("PROGRESS_DIALOG_TAG");
                if (findFragmentByTag != null) {
                    ((DialogFragment) findFragmentByTag).dismiss();
                }
            } catch (Throwable th2) {
            }
        }
    }

    @Override
    public final void ad_() {
        synchronized (this) {
            try {
                if (!GBApplication.fromMediaItem()) {
                    describeContents().isBrowsable();
                }
            } catch (Throwable th) {
            }
            try {
                if (describeContents().findFragmentByTag("PROGRESS_DIALOG_TAG") == null) {
                    ProgressDialogFragment.read().show(describeContents(), "PROGRESS_DIALOG_TAG");
                }
            } catch (Throwable th2) {
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Reapplies the same layout flags set in isPlayable each time the window regains focus.
        if (z) {
            getWindow().getDecorView().setSystemUiVisibility(1280);
        }
    }

    @Override
    public final void MediaSessionCompat$ResultReceiverWrapper() {
        if (!getState() || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.virtualAssistantEnabled) {
            setExitTransition.write("SUB_MENU_ITEM");
            setExitTransition.write("SUB_MENU_TITLE");
            startCapture.read(this);
        }
    }

    @Override
    public final void K_() {
        UGIPageInput uGIPageInput = new UGIPageInput();
        uGIPageInput.setUgiOpeningType(UGIOpeningType.Shake.INSTANCE);
        startCapture.IconCompatParcelizer(this, true, uGIPageInput);
    }

    @Override
    public final int F_() {
        return -1;
    }

    @Override
    public final boolean J_() {
        return true;
    }

    @Override
    public final boolean isBrowsable() {
        return false;
    }

    @Override
    public final Context write() {
        return this;
    }

    @Override
    public final int I_() {
        return 0;
    }

    @Override
    public final void IconCompatParcelizer(FTUSmeTabAnimationDialogFragment.SMETabs sMETabs) {
        this.viewPager.setCurrentItem(sMETabs.getTabValue());
        performAttach dashboardPagerAdapter = (performAttach) this.viewPager.getAdapter();
        int currentItem = this.viewPager.getCurrentItem();
        if (currentItem == 0) {
            BaseSmeFragment baseSmeFragment = dashboardPagerAdapter.MediaBrowserCompat$CustomActionResultReceiver;
            if (baseSmeFragment.RemoteActionCompatParcelizer()) {
                baseSmeFragment.IconCompatParcelizer.post(baseSmeFragment.write);
            }
        } else if (currentItem == 1) {
            BaseSmeFragment baseSmeFragment2 = dashboardPagerAdapter.read;
            if (baseSmeFragment2.RemoteActionCompatParcelizer()) {
                baseSmeFragment2.IconCompatParcelizer.post(baseSmeFragment2.write);
            }
        } else if (currentItem == 2) {
            BaseSmeFragment baseSmeFragment3 = dashboardPagerAdapter.RemoteActionCompatParcelizer;
            if (baseSmeFragment3.RemoteActionCompatParcelizer()) {
                baseSmeFragment3.IconCompatParcelizer.post(baseSmeFragment3.write);
            }
        }
    }

    @Override
    public final void getQueueId() {
        AppCompatSpinner appCompatSpinner = new AppCompatSpinner(describeContents());
        h_();
        getResources().getString(R.string.page_name_separator);
        getResources().getString(R.string.page_name_sme_tab_ftu);
        FTUSmeTabAnimationDialogFragment.MediaBrowserCompat$CustomActionResultReceiver().show(appCompatSpinner, "FTUSmeTabAnimationDialogFragment");
        CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(this, CoachmarkUtils.CoachMarkEnum.SME_TAB_FTU);
    }

    @Override
    public final void MediaSessionCompat$Token() {
        ((performAttach) this.viewPager.getAdapter()).MediaBrowserCompat$CustomActionResultReceiver(this.viewPager.getCurrentItem());
    }

    /**
     * True only when the whole profile chain exists, the display flag is set and a content URL is
     * present; any missing link gives false without throwing.
     */
    private static boolean isBirthdayPopupAvailable() {
        return performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.birthdayPopupInfo != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.birthdayPopupInfo.isShouldDisplayBirthdayPopup() && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.birthdayPopupInfo.getPopupContentURL() != null;
    }

    @Override
    public final void fromQueueItemList() {
        NotificationCenterListMobileInput notificationCenterListMobileInput = new NotificationCenterListMobileInput();
        notificationCenterListMobileInput.fromPublic = false;
        notificationCenterListMobileInput.makeRead = true;
        notificationCenterListMobileInput.msgType = "B";
        notificationCenterListMobileInput.deviceToken = EventNameStartsWithRule.write(this);
        new ServiceLauncher(new WeakReference(this)).MediaBrowserCompat$CustomActionResultReceiver(notificationCenterListMobileInput, new LiveDataUtils(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                checkContext.MediaBrowserCompat$CustomActionResultReceiver(DashboardSmeActivity.this, "PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP", null);
                NotificationCenterMobileOutput notificationCenterMobileOutput = (NotificationCenterMobileOutput) baseOutputBean;
                NotificationCenterPageOutput notificationCenterPageOutput = new NotificationCenterPageOutput();
                notificationCenterPageOutput.tabType = 0;
                notificationCenterPageOutput.entryPageOutput = notificationCenterMobileOutput;
                new setAlignmentMode(new WeakReference(DashboardSmeActivity.this)).write("cs//public/notification", notificationCenterPageOutput, false);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final void fromToken() {
        ProfileInitializationParameters profileInitializationParameters = new ProfileInitializationParameters();
        profileInitializationParameters.initializationType = ProfileInitializationParameters.ProfileInitializationType.DASHBOARD;
        profileInitializationParameters.customerName = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.customername;
        profileInitializationParameters.userCustomerName = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.userCustomerName;
        GoalDataDBI.write(this, profileInitializationParameters, false);
    }

    @Override
    public final void equals() {
        new setAlignmentMode(new WeakReference(this)).write("cs//search", null, false);
    }

    /**
     * Flags the session profile so the next IconCompatParcelizer(Bundle) fetches the profile photo
     * again.
     */
    public static void MediaSessionCompat$QueueItem() {
        performStop.write().MediaBrowserCompat$CustomActionResultReceiver.refetchPhoto = true;
    }
}
