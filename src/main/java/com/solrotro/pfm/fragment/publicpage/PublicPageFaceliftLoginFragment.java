/*
 * Runs the public dashboard screen. It shows a ViewPager of child pages, a bottom sheet of quick
 * actions with a dimming mask, a language toggle, a QR button and a notification badge. Init info
 * is either already held in initInfo or arrives later through an AppInitListener subscription and
 * a scheduled init; handleInitInfo then spreads it into fields, preferences and the child pages.
 * Work for a child page goes through runOnPage, which runs at once or queues on the adapter.
 * Notification gates, tokenization reads and service calls go through ClassResolver lookups and
 * PageNavigator, and their failures are rethrown unchecked via sneakyThrow.
 */
package com.solrotro.pfm.fragment.publicpage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InternetBankingConfirmLoginInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.NotificationCenterPageOutput;
import com.solrotro.android.common.pageinitializationparameters.ParamatikWithdrawAndDepositInitParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.widget.NotificationView;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment.PayWithQrFTUDialogFragment;
import com.solrotro.output.dashboard.QuickActionButtonOutput;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.enums.ParamatikPageTypeEnum;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.gcm.LocationService;
import com.solrotro.pfm.input.application.PublicApplicationInfoInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsListInput;
import com.solrotro.pfm.input.notification.NotificationCenterListMobileInput;
import com.solrotro.pfm.input.notification.NotificationOperationsMobileInput;
import com.solrotro.pfm.output.ApplicationInitWithPopupInfo;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.solrotro.pfm.output.publicpage.PublicProductInfoContainerMobileOutput;
import com.solrotro.pfm.utils.GTTokenizationCancelUtils;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.pfm.utils.PublicQuickAction;
import com.solrotro.widget.DashboardQuickActionButtonContainer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.AppInitListener;
import common.AppReviewClient;
import common.AppReviewClientImpl;
import common.AppReviewService;
import common.AppSessionHolder;
import common.BirthdayPopupLoader;
import common.BottomSheetMaskClickListener;
import common.CachedDataStore;
import common.ClassResolver;
import common.ComponentUtils;
import common.EventTracker;
import common.InitPopupCallback;
import common.LanguageButtonClickListener;
import common.LoginNavigationRunnable;
import common.MainPageUpdater;
import common.NativeLoginAvailability;
import common.NotificationIconClickListener;
import common.NotificationListCallback;
import common.NotificationListResponseParser;
import common.NotificationOperationsCallback;
import common.NotificationOperationsResponseParser;
import common.NotificationTokenHelper;
import common.PageNavigator;
import common.PayWithQrCallback;
import common.PreferenceUtils;
import common.PublicAppInfoCallback;
import common.PublicAppInfoResponseParser;
import common.PublicDashboardHelper;
import common.PublicEventBus;
import common.PublicInitScheduler;
import common.PublicPopupManager;
import common.PublicPreferenceStore;
import common.PublicRefreshState;
import common.PublicServicesListener;
import common.PublicSessionHost;
import common.PublicUserInfoHelper;
import common.QrButtonClickListener;
import common.QrNavigationHelper;
import common.QuickActionAnalytics;
import common.QuickActionTags;
import common.ResumeEventListener;
import common.ReviewFlowListener;
import common.SharedObjectStore;
import common.StatusBarUtils;
import common.UnitValue;

/**
 * Acts as the PublicServicesListener, so service start and stop events pass through to the host
 * PublicSessionHost. It is also the quick-action click listener handed to
 * DashboardQuickActionButtonContainer.setup, so taps in the bottom sheet arrive in
 * onButtonClicked.
 */
public class PublicPageFaceliftLoginFragment extends BasePFMFragment implements PublicServicesListener, DashboardQuickActionButtonContainer.QuickActionClickListener {
    private static final String TAG = "PublicPageFaceliftLoginFragment";
    /**
     * Public so that listener objects built with this fragment can reach the sheet; it is created
     * in onCreateView and is null before that.
     */
    public BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private Button buttonChangeLanguage;
    public Button buttonShowQrCode;
    private View.OnClickListener clickListener;
    /**
     * Set only by newInstance and cleared at the end of every onResume. It therefore suppresses
     * the app review request and limits the refresh in onServicesStarted only until the first
     * resume has passed.
     */
    private boolean fromLogin = false;
    /**
     * Null until handleInitInfo stores a response. onViewCreated uses this null check to choose
     * between reusing the info and scheduling a fresh init.
     */
    public ApplicationInitWithPopupInfo initInfo;
    private NotificationView notificationView;
    private PublicPagerAdapter pagerAdapter;
    public DashboardQuickActionButtonContainer quickActionButtonContainer;
    private ViewGroup rootView;
    public PublicSessionHost sessionCallback;
    /**
     * Both display flags default to true. restoreDisplayFlags fills them from the hide
     * preferences, or handleInitInfo copies them from the server response. showPersonal also
     * drives the QR button visibility and the personal page decision.
     */
    public boolean showCorporate = true;
    public boolean showPersonal = true;
    private View swipeIndicator;
    public String userCustomerName = null;
    public ViewPager viewPager;
    /**
     * A boxed Boolean; onResume unboxes it, so it must never be set to null.
     */
    public Boolean appReviewShown = Boolean.FALSE;
    public boolean mediaItemReceived = false;
    public int pageIndex = 0;

    public static void doNothing() {
    }

    /**
     * A null bundle is replaced by an empty one, so getArguments is non-null afterwards. fromLogin
     * is set on the instance and not stored in the arguments, so an instance that the framework
     * recreates starts with false.
     */
    public static PublicPageFaceliftLoginFragment newInstance(Bundle arguments, boolean pFromLogin) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        PublicPageFaceliftLoginFragment fragment = new PublicPageFaceliftLoginFragment();
        fragment.setArguments(arguments);
        fragment.fromLogin = pFromLogin;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PublicSessionHost or this cast throws
        // ClassCastException. onCreateView, onResume and onServicesStarted all rely on
        // sessionCallback being set.
        this.sessionCallback = (PublicSessionHost) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity != null) {
            this.sessionCallback = (PublicSessionHost) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        this.rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.public_dashboard, container, false);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        // refreshVisibleFragment and runOnPage read pages back through pagerAdapter.fragments.
        this.pagerAdapter = new PublicPagerAdapter(getChildFragmentManager());
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.publicviewpager);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int pState) {
                // State 1 is ViewPager's dragging state, so a refresh with force=true fires as
                // soon as the user starts a swipe, not when the page settles.
                if (pState == 1) {
                    PublicPageFaceliftLoginFragment.this.refreshVisibleFragment(true);
                }
            }

            @Override
            public void onPageScrolled(int pPosition, float pPositionOffset, int pPositionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pPosition) {
            }
        });
        final View bottomSheetMask = this.rootView.findViewById(R.id.bottomSheetMask);
        this.swipeIndicator = this.rootView.findViewById(R.id.swipeIndicator);
        bottomSheetMask.setOnClickListener(new BottomSheetMaskClickListener(this));
        // The sheet's states follow BottomSheetBehavior constants: 3 means expanded and 4 means
        // collapsed.
        this.bottomSheetBehavior = BottomSheetBehavior.from((LinearLayout) this.rootView.findViewById(R.id.bottomSheet));
        this.bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onStateChanged(View pBottomSheet, int pNewState) {
                // Collapsed hides the mask entirely (8 is GONE) so it stops taking clicks.
                // Expanded shows it fully opaque (0 is VISIBLE). For any other state, such as
                // dragging or settling, a gone mask is made visible at alpha 0, and onSlide then
                // fades it in.
                if (pNewState == 4) {
                    bottomSheetMask.setVisibility(8);
                } else if (pNewState == 3) {
                    bottomSheetMask.setAlpha(1.0f);
                    bottomSheetMask.setVisibility(0);
                } else if (bottomSheetMask.getVisibility() == 8) {
                    bottomSheetMask.setAlpha(0.0f);
                    bottomSheetMask.setVisibility(0);
                }
                // The accessibility text is refreshed on every state change, so screen readers
                // announce swipe-up or swipe-down to match the new state.
                PublicPageFaceliftLoginFragment.this.updateContentDescription(pNewState);
            }

            @Override
            public final void onSlide(View pBottomSheet, float pSlideOffset) {
                // The slide offset runs from 0 when collapsed to 1 when expanded, so the mask
                // alpha follows the sheet: half-open gives alpha 0.5.
                bottomSheetMask.setAlpha(pSlideOffset);
            }
        });
        // When the host asks for expanded quick actions, the sheet opens at once with a fully
        // visible mask. onResume collapses it again on later resumes unless the host still asks
        // for expansion.
        if (this.sessionCallback.shouldExpandQuickActions()) {
            bottomSheetMask.setAlpha(1.0f);
            bottomSheetMask.setVisibility(0);
            this.bottomSheetBehavior.setState(3);
        }
        StatusBarUtils statusBarInfo = StatusBarUtils.INSTANCE;
        // The spacer's minimum height equals the status bar height, so the content under it starts
        // below the bar.
        this.rootView.findViewById(R.id.spaceForStatusBar).setMinimumHeight(StatusBarUtils.getStatusBarHeight(context));
        this.buttonChangeLanguage = (Button) this.rootView.findViewById(R.id.buttonChangeLanguage);
        this.buttonChangeLanguage.setOnClickListener(new LanguageButtonClickListener(this));
        // Sets the button text from the stored language before any init info arrives;
        // handleInitInfo calls this again later.
        updateLanguageButton();
        this.buttonShowQrCode = (Button) this.rootView.findViewById(R.id.buttonShowQrCode);
        this.buttonShowQrCode.setOnClickListener(new QrButtonClickListener(this));
        this.notificationView = (NotificationView) this.rootView.findViewById(R.id.notificationView);
        PublicDashboardHelper.loadDashboardImage((ImageView) this.rootView.findViewById(R.id.publicDashboardImage));
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records in the process-wide session holder that the public page has been shown.
        AppSessionHolder.getInstance().publicPageVisited = true;
        this.quickActionButtonContainer = (DashboardQuickActionButtonContainer) this.rootView.findViewById(R.id.quickActionButtonContainer);
        final NotificationView badgeView = this.notificationView;
        // The badge reset to 0 is posted to the view's message queue, so it runs after the view is
        // attached rather than during view creation.
        badgeView.post(new Runnable() {
            @Override
            public final void run() {
                NotificationView.updateBadge(0, badgeView);
            }
        });
        this.notificationView.setNotificationIconClickListener(new NotificationIconClickListener(this));
        Intent intent = requireActivity().getIntent();
        // A pending launch event is handled only on a first creation. With a saved state, for
        // example after rotation, it is not replayed.
        if (savedInstanceState == null && intent != null) {
            EventTracker.getInstance().handleLaunchEvent(readPendingEventId(intent));
        }
        // Without stored init info, or when the application says the public info is no longer
        // valid, the display flags come from preferences and an init is scheduled; the
        // AppInitListener receives its result. Otherwise the stored info is applied again straight
        // away.
        if (this.initInfo == null || !GBApplication.isPublicInfoValid()) {
            restoreDisplayFlags();
            PublicEventBus.subscribe(new AppInitListener(this));
            PublicInitScheduler.schedule();
        } else {
            handleInitInfo(this.initInfo);
        }
        // With no initInfo both QR arguments come out false, so the container is first built
        // without the QR options; handleInitInfo calls setup again once info is present.
        this.quickActionButtonContainer.setup(this, (this.initInfo != null && this.initInfo.trQrCodeActive), isShoppingWithQrAvailable());
    }

    public final boolean isShoppingWithQrAvailable() {
        // True only when info exists and both shopping-with-QR checks hold; for example, a
        // response enabled for shopping but not for corporate gives false.
        return this.initInfo != null && this.initInfo.isShoppingWithQrEnabled() && this.initInfo.shoppingWithQrEnabledForCorporate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared refresh key is checked for presence before get is cast to Boolean. A stored
        // true reloads the application info with requestSource false.
        if (SharedObjectStore.lookup(TransactionCompleteActivity.REFRESH_PUBLIC_PAGE_KEY) != null && ((Boolean) SharedObjectStore.get(TransactionCompleteActivity.REFRESH_PUBLIC_PAGE_KEY)).booleanValue()) {
            loadPublicApplicationInfo(false);
        }
        if (!this.sessionCallback.shouldExpandQuickActions()) {
            // The quick actions collapse (state 4) on each resume unless the host still wants them
            // expanded.
            this.bottomSheetBehavior.setState(4);
        }
        // A new ResumeEventListener is subscribed on every resume.
        PublicEventBus.subscribe(new ResumeEventListener(this));
        // The review flow is asked for only when this resume did not come from login, the
        // launching intent carries showAppReview=true, no review has been shown, and the device
        // runs API 24 or higher.
        if (!this.fromLogin && requireActivity().getIntent().getBooleanExtra("showAppReview", false) && !this.appReviewShown.booleanValue() && Build.VERSION.SDK_INT >= 24) {
            FragmentActivity activity = getActivity();
            Context context = getContext();
            if (!(activity == null || context == null)) {
                // Turns on the Play Core dialog wrapper activity component through ComponentUtils,
                // with state 1, before the review request is made.
                ComponentUtils.setComponentEnabled(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
                // The application context is preferred for the review service and the fragment
                // context is used when it is null. ReviewFlowListener receives the request result
                // together with the client and activity.
                AppReviewClient reviewManager = new AppReviewClientImpl(new AppReviewService(context.getApplicationContext() != null ? context.getApplicationContext() : context));
                reviewManager.requestReview().addCompleteListener(new ReviewFlowListener(this, reviewManager, activity));
            }
        }
        // Cleared last, so the fromLogin checks above and in onServicesStarted see the value only
        // once.
        this.fromLogin = false;
    }

    @Override
    public void onDestroyView() {
        // Drops the listener reference when the view goes away, so it does not outlive the view
        // hierarchy.
        if (this.clickListener != null) {
            this.clickListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping triggers a non-forced refresh of the first attached, idle child page.
        refreshVisibleFragment(false);
    }

    @Override
    public final void onServicesStarted(boolean servicesStarted) {
        // With no context the fragment is detached, and the whole event is ignored, including the
        // host callback.
        Context context = getContext();
        if (context != null) {
            GBLogger.debug("PublicFacelift", "services started" + (servicesStarted ? " with refresh" : ""));
            if (this.sessionCallback != null) {
                this.sessionCallback.onPublicServicesStarted();
            }
            // A reload needs three things: either this was not a login entry or the host expands
            // quick actions; the global refresh switch is on; and the event reports
            // servicesStarted as true.
            if ((!this.fromLogin || this.sessionCallback.shouldExpandQuickActions()) && PublicRefreshState.getInstance().refreshEnabled && servicesStarted) {
                String preferencesName = PreferenceUtils.preferencesName;
                // Preferences come from PreferenceUtils.preferencesName when it is set, and from
                // "com.solrotro.preferences" otherwise. The same rule is used for every preference
                // read in this class.
                String rememberMe = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                        : context.getSharedPreferences(preferencesName, 0)).getString("REMEMBER_ME_KEY", null);
                // A missing or empty remember-me value counts as "N". In that case the cached
                // items, the DTY timestamp and the cached list are all cleared before the reload,
                // so data kept for a remembered user is not reused.
                if (TextUtils.isEmpty(rememberMe)) {
                    rememberMe = "N";
                }
                if (TextUtils.isEmpty(rememberMe) || "N".equals(rememberMe)) {
                    // CachedDataStore.instance is created when null before each of the three
                    // clearing calls.
                    if (CachedDataStore.instance == null) {
                        CachedDataStore.instance = new CachedDataStore();
                    }
                    CachedDataStore.storeItems(context, (ArrayList) null);
                    if (CachedDataStore.instance == null) {
                        CachedDataStore.instance = new CachedDataStore();
                    }
                    PreferenceUtils.putString(context, "DTY_PREF_KEY_TIMESTAMP", (String) null);
                    if (CachedDataStore.instance == null) {
                        CachedDataStore.instance = new CachedDataStore();
                    }
                    CachedDataStore.instance.storeList(context, (List) null);
                }
                // Runs whether or not the cache was cleared, provided the three-part condition
                // above held.
                loadPublicApplicationInfo(false);
            }
        }
    }

    /**
     * The icon's visibility follows a Boolean from a reflective helper: a static read() gives an
     * instance, then onReceiveResult(Context) on it decides. false sets the view GONE (8) and true
     * sets it VISIBLE (0).
     */
    public final void updateNotificationIconVisibility() {
        try {
            Context context = requireContext();
            // The helper class is looked up at runtime and called reflectively
            Object featureChecker;
            try {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                featureChecker = ((Class) ClassResolver.resolve((scrollFriction > 0.0F ? 1
                        : scrollFriction == 0.0F ? 0 : -1) + 182, KeyEvent.keyCodeFromString("") + 16,
                        (char) TextUtils.indexOf("", "", 0))).getMethod("read", null).invoke(null, null);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException.
                // Rethrowing the cause, when there is one, hands the caller the real exception
                // instead of the wrapper; other failures are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean notificationsEnabled;
            try {
                Object[] args = {context};
                notificationsEnabled = (Boolean) ((Class) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration()
                        >> 16) + 183, TextUtils.indexOf("", "", 0) + 16,
                        (char) ExpandableListView.getPackedPositionType(0L)))
                        .getMethod("onReceiveResult", Context.class).invoke(featureChecker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (!notificationsEnabled) {
                this.notificationView.setVisibility(8);
            } else {
                this.notificationView.setVisibility(0);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves the method unwrapped through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onServicesStopped() {
        // The stop message is logged only in debug builds; the host is told in every case when
        // sessionCallback is set.
        if (GBApplication.isDebugEnabled()) {
            GBLogger.log("PublicFacelift", TextUtils.isEmpty("services stopped") ? "" : "services stopped", GBLogger.Level.DEBUG);
        }
        if (this.sessionCallback != null) {
            this.sessionCallback.onPublicServicesStopped();
        }
    }

    @Override
    public final void showPage(PublicPage page) {
        // Scrolls with animation to the page's index in the pager.
        this.viewPager.setCurrentItem(page.index, true);
    }

    private void updateLanguageButton() {
        Context context = requireContext();
        String preferencesName = PreferenceUtils.preferencesName;
        // A missing or empty languagePref counts as "tr". The button shows the other language:
        // "tr" (any case) gives the English label, and any other value, for example "en", gives
        // the Turkish label.
        String langPref = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                : context.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        if (TextUtils.isEmpty(langPref)) {
            langPref = "tr";
        }
        if (langPref.equalsIgnoreCase("tr")) {
            this.buttonChangeLanguage.setText(R.string.profile_settings_language_english);
        } else {
            this.buttonChangeLanguage.setText(R.string.profile_settings_language_turkish);
        }
    }

    private void updateContentDescription(int state) {
        String description;
        // Only the expanded state (3) gets the swipe-down-to-collapse text. Collapsed (4) and
        // every other state get the swipe-up text.
        if (state == 4) {
            description = getString(R.string.accessibility_swipe_up_for_more_quick_actions);
        } else if (state != 3) {
            description = getString(R.string.accessibility_swipe_up_for_more_quick_actions);
        } else {
            description = getString(R.string.accessibility_swipe_down_to_collapse_quick_actions);
        }
        this.swipeIndicator.setContentDescription(description);
    }

    public final void updatePageLimit(boolean qrEnabled) {
        // Does nothing when the pager has no adapter.
        PublicPagerAdapter adapter = (PublicPagerAdapter) this.viewPager.getAdapter();
        if (adapter != null) {
            // Pages are rebuilt only when the flag really changes, so repeated init responses with
            // the same value do not recreate the child fragments.
            if (adapter.showBalancePage != qrEnabled) {
                adapter.showBalancePage = qrEnabled;
                adapter.refreshPages();
            }
            // With the extra page on, two offscreen pages are kept alive on each side of the
            // current one; otherwise one is kept.
            if (qrEnabled) {
                this.viewPager.setOffscreenPageLimit(2);
            } else {
                this.viewPager.setOffscreenPageLimit(1);
            }
        }
    }

    public final void restoreDisplayFlags() {
        Context context = requireContext();
        // Reads the display flags from local storage, which is why onViewCreated and
        // handleInitInfo use it when no server values are used.
        this.userCustomerName = PublicUserInfoHelper.getCustomerName(context);
        String preferencesName = PreferenceUtils.preferencesName;
        // The stored flags are hide switches, so they are inverted. A missing key reads as false,
        // which leaves the section shown: no HIDE_PERSONAL_ENABLED entry gives showPersonal true.
        this.showPersonal = !(preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                : context.getSharedPreferences(preferencesName, 0)).getBoolean("HIDE_PERSONAL_ENABLED", false);
        String preferencesName2 = PreferenceUtils.preferencesName;
        this.showCorporate = !(preferencesName2 == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                : context.getSharedPreferences(preferencesName2, 0)).getBoolean("HIDE_CORPORATE_ENABLED", false);
        // Pushes the new flags to the main page now if it is attached, or later when the adapter
        // creates it.
        runOnPage(PublicMainFragment.class, new MainPageUpdater(this));
    }

    /**
     * Nothing happens when the info is null or there is no activity. The result is null on every
     * path.
     */
    public final UnitValue applyInitInfo(ApplicationInitWithPopupInfo pApplicationInitWithPopupInfo) {
        Activity activity = getActivity();
        BaseActivity baseActivity = null;
        if (activity != null) {
            baseActivity = (BaseActivity) activity;
        }
        if (!(pApplicationInitWithPopupInfo == null || baseActivity == null)) {
            // The info is applied to the screen first, and the device-level settings below are
            // persisted after that.
            handleInitInfo(pApplicationInitWithPopupInfo);
            Context context = baseActivity.getBaseContext();
            new GTTokenizationCancelUtils(baseActivity).handleTokenResultAction(pApplicationInitWithPopupInfo.tokenResultAction);
            // The three change switches are written as booleans under fixed keys, where other
            // screens can read them.
            PreferenceUtils.putBoolean(baseActivity, "SIM_CHANGE_OPEN_CLOSE", pApplicationInitWithPopupInfo.simChangeActive);
            PreferenceUtils.putBoolean(baseActivity, "SIM_CHANGE_OCR_OPEN_CLOSE", pApplicationInitWithPopupInfo.simChangeOcrActive);
            PreferenceUtils.putBoolean(baseActivity, "TEL_CHANGE_OPEN_CLOSE", pApplicationInitWithPopupInfo.telephoneNumberChangeActive);
            // The location token is stored only when it is non-empty after trimming, and the
            // untrimmed value is what gets saved. An exception raised here is swallowed, so the
            // rest of the method still runs.
            if (!TextUtils.isEmpty(pApplicationInitWithPopupInfo.locationBasedNtfAccessToken)) {
                String locationNtfToken = pApplicationInitWithPopupInfo.locationBasedNtfAccessToken;
                if (locationNtfToken != null) {
                    try {
                        if (!locationNtfToken.trim().equals("")) {
                            PreferenceUtils.putString(baseActivity, "LOCATION_NTF_JWT", locationNtfToken);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // The active flag is saved first. When it is on, the service is stopped and started
            // again so it restarts with the new settings; when it is off, it is only stopped.
            PreferenceUtils.putBoolean(baseActivity, LocationService.ACTIVE_PREF_KEY, pApplicationInitWithPopupInfo.activeLocationBasedNtf);
            if (pApplicationInitWithPopupInfo.activeLocationBasedNtf) {
                baseActivity.stopService(new Intent(context, LocationService.class));
                baseActivity.startService(new Intent(context, LocationService.class));
            } else {
                baseActivity.stopService(new Intent(context, LocationService.class));
            }
        }
        return null;
    }

    private void handleInitInfo(ApplicationInitWithPopupInfo pApplicationInitWithPopupInfo) {
        // Stored first, so isShoppingWithQrAvailable, the notification timestamp below and later
        // onViewCreated calls all see this response.
        this.initInfo = pApplicationInitWithPopupInfo;
        Context context = requireContext();
        String preferencesName = PreferenceUtils.preferencesName;
        // When PROFILE_PHOTO_NEW_FLOW is set, the name and display flags come from local
        // preferences through restoreDisplayFlags instead of from the response.
        boolean publicProfileNameEnabled = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                : context.getSharedPreferences(preferencesName, 0)).getBoolean("PROFILE_PHOTO_NEW_FLOW", false);
        if (publicProfileNameEnabled) {
            restoreDisplayFlags();
        } else {
            this.userCustomerName = pApplicationInitWithPopupInfo.userCustomerName;
            this.showPersonal = pApplicationInitWithPopupInfo.showPersonal;
            this.showCorporate = pApplicationInitWithPopupInfo.showCorporate;
        }
        runOnPage(PublicMainFragment.class, new MainPageUpdater(this));
        // When the server sends an unread count, it is shown directly, the badge-update flag is
        // saved as "N" and the response timestamp is stored for the next request. Otherwise a
        // silent background sync fetches the count.
        if (pApplicationInitWithPopupInfo.shouldUpdateUnreadNtfCount) {
            Context context2 = requireContext();
            updateNotificationBadge(pApplicationInitWithPopupInfo.unreadTotalNtfCount);
            NotificationTokenHelper.saveBadgeUpdateFlag(context2, "N");
            PreferenceUtils.putString(context2, "PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP", this.initInfo.notificationUpdateTimestamp);
        } else {
            syncNotifications(true);
        }
        Activity activity = getActivity();
        BaseActivity baseActivity = null;
        if (activity != null) {
            baseActivity = (BaseActivity) activity;
        }
        if (baseActivity != null) {
            // The verified flag is reset to false before each response, so it is true only while
            // the latest response says the session is verified.
            GBApplication.getInstance().publicSessionVerified = false;
            if (pApplicationInitWithPopupInfo != null && pApplicationInitWithPopupInfo.publicSessionVerified) {
                GBApplication.getInstance().publicSessionVerified = true;
            }
            if (pApplicationInitWithPopupInfo != null) {
                // Both switches are stored as "Y" or "N" strings. handleNotificationIntent later
                // reads SHOW_NATIVE_LOGIN_ALLOWED back and compares it with "Y".
                if (pApplicationInitWithPopupInfo.showEgovProfileSettingsLink) {
                    PublicPreferenceStore.saveValue(baseActivity, "PROFILE_SETTINGS_SHOW_EGOV_ALLOWED", "Y");
                } else {
                    PublicPreferenceStore.saveValue(baseActivity, "PROFILE_SETTINGS_SHOW_EGOV_ALLOWED", "N");
                }
                if (pApplicationInitWithPopupInfo.showNativeLoginAllowed) {
                    PublicPreferenceStore.saveValue(baseActivity, "SHOW_NATIVE_LOGIN_ALLOWED", "Y");
                } else {
                    PublicPreferenceStore.saveValue(baseActivity, "SHOW_NATIVE_LOGIN_ALLOWED", "N");
                }
                PublicPreferenceStore.saveValue(baseActivity, "INVESTMENT_JWT", pApplicationInitWithPopupInfo.treasuryBasedAccessToken);
                // The response popups are shown through PublicPopupManager, and InitPopupCallback
                // receives the fragment, activity and info.
                new PublicPopupManager(baseActivity, new InitPopupCallback(this, baseActivity, pApplicationInitWithPopupInfo)).show(pApplicationInitWithPopupInfo.popups);
                // The birthday popup is shown only when its info exists and asks to be displayed;
                // its content URL comes from that info.
                if (pApplicationInitWithPopupInfo.birthdayPopupInfo != null && pApplicationInitWithPopupInfo.birthdayPopupInfo.isShouldDisplayBirthdayPopup()) {
                    String url = pApplicationInitWithPopupInfo.birthdayPopupInfo.getPopupContentURL();
                    BirthdayPopupLoader birthdayPopupLoader = new BirthdayPopupLoader();
                    birthdayPopupLoader.contentUrl = url;
                    birthdayPopupLoader.show(baseActivity);
                }
            }
        }
        updateNotificationIconVisibility();
        if (this.quickActionButtonContainer != null) {
            // Rebuilt here because the first setup in onViewCreated may have run before any info
            // existed.
            this.quickActionButtonContainer.setup(this, this.initInfo != null && this.initInfo.trQrCodeActive, isShoppingWithQrAvailable());
        }
        if (this.buttonShowQrCode != null) {
            // When personal content is hidden, the QR button becomes INVISIBLE (4) rather than
            // GONE, so the header keeps its layout.
            if (this.showPersonal) {
                this.buttonShowQrCode.setVisibility(0);
            } else {
                this.buttonShowQrCode.setVisibility(4);
            }
        }
        updateLanguageButton();
        // The description is refreshed only when both the sheet and the indicator exist, so the
        // text matches the sheet's current state.
        if (this.bottomSheetBehavior != null && this.swipeIndicator != null) {
            updateContentDescription(this.bottomSheetBehavior.getState());
        }
        if (this.buttonShowQrCode != null) {
            this.buttonShowQrCode.setText(R.string.public_quickaction_qr);
        }
        boolean showPublicDashboardBalanceAllowed = pApplicationInitWithPopupInfo.showPublicDashboardBalanceAllowed;
        PublicDashboardHelper.setBalanceAllowed(requireContext(), showPublicDashboardBalanceAllowed);
        // The balance permission is saved and then narrowed by shouldEnablePersonalPage before it
        // decides the extra page and the offscreen limit.
        updatePageLimit(shouldEnablePersonalPage(showPublicDashboardBalanceAllowed));
    }

    /**
     * Builds a public notification list request and launches it; NotificationListCallback receives
     * the result with the same tabType. Tab 1 asks for message type "T" and any other value asks
     * for "B". makeRead is always set.
     */
    public final void fetchNotifications(int tabType) {
        try {
            Context context = requireContext();
            NotificationCenterListMobileInput mobileInput = new NotificationCenterListMobileInput();
            mobileInput.fromPublic = true;
            TokenizationInfoInput tokenizationInfo;
            try {
                Object[] args = {context};
                // Tokenization info comes from a reflectively found static read(Context).
                tokenizationInfo = (TokenizationInfoInput) ((Class) ClassResolver.resolve(ViewConfiguration.getMaximumDrawingCacheSize()
                        >> 24, 51 - (ViewConfiguration.getEdgeSlop() >> 16),
                        (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()))).getMethod("read", Context.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            mobileInput.tokenizationInfo = tokenizationInfo;
            mobileInput.makeRead = true;
            if (tabType == 1) {
                mobileInput.msgType = "T";
            } else {
                mobileInput.msgType = "B";
            }
            mobileInput.deviceToken = NotificationTokenHelper.getDeviceToken(context);
            Activity activity = getActivity();
            BaseActivity baseActivity = null;
            if (activity != null) {
                baseActivity = (BaseActivity) activity;
            }
            (baseActivity != null ? new PageNavigator(new WeakReference<>(baseActivity)) : null).launchService(mobileInput, new NotificationListResponseParser(), new NotificationListCallback(this, tabType), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean refreshVisibleFragment(boolean pForceRefresh) {
        // The main page comes first: when it is attached and not loading, it is refreshed and true
        // is returned. Otherwise the info page is tried the same way using contentLoading. When
        // neither page is attached and idle, nothing is refreshed and the result is false.
        Fragment mainFragment = this.pagerAdapter.fragments.get(PublicPage.get(PublicMainFragment.class));
        PublicMainFragment publicMainFragment = (PublicMainFragment) (!PublicPagerAdapter.isAttached(mainFragment) ? null : mainFragment);
        if (publicMainFragment != null && !publicMainFragment.loading) {
            Fragment fragment = this.pagerAdapter.fragments.get(PublicPage.get(PublicMainFragment.class));
            ((PublicMainFragment) (PublicPagerAdapter.isAttached(fragment) ? fragment : null)).refresh(pForceRefresh);
            return true;
        }
        Fragment infoFragment = this.pagerAdapter.fragments.get(PublicPage.get(PublicInfoFragment.class));
        PublicInfoFragment publicInfoFragment = (PublicInfoFragment) (!PublicPagerAdapter.isAttached(infoFragment) ? null : infoFragment);
        if (publicInfoFragment != null && !publicInfoFragment.contentLoading) {
            Fragment fragment = this.pagerAdapter.fragments.get(PublicPage.get(PublicInfoFragment.class));
            ((PublicInfoFragment) (PublicPagerAdapter.isAttached(fragment) ? fragment : null)).refreshContent(pForceRefresh);
            return true;
        }
        return false;
    }

    public static void refreshInfoFragment(PublicInfoFragment fragment) {
        // The product info's updateTimestamp is cleared, when present, before the reload. A
        // fragment that is not yet resumed only has the timestamp cleared.
        PublicProductInfoContainerMobileOutput productInfo = fragment.productInfo;
        if (productInfo != null) {
            productInfo.updateTimestamp = null;
        }
        if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            fragment.reload();
        }
    }

    public static void onQrDialogResult(BaseActivity activity, GTDialog dialog, int which) {
        // -1 is the positive button value of DialogInterface. It opens the QR settings page behind
        // a personal login; any other button only closes the dialog.
        if (which == -1) {
            NavigationUtils.openWithLogin("cs//settings/qr", activity, LoginLauncher.LoginOpenMode.PERSONAL);
        } else {
            dialog.dismiss();
        }
    }

    public static void showServiceError(BaseActivity activity, ErrorOutput output) {
        // Shows the service error in a popup that is dismissed when closed.
        activity.showErrorPopup(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
    }

    @Override
    public void onButtonClicked(View button) {
        try {
            // Each button carries its index in the container's buttons list as a tag under the
            // card_title key. A button without that tag fails here, and the exception goes out
            // through sneakyThrow.
            int intValue = ((Integer) button.getTag(R.integer.card_title)).intValue();
            QuickActionButtonOutput output = this.quickActionButtonContainer.buttons.get(intValue);
            // A button with no action tag does nothing. Tags are compared without regard to case,
            // and only the first matching branch runs.
            if (output.actionTag != null) {
                if (output.actionTag.equalsIgnoreCase(QuickActionTags.ATM_OPERATIONS)) {
                    openParamatik(ParamatikPageTypeEnum.ATM_OPERATIONS);
                } else if (output.actionTag.equalsIgnoreCase(QuickActionTags.TRANSFERS)) {
                    openParamatik(ParamatikPageTypeEnum.TRANSFERS);
                } else if (output.actionTag.equalsIgnoreCase("TAG_QR_OPERATIONS_PAY_WITH_QR")) {
                    Activity activity = getActivity();
                    WeakReference<BaseActivity> activityReference = new WeakReference<>(activity != null ? (BaseActivity) activity : null);
                    Context context = activityReference.get();
                    String preferencesName = PreferenceUtils.preferencesName;
                    // The pay-with-QR intro dialog appears only once: the disabled flag is saved
                    // before the dialog is shown, and later taps go straight to openPayWithQr.
                    if (!(preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                            : context.getSharedPreferences(preferencesName, 0)).getBoolean("PAY_WITH_QR_FTU_DISABLED", false)) {
                        PreferenceUtils.putBoolean(activityReference.get(), "PAY_WITH_QR_FTU_DISABLED", true);
                        new PayWithQrFTUDialogFragment();
                        PayWithQrFTUDialogFragment dialog = PayWithQrFTUDialogFragment.newInstance();
                        dialog.callback = new PayWithQrCallback(activityReference);
                        dialog.show(activityReference.get().getDialogFragmentManager(), "");
                        return;
                    }
                    QrNavigationHelper.openPayWithQr(activityReference);
                } else if (output.actionTag.equalsIgnoreCase(QuickActionTags.CALCULATIONS)) {
                    // The calculations hub opens only when the host activity is present and ready
                    // for navigation; otherwise the tap is ignored.
                    if (isHostActivityAvailable()) {
                        TransactionHubViewInitializationParameters calcuTabParam = new TransactionHubViewInitializationParameters();
                        calcuTabParam.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CALCULATIONS;
                        calcuTabParam.parentHubItemKey = 140;
                        calcuTabParam.customPageTitle = getResources().getString(R.string.ic_operations_calculations);
                        Activity activity = getActivity();
                        BaseActivity baseActivity = null;
                        if (activity != null) {
                            baseActivity = (BaseActivity) activity;
                        }
                        (baseActivity != null ? new PageNavigator(new WeakReference<>(baseActivity)) : null).openPage("cs//transactionsubhubview", calcuTabParam);
                    }
                } else if (output.actionTag.equalsIgnoreCase(QuickActionTags.MAIN_PAGE_ACTION)) {
                    PublicPagerAdapter publicPagerAdapter = this.pagerAdapter;
                    Fragment fragment = publicPagerAdapter.fragments.get(PublicPage.get(PublicMainFragment.class));
                    ((PublicMainFragment) (PublicPagerAdapter.isAttached(fragment) ? fragment : null)).handleQuickAction();
                } else if (output.actionTag.equalsIgnoreCase(QuickActionTags.MARKET)) {
                    Activity activity2 = getActivity();
                    BaseActivity baseActivity2 = null;
                    if (activity2 != null) {
                        baseActivity2 = (BaseActivity) activity2;
                    }
                    (baseActivity2 != null ? new PageNavigator(new WeakReference<>(baseActivity2)) : null).openPublicPage("cs//login/market", null, true);
                    QuickActionAnalytics.logQuickAction(button.getContext(), PublicQuickAction.PUBLIC_MARKET);
                } else if (output.actionTag.equalsIgnoreCase(QuickActionTags.BRANCH_OPERATIONS)) {
                    Context context = requireContext();
                    BranchOperationsListInput branchOperationsListInput = new BranchOperationsListInput();
                    TokenizationInfoInput tokenizationInfo;
                    try {
                        Object[] args = {context};
                        // The branch list request needs tokenization info, which comes from the
                        // same reflective static read(Context) used for notifications.
                        tokenizationInfo = (TokenizationInfoInput) ((Class) ClassResolver.resolve(KeyEvent.normalizeMetaState(0),
                                51 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                (char) KeyEvent.normalizeMetaState(0))).getMethod("read", Context.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    branchOperationsListInput.tokenizationInfo = tokenizationInfo;
                    Activity activity3 = getActivity();
                    BaseActivity baseActivity3 = null;
                    if (activity3 != null) {
                        baseActivity3 = (BaseActivity) activity3;
                    }
                    (baseActivity3 != null ? new PageNavigator(new WeakReference<>(baseActivity3)) : null).openPageWithOutput("cs//public/branchoperations", (BaseInputBean) branchOperationsListInput, (BaseOutputBean) null);
                    // Logged under DO_IT_DIGITALLY even though the page opened is the branch
                    // operations list.
                    QuickActionAnalytics.logQuickAction(button.getContext(), PublicQuickAction.DO_IT_DIGITALLY);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void openInternetBankingLoginConfirm() {
        Activity activity = getActivity();
        BaseActivity baseActivity = null;
        if (activity != null) {
            baseActivity = (BaseActivity) activity;
        }
        // Returns quietly when the fragment has no host activity.
        if (baseActivity == null) {
            return;
        }
        WeakReference<BaseActivity> activityReference = new WeakReference<>(baseActivity);
        InternetBankingConfirmLoginInitializationParameters parameters = new InternetBankingConfirmLoginInitializationParameters();
        // Opens the confirm page at the route written as shown, with empty initialization
        // parameters.
        new PageNavigator(activityReference).openPage("cs//login/intenretbankingloginconfirm", parameters);
    }

    public final boolean isHostActivityAvailable() {
        boolean z;
        Activity activity = getActivity();
        BaseActivity baseActivity = null;
        if (activity != null) {
            baseActivity = (BaseActivity) activity;
        }
        // True only when the host is a present BaseActivity that reports it is ready to navigate;
        // onButtonClicked and openParamatik check this before opening pages.
        if (baseActivity == null || !baseActivity.isReadyForNavigation()) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    private void openParamatik(ParamatikPageTypeEnum paramatikPageTypeEnum) {
        if (isHostActivityAvailable()) {
            ParamatikWithdrawAndDepositInitParameters paramatikWithdrawAndDepositInitParameters = new ParamatikWithdrawAndDepositInitParameters();
            // Passes the current QR flag along, with false when no init info has arrived.
            paramatikWithdrawAndDepositInitParameters.trQrCodeActive = this.initInfo != null ? this.initInfo.trQrCodeActive : false;
            Activity activity = getActivity();
            WeakReference<BaseActivity> weakReference = new WeakReference<>(activity != null ? (BaseActivity) activity : null);
            QrNavigationHelper.openParamatik(weakReference, paramatikPageTypeEnum, paramatikWithdrawAndDepositInitParameters);
        }
    }

    public static boolean hasTargetActivity(Intent pIntent) {
        // False for a null intent and for a missing or empty TARGET_ACTIVITY extra.
        return pIntent != null && !TextUtils.isEmpty(pIntent.getStringExtra("TARGET_ACTIVITY"));
    }

    public static boolean isLogoutIntent(Intent pIntent) {
        LogoutType logoutType = null;
        boolean z = false;
        // The intent's MIME type field holds a LogoutType constant name. A null intent or type
        // gives false. A name that is not a constant makes valueOf throw; the exception is caught,
        // its message is logged in debug builds, and the result is false. For example, type "X"
        // gives false.
        if (!(pIntent == null || pIntent.getType() == null)) {
            try {
                logoutType = LogoutType.valueOf(pIntent.getType());
            } catch (Exception e) {
                String TAG2 = TAG;
                String message = e.getMessage();
                if (GBApplication.isDebugEnabled()) {
                    GBLogger.log(TAG2, TextUtils.isEmpty(message) ? "" : message, GBLogger.Level.DEBUG);
                }
            }
            if (logoutType != null) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Routes a launch intent in three ways. A stored push notification object goes to the
     * notification flow or a login. A public target is navigated to directly. Anything else goes
     * to login, possibly through the main page.
     */
    public final void handleNotificationIntent(Intent intent) {
        try {
            Activity activity = getActivity();
            BaseActivity baseActivity = null;
            if (activity != null) {
                baseActivity = (BaseActivity) activity;
            }
            if (baseActivity == null) {
                return;
            }
            String targetActivity2 = intent.getStringExtra("TARGET_ACTIVITY");
            LoginLauncher.LoginOpenMode loginOpenMode2 = (LoginLauncher.LoginOpenMode) intent.getSerializableExtra("LOGIN_OPEN_MODE");
            // The extras are read from the given intent first, then cleared on the activity's own
            // intent, so a later pass over that intent does not run the same navigation again.
            baseActivity.getIntent().putExtra("TARGET_ACTIVITY", "");
            baseActivity.getIntent().putExtra("LOGIN_OPEN_MODE", (Serializable) null);
            NotificationListLineMobileOutput output = (NotificationListLineMobileOutput) SharedObjectStore.get("PUSH_NOTIFICATION_OBJECT");
            // The notification tab defaults to 1; a notification whose ntfNavigation is non-zero
            // switches it to 0.
            int tabType = 1;
            if (output != null) {
                // Two reflective gates come first: a static read() gives a helper, and
                // fromMediaItemList(Context) on it must return true.
                Object featureChecker;
                try {
                    float maxVolume = AudioTrack.getMaxVolume();
                    int offset = 184 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    int length = 16 - (ViewConfiguration.getEdgeSlop() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    featureChecker = ((Class) ClassResolver.resolve(offset, length,
                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                            .getMethod("read", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean notificationsSupported;
                try {
                    Object[] args = {baseActivity};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    notificationsSupported = (Boolean) ((Class) ClassResolver.resolve((globalActionKeyTimeout
                            < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 182,
                            View.combineMeasuredStates(0, 0) + 16, (char) View.getDefaultSize(0, 0)))
                            .getMethod("fromMediaItemList", Context.class).invoke(featureChecker, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A second helper, got the same way, must then return true from
                // onReceiveResult(Context), and the stored PUBLIC_NOTIFICATION_ENABLED value must
                // equal "Y". Only then does the notification stay on the public side.
                if (notificationsSupported) {
                    Object notificationChecker;
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        notificationChecker = ((Class) ClassResolver.resolve(183
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                ImageFormat.getBitsPerPixel(0) + 17,
                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("read", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    boolean notificationsEnabled;
                    try {
                        Object[] args = {baseActivity};
                        notificationsEnabled = (Boolean) ((Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0)
                                + 20 >> 6) + 183, 16 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("onReceiveResult", Context.class).invoke(notificationChecker, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (notificationsEnabled) {
                        String preferencesName = PreferenceUtils.preferencesName;
                        if ("Y".equals((preferencesName == null ? baseActivity.getSharedPreferences("com.solrotro.preferences", 0)
                                : baseActivity.getSharedPreferences(preferencesName, 0))
                                .getString("PUBLIC_NOTIFICATION_ENABLED", null))) {
                            if (output.ntfNavigation != 0) {
                                tabType = 0;
                            }
                            // An action button URL wins over the list: button 1 is checked before
                            // button 2. The URL is trimmed and opened, and the method returns.
                            if (output.fromActionButton1 && !TextUtils.isEmpty(output.actionButtonUrl1)) {
                                NavigationUtils.openUrl(output.actionButtonUrl1.trim(), baseActivity);
                                return;
                            }
                            if (output.fromActionButton2 && !TextUtils.isEmpty(output.actionButtonUrl2)) {
                                NavigationUtils.openUrl(output.actionButtonUrl2.trim(), baseActivity);
                                return;
                            }
                            String preferencesName2 = PreferenceUtils.preferencesName;
                            // The preference is read again here. When it no longer reads "Y", the
                            // public notification page opens on the chosen tab; otherwise the list
                            // is fetched for that tab.
                            if (!"Y".equals((preferencesName2 == null
                                    ? baseActivity.getSharedPreferences("com.solrotro.preferences", 0)
                                    : baseActivity.getSharedPreferences(preferencesName2, 0))
                                    .getString("PUBLIC_NOTIFICATION_ENABLED", null))) {
                                NotificationCenterPageOutput output2 = new NotificationCenterPageOutput();
                                output2.tabType = tabType;
                                output2.entryPageOutput = null;
                                Activity activity2 = getActivity();
                                BaseActivity baseActivity2 = null;
                                if (activity2 != null) {
                                    baseActivity2 = (BaseActivity) activity2;
                                }
                                (baseActivity2 != null ? new PageNavigator(new WeakReference<>(baseActivity2)) : null).openPublicPage("cs//public/notification", output2, false);
                                return;
                            }
                            fetchNotifications(tabType);
                            return;
                        }
                    }
                }
                // When any gate fails, the notification leads to a login: ntfNavigation 0 gives
                // CORPORATE and any other value gives PERSONAL, with the default navigation type.
                LoginLauncher.LoginOpenMode notificationLoginMode = output.ntfNavigation == 0 ? LoginLauncher.LoginOpenMode.CORPORATE
                        : LoginLauncher.LoginOpenMode.PERSONAL;
                LoginLauncher.getInstance().launch(baseActivity, notificationLoginMode, null, targetActivity2, Integer.valueOf(NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue()), null, Boolean.FALSE);
                return;
            }
            // A target that NavigationUtils counts as public is opened without login. An intent
            // without extras stops here.
            if (NavigationUtils.isPublicTarget(targetActivity2, baseActivity)) {
                if (intent.getExtras() == null) {
                    return;
                }
                int navigationType = intent.getExtras().getInt("NAVIGATION_TYPE");
                // getInt returns 0 when NAVIGATION_TYPE is missing, so a missing type or a stored
                // 0 both become the open-in-public type.
                if (navigationType == 0) {
                    navigationType = NavigationUtils.NavigationType.NAVIGATION_TYPE_OPEN_IN_PUBLIC.getValue();
                }
                HashMap bundle = (HashMap) intent.getExtras().getSerializable("NAVIGATION_QUERY_PARAMS");
                NavigationUtils.navigate(targetActivity2, baseActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.valueOf(navigationType), bundle, Boolean.FALSE);
                return;
            }
            if (intent.getExtras() == null) {
                return;
            }
            // A missing login mode becomes LAST_SELECTED, which navigateToLogin later resolves
            // from preferences.
            if (loginOpenMode2 == null) {
                loginOpenMode2 = LoginLauncher.LoginOpenMode.LAST_SELECTED;
            }
            int navigationType2 = intent.getExtras().getInt("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue());
            final HashMap queryParams2 = (HashMap) intent.getExtras().getSerializable("NAVIGATION_QUERY_PARAMS");
            String preferencesName = PreferenceUtils.preferencesName;
            // The native-login path is tried only when the stored SHOW_NATIVE_LOGIN_ALLOWED value
            // equals "Y".
            if ("Y".equals((preferencesName == null ? baseActivity.getSharedPreferences("com.solrotro.preferences", 0)
                    : baseActivity.getSharedPreferences(preferencesName, 0)).getString("SHOW_NATIVE_LOGIN_ALLOWED", null))) {
                Object featureChecker;
                try {
                    int offset = (byte) KeyEvent.getModifierMetaStateMask() + 184;
                    int length = View.MeasureSpec.getMode(0) + 16;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    featureChecker = ((Class) ClassResolver.resolve(offset, length,
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1)))
                            .getMethod("read", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The gate result comes from the reflective helper's method called with the
                // application instance, not with the activity.
                GBApplication application = GBApplication.getInstance();
                boolean featureAvailable;
                try {
                    Object[] args = {application};
                    int offset = TextUtils.indexOf("", '0', 0, 0) + 184;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    featureAvailable = (Boolean) ((Class) ClassResolver.resolve(offset,
                            17 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) KeyEvent.getDeadChar(0, 0))).getMethod("MediaBrowserCompat$MediaItem", Context.class)
                            .invoke(featureChecker, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean openLoginOnMainPage;
                if (featureAvailable) {
                    Context appContext = GBApplication.getInstance();
                    String preferencesName2 = PreferenceUtils.preferencesName;
                    String rememberMe = (preferencesName2 == null ? appContext.getSharedPreferences("com.solrotro.preferences", 0)
                            : appContext.getSharedPreferences(preferencesName2, 0)).getString("REMEMBER_ME_KEY", null);
                    if (TextUtils.isEmpty(rememberMe)) {
                        rememberMe = "N";
                    }
                    // A missing remember-me value counts as "N". For example, a stored "Y" with
                    // native login available gives true; "N" gives false.
                    openLoginOnMainPage = !TextUtils.isEmpty(rememberMe) && !rememberMe.equals("N")
                            && NativeLoginAvailability.isAvailable();
                } else {
                    openLoginOnMainPage = false;
                }
                if (openLoginOnMainPage) {
                    // Copied into final locals so the anonymous callback can capture them. When
                    // the main page is not attached yet, the callback is queued and runs once the
                    // page exists.
                    final String str = targetActivity2;
                    final LoginLauncher.LoginOpenMode loginOpenMode3 = loginOpenMode2;
                    runOnPage(PublicMainFragment.class, new PublicPagerAdapter.FragmentCallback<PublicMainFragment>() {
                        @Override
                        public final void onFragmentReady(PublicMainFragment pFragment) {
                            PublicPageFaceliftLoginFragment.navigateToLogin(str, loginOpenMode3, queryParams2, pFragment);
                        }
                    });
                    return;
                }
            }
            // Every path that is not handled above ends in a regular login launch carrying the
            // target, mode, navigation type and query params.
            LoginLauncher.getInstance().launch(baseActivity, loginOpenMode2, null, targetActivity2, Integer.valueOf(navigationType2), queryParams2, Boolean.FALSE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null target leaves the fragment unchanged. LAST_SELECTED is resolved here: a stored
     * LAST_LOGIN_OPTION of true selects CORPORATE and false or missing selects PERSONAL. Any other
     * mode is used as given.
     */
    public static void navigateToLogin(String str, LoginLauncher.LoginOpenMode loginOpenMode, HashMap queryParams, PublicMainFragment pFragment) {
        if (str != null) {
            if (loginOpenMode == LoginLauncher.LoginOpenMode.LAST_SELECTED) {
                Context context = pFragment.getContext();
                String preferencesName = PreferenceUtils.preferencesName;
                if ((preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                        : context.getSharedPreferences(preferencesName, 0)).getBoolean("LAST_LOGIN_OPTION", false)) {
                    pFragment.loginOpenMode = LoginLauncher.LoginOpenMode.CORPORATE;
                } else {
                    pFragment.loginOpenMode = LoginLauncher.LoginOpenMode.PERSONAL;
                }
            } else {
                pFragment.loginOpenMode = loginOpenMode;
            }
            pFragment.targetActivity = str;
            pFragment.queryParams = queryParams;
            // On a resumed page, navigation is posted on the page's view with a 500 ms delay.
            // Otherwise an observer is added that acts when the page reaches the resumed state.
            if (pFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                pFragment.getView().postDelayed(new LoginNavigationRunnable(pFragment), 500L);
                return;
            }
            pFragment.getLifecycle().addObserver(new PublicMainFragment.LoginOnResumeObserver(pFragment));
        }
    }

    /**
     * The badge shows badgeCount only when two reflective gates both pass; otherwise it is reset
     * to 0.
     */
    public final void updateNotificationBadge(final int badgeCount) {
        try {
            Context context = requireContext();
            Object featureChecker;
            // First gate: a helper from a static read(), whose method is called with the context
            // and must return true.
            try {
                int offset = 183 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int length = 15 - (byte) KeyEvent.getModifierMetaStateMask();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                featureChecker = ((Class) ClassResolver.resolve(offset, length,
                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                        .getMethod("read", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean featureAvailable;
            try {
                Object[] args = {context};
                featureAvailable = (Boolean) ((Class) ClassResolver.resolve(TextUtils.getOffsetBefore("",
                        0) + 183, 16 - ExpandableListView.getPackedPositionGroup(0L),
                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                        .getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(featureChecker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (featureAvailable) {
                // Second gate: another helper's onReceiveResult(Context) must return true.
                Object notificationChecker;
                try {
                    notificationChecker = ((Class) ClassResolver.resolve(183
                            - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 16,
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16))).getMethod("read", null)
                            .invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean notificationsEnabled;
                try {
                    Object[] args = {context};
                    float minVolume = AudioTrack.getMinVolume();
                    notificationsEnabled = (Boolean) ((Class) ClassResolver.resolve((minVolume > 0.0F
                            ? 1 : minVolume == 0.0F ? 0 : -1) + 183, 16 - TextUtils.getCapsMode("", 0, 0),
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                            .getMethod("onReceiveResult", Context.class).invoke(notificationChecker, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (notificationsEnabled) {
                    if (this.notificationView != null) {
                        // A positive count makes the icon visible, but a count of 0 leaves its
                        // visibility unchanged. For example, 3 shows the icon with 3 on the badge,
                        // while 0 only sets the badge to 0.
                        if (badgeCount > 0) {
                            this.notificationView.setVisibility(0);
                        }
                        final NotificationView notificationView2 = this.notificationView;
                        // Badge updates are posted to the view so they run on its message queue.
                        // badgeCount is final so the runnable can capture it.
                        notificationView2.post(new Runnable() {
                            @Override
                            public final void run() {
                                NotificationView.updateBadge(badgeCount, notificationView2);
                            }
                        });
                    }
                    return;
                }
            }
            // Reached when either gate fails: the badge is cleared to 0 and visibility is left as
            // it is.
            if (this.notificationView != null) {
                final NotificationView notificationView3 = this.notificationView;
                notificationView3.post(new Runnable() {
                    @Override
                    public final void run() {
                        NotificationView.updateBadge(0, notificationView3);
                    }
                });
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final <T extends Fragment> void runOnPage(Class<T> pClass, PublicPagerAdapter.FragmentCallback<T> pCallback) {
        PublicPagerAdapter publicPagerAdapter = this.pagerAdapter;
        PublicPage pageType = PublicPage.get(pClass);
        Fragment fragment = publicPagerAdapter.fragments.get(PublicPage.get(pClass));
        // A fragment that exists in the map but is not attached is treated as missing, so the
        // callback is queued instead of running on a detached page.
        if (!PublicPagerAdapter.isAttached(fragment)) {
            fragment = null;
        }
        if (fragment != null) {
            T fragmentCasted = (T) fragment;
            pCallback.onFragmentReady(fragmentCasted);
            return;
        }
        // The page is not attached yet; the callback runs once the adapter creates it
        PublicPagerAdapter.PendingCallback<T> pendingCallback = new PublicPagerAdapter.PendingCallback<>(publicPagerAdapter, pageType, pCallback);
        // The pending list is created on first use, and callbacks are added in call order.
        if (publicPagerAdapter.pendingCallbacks == null) {
            publicPagerAdapter.pendingCallbacks = new ArrayList<>();
        }
        publicPagerAdapter.pendingCallbacks.add(pendingCallback);
    }

    public static void setRefreshFlag(PublicInfoFragment fragment) {
        // Static so it can be passed as a method reference; loadPublicApplicationInfo uses the
        // matching clear method through runOnPage.
        fragment.shouldRefresh = true;
    }

    public static void clearRefreshFlag(PublicInfoFragment fragment) {
        fragment.shouldRefresh = false;
    }

    public static String readPendingEventId(Intent pIntent) {
        // The event bus id is checked first. A null id returns null without using the intent
        // extra. A non-empty id is cleared from the bus and returned. An empty id falls back to
        // the "name1" extra, which is removed after reading so it is used once; for example, an
        // empty bus id and an extra "E1" give "E1".
        String eventId = PublicEventBus.getPendingEventId();
        String eventExtra = null;
        if (!(pIntent == null || pIntent.getExtras() == null)) {
            eventExtra = pIntent.getExtras().getString("name1");
        }
        if (eventId == null) {
            return null;
        }
        if (!TextUtils.isEmpty(eventId)) {
            PublicEventBus.clearPendingEventId();
            return eventId;
        } else if (TextUtils.isEmpty(eventExtra)) {
            return null;
        } else {
            pIntent.removeExtra("name1");
            return eventExtra;
        }
    }

    public static String getEventId(Intent pIntent) {
        if (pIntent != null) {
            // Returns null for a null intent or when EXTRA_EVENT_ID is absent.
            return pIntent.getStringExtra("EXTRA_EVENT_ID");
        }
        return null;
    }

    /**
     * Asks for notification changes in the background, and only when the reflective feature gate
     * passes. NotificationOperationsCallback handles the reply.
     */
    public final void syncNotifications(boolean silent) {
        try {
            Context context = requireContext();
            Object featureChecker;
            try {
                featureChecker = ((Class) ClassResolver.resolve(TextUtils.getOffsetBefore("", 0) + 183,
                        TextUtils.getOffsetAfter("", 0) + 16,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16))).getMethod("read", null)
                        .invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean featureAvailable;
            try {
                Object[] args = {context};
                int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 183;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                featureAvailable = (Boolean) ((Class) ClassResolver.resolve(offset,
                        17 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
                        .getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(featureChecker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (!featureAvailable) {
                return;
            }
            NotificationOperationsMobileInput mobileInput = new NotificationOperationsMobileInput();
            // silent=true sends callOptionally=false; handleInitInfo passes true when the response
            // has no unread count.
            mobileInput.callOptionally = !silent;
            mobileInput.fromPublic = "Y";
            String preferencesName = PreferenceUtils.preferencesName;
            // Sends the last stored notification timestamp, which handleInitInfo writes, so the
            // server can compare it with its own.
            mobileInput.notificationUpdateTimestamp = (preferencesName == null
                    ? context.getSharedPreferences("com.solrotro.preferences", 0)
                    : context.getSharedPreferences(preferencesName, 0)).getString("PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP", null);
            mobileInput.accessToken = PublicUserInfoHelper.getAccessToken(context);
            Activity activity = getActivity();
            BaseActivity baseActivity = null;
            if (activity != null) {
                baseActivity = (BaseActivity) activity;
            }
            (baseActivity != null ? new PageNavigator(new WeakReference<>(baseActivity)) : null).launchBackgroundService(mobileInput, new NotificationOperationsResponseParser(), new NotificationOperationsCallback(this), null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean shouldEnablePersonalPage(boolean widgetEnabled) {
        Context context = getContext();
        String preferencesName = PreferenceUtils.preferencesName;
        // True only when the widget is allowed, personal content is shown and the SME dashboard
        // preference is off. For example, true/true with SME on gives false. getContext must be
        // non-null here.
        boolean smeDashboardEnabled = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                : context.getSharedPreferences(preferencesName, 0)).getBoolean("SME_DASHBOARD_ENABLED", false);
        return widgetEnabled && this.showPersonal && !smeDashboardEnabled;
    }

    public final void loadPublicApplicationInfo(boolean requestSource) {
        Context context = getContext();
        // Returns without a request when the fragment is detached.
        if (context == null) {
            return;
        }
        // The info page's refresh flag is cleared before the request. When that page is not
        // attached yet, the clear is queued and runs when the adapter creates it.
        runOnPage(PublicInfoFragment.class, PublicPageFaceliftLoginFragment::clearRefreshFlag);
        PublicApplicationInfoInput input = PublicPopupManager.createApplicationInfoInput(context);
        String preferencesName = PreferenceUtils.preferencesName;
        SharedPreferences preferences = preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                : context.getSharedPreferences(preferencesName, 0);
        input.notificationUpdateTimestamp = preferences.getString("PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP", null);
        // The boolean is sent as 1 or 0 and is also handed to PublicAppInfoCallback with the
        // response.
        input.requestSource = requestSource ? 1 : 0;
        Activity activity = getActivity();
        BaseActivity baseActivity = null;
        if (activity != null) {
            baseActivity = (BaseActivity) activity;
        }
        (baseActivity != null ? new PageNavigator(new WeakReference<>(baseActivity)) : null).launchService(input, new PublicAppInfoResponseParser(), new PublicAppInfoCallback(this, requestSource), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    // Rethrows a checked throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at runtime and the throwable
        // propagates unchanged. The method never returns; callers write throw sneakyThrow(...)
        // only so the compiler sees the path ends.
        throw (T) thrown;
    }
}
