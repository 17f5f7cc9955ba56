/*
 * Base class for the app's pages: it builds a shared screen (toolbar, optional tab bar with a view
 * pager, pull-to-refresh frame, and either the page's content or a no-data view), carries page
 * state across recreation, shows the common dialogs, and runs the logout and timeout flows. On
 * creation, applyPendingNavigation copies the extras a previous page left in SessionStore,
 * initFromBundle then lays any saved state over them, and only after super.onCreate does
 * buildLayout set up the views, followed by onLayoutReady. Subclasses supply the background, the
 * content view and requiresSession, and can override the many empty hooks. activityStatus, set by
 * onStart, onNewIntent and onStop, decides whether a dialog is really shown or only returned.
 * Analytics page names are built from getCustomTitle or omniturePageName, with the caller page's
 * name in front.
 */
package com.solrotro.pfm.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import client.android.CaptureActivity;

import com.solrotro.android.activity.BaseFragmentActivity;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.application.TimeoutManager;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.fragment.BaseFragment;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.AccountActivitiesDetailedSearchEntryActivity;
import com.solrotro.pfm.activity.CardPaymentInfoActivity;
import com.solrotro.pfm.activity.CepBankOperationListActivity;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.common.OutputMobileDataGroupListActivity;
import com.solrotro.pfm.activity.corporate.dts.DTSMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.dts.DTSRecordListActivity;
import com.solrotro.pfm.activity.corporate.payroll.PayRollRecordApprovalCancellationEntryActivity;
import com.solrotro.pfm.activity.corporate.payroll.PayRollRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.sfs.SFSRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.swift.SWIFTApprovalCancelEntryActivity;
import com.solrotro.pfm.activity.corporate.swift.SWIFTFileListActivity;
import com.solrotro.pfm.activity.corporate.swift.SWIFTRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.tfs.TFSRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.the.THEApprovalCancelEntryActivity;
import com.solrotro.pfm.activity.corporate.the.THERecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferEftOrdersMenuActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksEntryActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesEntryActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.SelfNotePaymentListEntryActivity;
import com.solrotro.pfm.activity.publicpage.AppointmentListActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.activity.trans.BillHistoryListEntryActivity;
import com.solrotro.pfm.activity.trans.CardEExtreInfoActivity;
import com.solrotro.pfm.activity.trans.CepBankOperationDetailActivity;
import com.solrotro.pfm.activity.trans.ConformityWarningPageActivity;
import com.solrotro.pfm.activity.trans.QuickMoneyTransferTransactionSelectionActivity;
import com.solrotro.pfm.activity.trans.RecordedBillPaymentListDetailsActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationInsuranceEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationPreconfirmNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1NwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication3NwActivity;
import com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceOfferDetailActivity;
import com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep1Activity;
import com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep2Activity;
import com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep3Activity;
import com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep4Activity;
import com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationPersonalInfoActivity;
import com.solrotro.pfm.activity.trans.kmh.kmhutilization.KmhUtilizationEntryActivity;
import com.solrotro.pfm.activity.trans.stocks.nsdq.StockOrdersNsdqActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.RateAppResultInput;
import com.solrotro.pfm.input.logout.LogoutMobileInput;
import com.solrotro.pfm.utils.sidemenu.SideMenuItem;
import com.solrotro.widget.refresh.PtrClassicFrameLayout;
import com.solrotro.widget.refresh.PtrDefaultHandler;
import com.solrotro.widget.refresh.PtrFrameLayout;
import com.solrotro.widget.refresh.PtrHandler;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.NoDataViews;
import app.core.IntValued;
import app.core.ScreenUtils;
import app.core.CrashlyticsUtils;
import app.core.AnalyticsTracker;
import app.core.TrackingPage;
import app.core.LanguageManager;
import app.core.DrawerHelper;
import app.core.FtuKeys;
import app.core.LogoutRequest;
import app.core.AccountDetailNavigator;
import app.core.RequestType;
import app.core.LocaleSettings;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import app.core.RequestHost;
import app.core.CookieManager2;
import app.core.AdjustLifecycle;
import app.core.RateAppCampaignRequest;
import app.core.RequestExecutor;
import app.core.SessionStore;
import app.core.SessionLogoutRequest;
import app.core.RateAppRequest;
import app.core.SessionDestroyer;
import app.core.SessionCheckListener;
import app.core.NetworkUtils;

/**
 * Every page subclass gets its layout, dialogs, header buttons and session handling from here, and
 * reports fragment events through BaseFragment.FragmentListener.
 */
public abstract class BaseActivity extends BaseFragmentActivity implements BaseFragment.FragmentListener {
    /**
     * Only written to and read back from the saved state bundle here; as with the other flags that
     * default to true, Bundle.getBoolean returns false for a missing key, so a restored bundle
     * without this key turns it off.
     */
    protected boolean logonRequired = true;
    /**
     * Overwritten on each onResume from the SessionStore entry under
     * TransactionCompleteActivity.REFRESH_KEY, so a value set before resume doesn't last.
     */
    public boolean refreshable = false;
    public boolean refreshableOnDashboard = false;
    /**
     * When true, every configuration change rebuilds the whole layout through buildLayout, which
     * creates new views and resets the drawer fields.
     */
    protected boolean changeContentOnConfigChange = false;
    public boolean fromNotification = false;
    /**
     * One of the conditions in canOpenVirtualAssistant, whose result becomes
     * ptrFrameLayout.openBranchFinderPossible at build time and on each resume.
     */
    protected boolean virtualAssistantAvailable = true;
    /**
     * Shows the toolbar's up arrow and lets the home item run onBackPressed; when false, the home
     * item falls through to super.onOptionsItemSelected.
     */
    protected boolean headerBackButtonEnabled = true;
    /**
     * False makes the app bar INVISIBLE rather than GONE, so it still takes its space in the
     * layout.
     */
    protected boolean appBarVisible = true;
    /**
     * On a tablet, true applies ScreenUtils.applyDialogLayout at init and again after each
     * configuration change; applyPendingNavigation turns it on for step pages whose pending
     * navigation has withAnimation set.
     */
    protected boolean resizeActivityIfTablet = false;
    /** Whether the page waits for the mobile platform's localized texts; a page of server texts turns it off. */
    protected boolean localizationEnabled = true;
    /** Whether the page's localized texts are in (a page with localization off marks them so at once). */
    protected boolean localizationLoaded = false;
    /**
     * Index of the selected tab, starting at 0; the tab listener updates it before calling
     * onTabChanged, and getCurrentContentView uses it to index tabContentViews.
     */
    protected int selectedTabPosition;
    protected TabLayout tabLayout;
    /**
     * Set from the pending navigation (a string resource id), restored from the bundle, and used
     * first when buildLayout chooses the toolbar title.
     */
    public String activityHeaderTitle;
    /**
     * Keyed by tag in a LinkedHashMap, so the toolbar buttons appear in insertion order and
     * putting a tag again replaces its button instead of adding another.
     */
    public HashMap<String, HeaderButton> headerButtons;
    /**
     * Used as the analytics page title when getCustomTitle is empty; applyPendingNavigation can
     * fill it from a string resource.
     */
    public String omniturePageName;
    public String notificationInstanceId;
    /**
     * Name of the page that opened this one, read from the "CALLER_PAGE_NAME" extra that
     * startActivityWithCallerPage puts; getPageNameWithCaller puts it in front of this page's
     * title.
     */
    public String callerPageName = null;
    /**
     * Kept from the pending navigation only when its beans are Parcelable, and saved in
     * onSaveInstanceState so that initFromBundle can hand them to applySavedData again after
     * recreation.
     */
    private Parcelable savedInitialData;
    private Parcelable savedCustomArgs;
    /** The pull handler this page set on its refresh frame. */
    PtrHandler ptrHandler;

    int reservedIntOne = 0;
    int reservedIntTwo = 0;
    int reservedIntThree = 0;
    int reservedIntFour = 0;
    /**
     * These three are set to null at the start of each buildLayout, before the old views are
     * replaced.
     */
    private DrawerHelper drawerHelper;
    protected ActionBarDrawerToggle sideMenuToggle;
    protected DrawerLayout drawerLayout;
    /**
     * Maps each toolbar menu item to its header button's tag; cleared and refilled by
     * onPrepareOptionsMenu and read by findMenuItemByKey and onOptionsItemSelected.
     */
    private HashMap<MenuItem, String> menuItemKeys = new HashMap<>();
    private CoordinatorLayout coordinatorLayout;
    /**
     * Refresh frame that wraps the content; its fields are set here and reset on every resume.
     */
    public PtrClassicFrameLayout ptrFrameLayout;
    protected LinearLayout outerContainer;
    protected ImageView blurImageView;
    protected ImageView normalImageView;
    protected FrameLayout blurLayout;
    /**
     * One view per tab in tab order; buildLayout tags each view with its index and hands the array
     * to the pager adapter.
     */
    private View[] tabContentViews;
    ViewPager viewPager;
    protected View contentView;
    /**
     * Null until onStart; while it is STOPPED the dialog helpers build their dialog but return it
     * without showing it.
     */
    public ActivityStatus activityStatus;
    private SideMenuItem sideMenuItem;

    /**
     * Makes headerButtons ordered before any subclass code can put buttons in it.
     */
    public BaseActivity() {
        headerButtons = new LinkedHashMap<>();
    }

    /**
     * Sends the rating the user picked, then logs out with the given type whether the request
     * succeeds or fails, so a failed send still ends in a logout.
     */
    void sendRateAppResultAndLogout(final int campaignResult, final LogoutType logoutType) {
        final RateAppResultInput input = new RateAppResultInput();
        input.campaignResult = campaignResult;
        new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new RateAppRequest(), new ServiceLauncher.SuccessCallback() {

            @Override
            public void onSuccess(BaseOutputBean output) {
                onLogout(logoutType);
            }

        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                onLogout(logoutType);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Sends a campaign rating result and ignores the answer; with no error callback, any error is
     * left to the launcher's default handling.
     */
    void sendCampaignRateResult(final int campaignResult, final String message) {
        final RateAppResultInput input = new RateAppResultInput();
        input.campaignResult = campaignResult;
        new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new RateAppCampaignRequest(), new ServiceLauncher.SuccessCallback() {

            @Override
            public void onSuccess(BaseOutputBean output) {
            }

        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Copies the saved page state back into the fields, then applies orientation and tablet layout
     * and calls onBundleReady. On first creation the bundle is null, so the values from field
     * initializers and applyPendingNavigation stay. Because it runs before super.onCreate and
     * buildLayout, no view exists yet.
     */
    public void initFromBundle(Bundle bundle) {
        if (bundle != null) {
            logonRequired = bundle.getBoolean("LOGON_REQUIRED_KEY");
            refreshable = bundle.getBoolean("REFRESHABLE_KEY");
            refreshableOnDashboard = bundle.getBoolean("REFRESHABLE_DASHBOARD_KEY");
            changeContentOnConfigChange = bundle.getBoolean("CHANGE_CONTENT_ON_CONFIGURATION_CHANGED_KEY");
            fromNotification = bundle.getBoolean("FROM_NTFCTN_KEY");
            virtualAssistantAvailable = bundle.getBoolean("VIRTUAL_ASSISTANT_AVAILABLE_KEY");
            headerBackButtonEnabled = bundle.getBoolean("HEADER_BACK_BUTTON_ENABLED_KEY");
            appBarVisible = bundle.getBoolean("APP_BAR_VISIBLE_KEY");
            resizeActivityIfTablet = bundle.getBoolean("RESIZE_ACTIVITY_IF_TABLET_KEY");
            selectedTabPosition = bundle.getInt("SELECTED_TAB_POSITION_KEY");
            activityHeaderTitle = bundle.getString("ACTIVITY_HEADER_TITLE_KEY");
            omniturePageName = bundle.getString("OMNITURE_PAGE_NAME_KEY");
            notificationInstanceId = bundle.getString("NTFCTN_INSTANCE_ID_KEY");
            callerPageName = bundle.getString("CALLER_PAGE_NAME_KEY");
            sideMenuItem = (SideMenuItem) bundle.getSerializable("SIDE_MENU_ITEM_KEY");
            savedInitialData = bundle.getParcelable("SAVED_INITIAL_DATA_KEY");
            savedCustomArgs = bundle.getParcelable("SAVED_CUSTOM_ARGS_KEY");
            if (savedInitialData != null || savedCustomArgs != null) {
                // Both saved values must be BaseOutputBean instances, or this cast throws. On a
                // restore this is a second applySavedData call, after the one made from the
                // pending navigation in applyPendingNavigation.
                applySavedData((BaseOutputBean) savedInitialData, (BaseOutputBean) savedCustomArgs);
            }
        }

        // The requested orientation comes from an integer resource and is set on every creation,
        // whether or not there was saved state.
        ScreenUtils.setScreenOrientation(this, getResources().getInteger(2131427333));
        if (resizeActivityIfTablet && GBApplication.isTablet()) {
            ScreenUtils.applyDialogLayout(this);
        }

        // Called even with a null bundle, after all fields are set but before any view exists, so
        // overrides can read state but not touch views.
        onBundleReady(bundle);
    }

    /**
     * Hook for subclasses to read their own extra saved state; views are not built yet.
     */
    protected void onBundleReady(Bundle bundle) {
    }

    /**
     * Hook run right after buildLayout in onCreate, when the toolbar, tabs and content view exist;
     * the empty-state header button is added after it.
     */
    protected void onLayoutReady(Bundle bundle) {
    }

    /**
     * Can run more than once for the same page: from applyPendingNavigation, again from
     * initFromBundle when saved beans were restored, and from onNewIntent when
     * shouldRebuildOnNewIntent is true, so overrides have to handle repeated calls.
     */
    public void applySavedData(BaseOutputBean initialData, BaseOutputBean customArgs) {
    }

    /**
     * Null means the page shows its normal content. A config with both enabled and visible set
     * replaces the content with a no-data view. It is read in buildLayout and again in onCreate,
     * so it should give the same answer both times.
     */
    public EmptyStateModel getContentConfig() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setting application language
        LanguageManager.setLanguage(this, LocaleSettings.language);

        // Clears the notification markers on every creation; applyPendingNavigation sets them
        // again only when the pending output is a NavigationCommonBasePageOutput.
        SessionStore.put("FROM_NOTIFICATION", false);
        SessionStore.put("NTFCTN_INSTANCE_ID", "");

        // Keeps a touch outside the window from finishing the activity, which matters when a
        // tablet page is laid out as a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }

        // A missing extra leaves callerPageName null, so the analytics name carries no caller
        // prefix.
        if (null != getIntent() && null != getIntent().getExtras()) {
            callerPageName = getIntent().getExtras().getString("CALLER_PAGE_NAME");
        }

        // When no user info is in the session and requiresSession returns false, only the base
        // creation runs and a server logout is started; applyPendingNavigation, initFromBundle and
        // buildLayout are all skipped, so the page has no layout.
        if (!(SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) && !requiresSession()) {
            super.onCreate(savedInstanceState);
            logoutFromServer(LogoutType.SERVER_LOGOUT);
            return;
        }

        // Has to run before initFromBundle, so that on a restore the saved values override those
        // from the pending navigation.
        applyPendingNavigation();  // this method will set extra data from previous activity
        initFromBundle(savedInstanceState);

        // remove title bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Window features and flags have to be set before super.onCreate and setContentView;
        // requestFeature throws once content has been added.
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Runs after the state is restored and before buildLayout, so the fragment machinery is
        // ready when the layout is set.
        super.onCreate(savedInstanceState);

        CrashlyticsUtils.logCrashlyticsMessage("Activity onCreate: " + getClass().getName());

        // Track screen
        if (!shouldSkipCallerPrefix() && null != getPageNameWithCaller()) {
            // getPageNameWithCaller runs twice on this path, and each run also updates
            // AnalyticsTracker.lastTrackedScreen through getPageTitle2.
            AnalyticsTracker.trackScreen(this, getPageNameWithCaller());
        }

        // let the sensor pick the rotation within the requested orientation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == getRequestedOrientation()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == getRequestedOrientation()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }

        // A 32-bit window format with dithering, set again in onAttachedToWindow once the window
        // is attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

        // Has to come after super.onCreate, because it calls setContentView and the support action
        // bar methods.
        buildLayout();

        onLayoutReady(savedInstanceState);

        final EmptyStateModel contentConfig = getContentConfig();
        
        if (contentConfig != null && contentConfig.enabled && contentConfig.visible) {
            // The toolbar menu is emptied so that only the add-account button can show on a
            // no-data page; onPrepareOptionsMenu rebuilds it later from headerButtons.
            final Menu menu = getToolbarMenu();
            if (menu != null) {
                menu.clear();
            }
            // This requires SessionManager.getInstance() to be non-null. Only non-corporate
            // customers get the add-account button. Because it is keyed by its tag, repeated
            // creation replaces it rather than adding a duplicate.
            if ((SessionManager.getInstance().currentUserInfo != null) && !SessionManager.getInstance().currentUserInfo.corporate && contentConfig.showAddAccount) {
                final HeaderButton addAccountButton = new HeaderButton();
                addAccountButton.tag = "HEADER_BUTTON_ADD_ACCOUNT_TAG";
                addAccountButton.iconResId = 2130837978;
                headerButtons.put("HEADER_BUTTON_ADD_ACCOUNT_TAG", addAccountButton);
            }
        }

        // Logged only when GBApplication.isLoggingEnabled is true; the name is never empty, so the
        // empty-string fallback is never taken.
        final String logMessage = "Activity: " + getClass().getSimpleName();
        if (GBApplication.isLoggingEnabled()) {
            Log.e("Activity", !TextUtils.isEmpty(logMessage) ? logMessage : "");
        }
    }

    /**
     * Reads what the previous page stored under this activity's class name and casts it to
     * PendingNavigation; any other kind of object there throws ClassCastException. The entry isn't
     * removed here, so it is applied again on every creation and on each new intent that asks for
     * a rebuild.
     */
    private void applyPendingNavigation()  {
        Object object = SessionStore.get(getClass().getName());
        if (object != null) {
            AccountDetailNavigator.PendingNavigation pendingNavigation = (AccountDetailNavigator.PendingNavigation) object;
            // A non-zero enterAnimation is read as a string resource id for the header title; zero
            // clears any title this page had.
            if (pendingNavigation.enterAnimation != 0) {
                activityHeaderTitle = getResources().getString(pendingNavigation.enterAnimation);
            } else {
                activityHeaderTitle = null;
            }
            // Unlike the title, a zero exitAnimation leaves omniturePageName as it was.
            if (pendingNavigation.exitAnimation != 0) {
                omniturePageName = getResources().getString(pendingNavigation.exitAnimation);
            }
            // Only step pages react to withAnimation: it turns on the tablet resize and sets their
            // needChangeKey flag.
            if (this instanceof BaseAppStepActivity) {
                if (pendingNavigation.withAnimation) {
                    resizeActivityIfTablet = true;
                    ((BaseAppStepActivity) this).needChangeKey = true;
                }
            }
            // The notification origin and instance id go into both the fields and SessionStore,
            // undoing the reset done earlier in onCreate.
            if (pendingNavigation.outputBean instanceof NavigationCommonBasePageOutput) {
                fromNotification = ((NavigationCommonBasePageOutput) pendingNavigation.outputBean).fromNavigation;
                notificationInstanceId = ((NavigationCommonBasePageOutput) pendingNavigation.outputBean).instanceID;
                SessionStore.put("FROM_NOTIFICATION", fromNotification);
                SessionStore.put("NTFCTN_INSTANCE_ID", notificationInstanceId);
            }
            // Only Parcelable beans are kept for onSaveInstanceState; a non-Parcelable bean still
            // reaches applySavedData below but can't be restored after recreation.
            if (pendingNavigation.bean instanceof Parcelable) {
                savedInitialData = (Parcelable) pendingNavigation.bean;
            }
            if (pendingNavigation.outputBean instanceof Parcelable) {
                savedCustomArgs = (Parcelable) pendingNavigation.outputBean;
            }
            applySavedData(pendingNavigation.bean, pendingNavigation.outputBean);
        }
    }

    /**
     * Sets the window format and dither flag again once the window exists, matching what onCreate
     * requested.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
    }

    /**
     * For pager pages, returns the selected tab's view when the array reaches that index,
     * otherwise the pager itself (contentView). For example, with three tab views and position 1
     * it returns tabContentViews[1], while position 3 falls back to contentView. Null comes back,
     * after a log line, only when no view is available.
     */
    public final View getCurrentContentView() {
        if (hasTabLayout() && usesViewPager()) {
            final int index = getSelectedTabPosition2();
            if (tabContentViews != null && tabContentViews.length > index) {
                return tabContentViews[index];
            } else if (contentView != null) {
                return contentView;
            } else {
                if (tabContentViews == null) {
                    final String tag = getClass().getSimpleName();
                    if (GBApplication.isLoggingEnabled()) {
                        Log.e(tag, !TextUtils.isEmpty("tabContentViews is null!") ? "tabContentViews is null!" : "");
                    }
                } else if (tabContentViews.length <= index) {
                    final String tag = getClass().getSimpleName();
                    final String message = "tabContentViews' index out of bounds! index: " + index + " length: " + tabContentViews.length;
                    if (GBApplication.isLoggingEnabled()) {
                        Log.e(tag, !TextUtils.isEmpty(message) ? message : "");
                    }
                }
            }
        } else if (contentView != null) {
            return contentView;
        } else {
            final String tag = getClass().getSimpleName();
            if (GBApplication.isLoggingEnabled()) {
                Log.e(tag, !TextUtils.isEmpty("ContentView is null!") ? "ContentView is null!" : "");
            }
        }
        return null;
    }

    /**
     * The language is set before super so that resources loaded during the change use the app's
     * chosen locale.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // setting application language
        LanguageManager.setLanguage(this, LocaleSettings.language);

        super.onConfigurationChanged(configuration);

        if (resizeActivityIfTablet && GBApplication.isTablet()) {
            ScreenUtils.applyDialogLayout(this);
        }

        // A rebuild replaces every view, the tab layout and the pager, but the selected tab index
        // stays as it was.
        if (changeContentOnConfigChange) {
            buildLayout();
        }
        // The drawer toggle has to be told about configuration changes so its icon state follows
        // the new configuration.
        if (sideMenuToggle != null) {
            sideMenuToggle.onConfigurationChanged(configuration);
        }
        onConfigChanged();
    }


    
    /**
     * Marks the page as visible to the dialog helpers, which show dialogs only when the status
     * isn't STOPPED.
     */
    @Override
    protected void onStart() {
        super.onStart();
        activityStatus = ActivityStatus.STARTED;
    }

    /**
     * Matters only together with hasTabLayout: both have to be true for the tab views to go into a
     * pager.
     */
    protected boolean usesViewPager() {
        return false;
    }

    /**
     * Non-null makes buildLayout use the no-data view with a button, but only for configs that
     * carry messageText, not messageResId.
     */
    public View.OnClickListener getNoDataClickListener() {
        return null;
    }

    /**
     * When non-empty, takes precedence over omniturePageName as the analytics page title.
     */
    public String getCustomTitle() {
        return null;
    }

    /**
     * The analytics pages (by the URL of a later page of the job, its ok page) that this page
     * gathers variables for, read as the page is left (AnalyticsTracker.collectTrackingPages);
     * null for none.
     */
    public List<TrackingPage> getTrackingPages() {
        return null;
    }

    /**
     * Header title used when activityHeaderTitle is empty; null or empty hides the title.
     */
    public String getDefaultTitle() {
        return null;
    }

    /**
     * A positive value is shown as the toolbar logo instead of any text title.
     */
    protected int getHeaderTitleResId() {
        return 0;
    }

    /**
     * Returns getCustomTitle, else omniturePageName, else null. As a side effect, transaction
     * pages not listed below record that result, even when it is null, as
     * AnalyticsTracker.lastTrackedScreen.
     */
    public final String getPageTitle2() {
        String title = null;
        if (!TextUtils.isEmpty(getCustomTitle())) {
            title = getCustomTitle();
        } else if (!TextUtils.isEmpty(omniturePageName)) {
            title = omniturePageName;
        }
        if (this instanceof BaseTransactionActivity && !(this instanceof TransactionConfirmActivity) && !(this instanceof QuickMoneyTransferTransactionSelectionActivity) && !(this instanceof CepBankOperationDetailActivity) && !(this instanceof RecordedBillPaymentListDetailsActivity) && !(this instanceof ConformityWarningPageActivity) && !(this instanceof KmhApplicationPersonalInfoActivity) && !(this instanceof StandbyCreditApplication3NwActivity) && !(this instanceof KmhUtilizationEntryActivity) && !(this instanceof CreditUtilizationInsuranceEntryNwActivity) && !(this instanceof CreditUtilizationEntryNwActivity) && !(this instanceof SavingInsuranceStep4Activity) && !(this instanceof SavingInsuranceStep3Activity) && !(this instanceof CreditUtilizationPreconfirmNwActivity) && !(this instanceof StandbyCreditApplication1NwActivity)) {
            AnalyticsTracker.lastTrackedScreen = title;
        }
        return title;
    }

    /**
     * Puts the caller's name in front of this page's title. For example, caller "Accounts" and
     * title "Detail" give "Accounts : Detail". With shouldSkipCallerPrefix only the caller's name
     * is returned, and an empty title gives null whatever the caller is.
     */
    public final String getPageNameWithCaller() {
        String pageTitle = getPageTitle2();
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = null;
        } else if (callerPageName != null) {
            if (shouldSkipCallerPrefix()) {
                pageTitle = callerPageName;
            } else if (((this instanceof MyPromissoryNotesListActivity) || (this instanceof MyChecksListActivity))) {
                pageTitle = callerPageName + " : " + getPageTitle2();
                // For these two list pages a doubled result segment is folded: "X : Sonuc" with
                // title "Sonuc" becomes "X : Sonuc : Sonuc", which is then cut back to "X :
                // Sonuc".
                if (pageTitle.contains(" : Sonuc : Sonuc")) {
                    pageTitle = pageTitle.replace(" : Sonuc : Sonuc", " : Sonuc");
                }
            } else {
                pageTitle = callerPageName + " : " + getPageTitle2();
            }
        }
        return pageTitle;
    }

    /**
     * True both stops onCreate from tracking the screen and makes getPageNameWithCaller return the
     * caller's name alone.
     */
    protected boolean shouldSkipCallerPrefix() {
        return false;
    }

    /**
     * Starts the intent with this page's analytics path as its "CALLER_PAGE_NAME" extra, so the
     * next page's name begins with it. Transaction pages outside the listed classes drop their own
     * last segment first, and every other page passes its full name.
     */
    public final void startActivityWithCallerPage(final Intent intent) {
        String callerPage = null;
        if (this instanceof BaseTransactionActivity && !(this instanceof MyPromissoryNotesEntryActivity) && !(this instanceof MyChecksEntryActivity) && !(this instanceof MyChecksListActivity) && !(this instanceof MyPromissoryNotesListActivity) && !(this instanceof PayRollRecordMonitoringEntryActivity) && !(this instanceof DTSMonitoringEntryActivity) && !(this instanceof THERecordMonitoringEntryActivity) && !(this instanceof SWIFTRecordMonitoringEntryActivity) && !(this instanceof DTSRecordListActivity) && !(this instanceof ConformityWarningPageActivity) && !(this instanceof StockOrdersNsdqActivity) && !(this instanceof AppointmentListActivity) && !(this instanceof CardPaymentInfoActivity) && !(this instanceof QuickMoneyTransferTransactionSelectionActivity) && !(this instanceof CepBankOperationDetailActivity) && !(this instanceof RecordedBillPaymentListDetailsActivity) && !(this instanceof THEApprovalCancelEntryActivity) && !(this instanceof PayRollRecordApprovalCancellationEntryActivity) && !(this instanceof SWIFTApprovalCancelEntryActivity) && !(this instanceof TFSRecordMonitoringEntryActivity) && !(this instanceof SFSRecordMonitoringEntryActivity) && !(this instanceof SWIFTFileListActivity) && !(this instanceof MoneyTransferEftOrdersMenuActivity) && !(this instanceof CepBankOperationListActivity) && !(this instanceof BillHistoryListEntryActivity) && !(this instanceof OutputMobileDataGroupListActivity) && !(this instanceof SelfNotePaymentListEntryActivity) && !(this instanceof AccountActivitiesDetailedSearchEntryActivity) && !(this instanceof CardEExtreInfoActivity) && !(this instanceof SavingInsuranceOfferDetailActivity) && !(this instanceof SavingInsuranceStep1Activity) && !(this instanceof SavingInsuranceStep2Activity) && !(this instanceof SavingInsuranceStep3Activity) && !(this instanceof SavingInsuranceStep4Activity)) {
            if (getPageNameWithCaller() != null) {
                // drop the last page segment so only the caller path is passed on
                int lastIndexOf = getPageNameWithCaller().lastIndexOf(" : ");
                if (lastIndexOf == -1) {
                    lastIndexOf = getPageNameWithCaller().lastIndexOf(" :");
                }
                if (lastIndexOf == -1) {
                    lastIndexOf = getPageNameWithCaller().lastIndexOf(":");
                }
                callerPage = lastIndexOf != -1 ? getPageNameWithCaller().substring(0, lastIndexOf) : getPageNameWithCaller();
            }
        } else {
            callerPage = getPageNameWithCaller();
        }
        intent.putExtra("CALLER_PAGE_NAME", callerPage);
        startActivity(intent);
    }

    /**
     * Builds a generic common error with id "032023"; that id is in excludedWords, so
     * getErrorMessage gives it the alternate dialog title.
     */
    public final ErrorOutput createCommonErrorOutput() {
        final ErrorOutput output = new ErrorOutput();
        output.setExceptionInfo(getResources().getString(2131101589));
        output.setErrorID("032023");
        output.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
        return output;
    }

    /**
     * Error ids compared as whole strings by getErrorMessage: an id in this list selects one
     * dialog title and any other id the default one. "500" matches only "500" exactly, not "0500".
     */
    private static final List<String> excludedWords = new ArrayList<String>() {{
        add("000010");
        add("032023");
        add("036472");
        add("036473");
        add("036660");
        add("036904");
        add("037089");
        add("037143");
        add("037201");
        add("038888");
        add("040001");
        add("046937");
        add("037663");

        add("500");
        add("501");
        add("502");
        add("503");
        add("504");
        add("505");
        add("506");
        add("507");
        add("508");
        add("510");
        add("511");
    }};

    /**
     * A null error or a null id uses the default title.
     */
    public final String getErrorMessage(final ErrorOutput error) {
        final boolean isSpecificError = error != null && error.errorID != null && excludedWords.contains(error.errorID);
        return isSpecificError ? getResources().getString(2131101720) : getResources().getString(2131102498);
    }

    /**
     * The body is a fixed text for "CERTIFICATE_ERROR" (compared ignoring case), else the error's
     * exceptionInfo, else a generic text. While the page is STOPPED the dialog is returned
     * unshown, and any Throwable from show is swallowed, so callers always get the dialog back.
     */
    public final GTDialog showErrorDialog(final ErrorOutput error, final ERRORPOPUPCLOSETYPE closeType, final DismissCallback dismissCallback) {
        final GTDialog dialog = GTDialog.newInstance(getErrorMessage(error), error != null && error.getErrorID() != null && "CERTIFICATE_ERROR".equalsIgnoreCase(error.getErrorID()) ? getResources().getString(2131100755) : error != null && null != error.getExceptionInfo() ? error.getExceptionInfo() : getResources().getString(2131101589), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int whichButton) {
                // These two ids start a server logout whatever closeType is, and the dialog isn't
                // dismissed on this path.
                if (error != null && ("035000".equals(error.getErrorID()) || "032010".equals(error.getErrorID()))) {
                    logoutFromServer(LogoutType.SERVER_LOGOUT);
                } else {
                    if (closeType == ERRORPOPUPCLOSETYPE.DISMISS) {
                        dialog.dismiss();
                        if (dismissCallback != null) {
                            dismissCallback.onDismissed();
                        }
                    } else if (closeType == ERRORPOPUPCLOSETYPE.CLOSE_PAGE) {
                        dialog.dismiss();
                        if (dismissCallback != null) {
                            dismissCallback.onDismissed();
                        }
                        finish();

                    }
                }
            }
        };

        if (ActivityStatus.STOPPED == activityStatus) {
            return dialog;
        }

        try {
            dialog.show(getSupportFragmentManager(), "COMMON_ERR_DIALOG");
        } catch (Throwable e) {
        }
        return dialog;
    }

    /**
     * Lets fragments and helpers reach the support fragment manager that the dialogs here are
     * shown with.
     */
    public android.support.v4.app.FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * A null content is replaced by a default text, and the OK button only dismisses; the same tag
     * as the other info dialogs is used.
     */
    public final GTDialog showInfoDialog(final String title, final String content) {
        final GTDialog dialog = GTDialog.newInstance(title, content == null ? getResources().getString(2131104959) : content, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int whichButton) {
                dialog.dismiss();
            }
        };

        if (ActivityStatus.STOPPED == activityStatus) {

            return dialog;
        }

        try {
            dialog.show(getSupportFragmentManager(), "COMMON_INFO_DIALOG");
        } catch (Throwable e) {
        }
        return dialog;
    }

    /**
     * Same as showInfoDialog but with the error style, and the dialog isn't returned, so callers
     * can't attach a listener.
     */
    public final void showErrorInfoDialog(final String title, final String content) {
        final GTDialog dialog = GTDialog.newInstance(title, content == null ? getResources().getString(2131104959) : content, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int whichButton) {
                dialog.dismiss();
            }
        };

        if (ActivityStatus.STOPPED == activityStatus) {
            return;
        }
        try {
            dialog.show(getSupportFragmentManager(), "COMMON_INFO_DIALOG");
        } catch (Throwable e) {
        }
    }

    /**
     * No button listener is set here, and content isn't given a default; the warning image flag is
     * added only when the dialog has arguments.
     */
    public final GTDialog showWarnDialog(final String title, final String content) {
        final GTDialog dialog = GTDialog.newInstance(title, content, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        if (ActivityStatus.STOPPED == activityStatus) {
            return dialog;
        }
        try {
            dialog.show(getSupportFragmentManager(), "COMMON_WARN_DIALOG");
        } catch (Throwable e) {
        }
        return dialog;
    }

    /**
     * Same as showWarnDialog with OK and Cancel side by side; the inner null check repeats the
     * outer one.
     */
    public final GTDialog showWarnOkCancelDialog(final String title, final String content) {
        final GTDialog dialog = GTDialog.newInstance(title, content, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT);
        if (dialog.getArguments() != null) {
            final Bundle arguments = dialog.getArguments();
            if (arguments != null) {
                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }
        }
        if (ActivityStatus.STOPPED == activityStatus) {
            return dialog;
        }
        try {
            dialog.show(getSupportFragmentManager(), "COMMON_WARN_DIALOG");
        } catch (Throwable e) {
        }
        return dialog;
    }

    /**
     * The caller's listener gets the button id and handles dismissing the dialog itself.
     */
    public final GTDialog showWarnDialogWithListener(final String title, final String content, final GTDialog.ButtonListener listener) {
        final GTDialog dialog = GTDialog.newInstance(title, content, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT);
        dialog.buttonListener = listener;
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        if (ActivityStatus.STOPPED == activityStatus) {
            return dialog;
        }
        try {
            dialog.show(getSupportFragmentManager(), "COMMON_WARN_DIALOG");
        } catch (Throwable e) {
        }
        return dialog;
    }

    /**
     * Like showInfoDialog, except the caller's listener replaces the built-in dismiss.
     */
    public final GTDialog showInfoDialogWithListener(final String title, final String content, final GTDialog.ButtonListener listener) {
        final GTDialog dialog = GTDialog.newInstance(title, content == null ? getResources().getString(2131104959) : content, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
        dialog.buttonListener = listener;
        if (ActivityStatus.STOPPED == activityStatus) {
            return dialog;
        }
        try {
            dialog.show(getSupportFragmentManager(), "COMMON_INFO_DIALOG");
        } catch (Throwable e) {
        }
        return dialog;
    }

    /**
     * The wrapped error has no id, so it gets the default title, the given text as body, and a
     * close that only dismisses.
     */
    @Override
    public final GTDialog createMessageDialog(final String message) {
        ErrorOutput errorOutput = new ErrorOutput();
        errorOutput.setExceptionInfo(message);
        return showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
    }

    /**
     * The three transaction error types keep the page open; every other type closes the page when
     * OK is pressed.
     */
    @Override
    public final GTDialog createErrorDialog(final ErrorOutput errorOutput, final BaseFragment.ERRORPOPUPCLOSETYPE errorpopuptype) {
        if (errorpopuptype == BaseFragment.ERRORPOPUPCLOSETYPE.COMMON_TRANSACTION_ERR || errorpopuptype == BaseFragment.ERRORPOPUPCLOSETYPE.CONFIRM_TRANSACTION_ERR || errorpopuptype == BaseFragment.ERRORPOPUPCLOSETYPE.OK_TRANSACTION_ERR) {
            return showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
        }
        return showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
    }

    /**
     * Asks the user to confirm logout. Button -1 is the positive one and -2 the negative one, as
     * with DialogInterface. On confirm, a user with rateOpen first gets a three-button rating
     * dialog, and the index of the chosen button is sent before logging out; otherwise onLogout
     * runs straight away. A confirm click needs SessionManager and its currentUserInfo to be
     * non-null.
     */
    public final void showLogoutConfirmDialog() {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(getString(2131105686), getString(2131101562), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getString(2131103118), getString(2131100536));
        dialog.setCancelable(true);
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int which) {
                if (which == -1) {
                    if (SessionManager.getInstance().currentUserInfo.rateOpen) {
                        final LogoutType logoutType = LogoutType.NORMAL;
                        final GTDialog rateDialog = GTDialog.newInstanceWithThreeButtons(getResources().getString(2131104677), getResources().getString(2131104672), GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131104680), getResources().getString(2131104678), getResources().getString(2131104679));
                        if (rateDialog.getArguments() != null) {
                            rateDialog.getArguments().putBoolean("EXTRA_ATTACH_TITLE_WITH_THREE_BUTTON", true);
                        }
                        try {
                            rateDialog.show(getSupportFragmentManager(), "APP_RATE_DIALOG");
                        } catch (Throwable e) {
                        }
                        rateDialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(int rateChoice) {
                                rateDialog.dismiss();
                                sendRateAppResultAndLogout(rateChoice, logoutType);
                            }
                        };
                    } else {
                        onLogout(LogoutType.NORMAL);
                    }
                } else if (which == -2) {
                    dialog.dismiss();
                }
            }
        };

        if (ActivityStatus.STOPPED == activityStatus) {
            return;
        }
        try {
            dialog.show(getSupportFragmentManager(), "LOGOUT_CONFIRM_DIALOG");
        } catch (Throwable e) {
        }
    }

    /**
     * Ends the session on the server, then goes to the public page whether the call succeeds or
     * fails.
     */
    public final void logoutFromServer(final LogoutType logoutType) {
        new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(null, new SessionLogoutRequest(), new ServiceLauncher.SuccessCallback() {

            @Override
            public void onSuccess(BaseOutputBean output) {
                navigateToPublicPage(logoutType);
            }

        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                navigateToPublicPage(logoutType);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Does nothing on the dashboard itself. SINGLE_TOP with CLEAR_TOP brings an existing dashboard
     * forward and closes the pages above it instead of stacking a new one.
     */
    public final void navigateToDashboard() {
        if (!(this instanceof DashBoardActivity)) {
            SessionStore.get("SUB_MENU_ITEM");
            SessionStore.get("SUB_MENU_TITLE");
            final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(this));
            navigator.intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            navigator.launchServiceOrNavigate("cs//dashboard", null, false);
        }
    }

    /**
     * Clears the cookies and the session singleton before leaving, so code running afterwards sees
     * no session. The logout type travels as the intent's type string, getExtraBundle can add
     * extras, and CLEAR_TOP closes the pages above an existing public page in the task.
     */
    public final void navigateToPublicPage(final LogoutType logoutType) {
        if (this instanceof PublicPageActivity) {
            return;
        }

        SessionStore.get("SUB_MENU_ITEM");
        SessionStore.get("SUB_MENU_TITLE");
        CookieManager2.clearInstance();
        SessionManager.instance = null;

        Intent i = new Intent(this, PublicPageActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (logoutType != null) {
            i.setType(logoutType.toString());
        }
        Bundle extraBundle = getExtraBundle();
        if (extraBundle != null) {
            i.putExtras(extraBundle);
        }
        startActivity(i);
    }

    /**
     * Extras added to the public page intent on logout; null adds none.
     */
    public Bundle getExtraBundle() {
        return null;
    }

    /**
     * Builds the whole screen from scratch: it calls setContentView on the base layout, so every
     * view field is assigned again. It runs from onCreate, after configuration changes when
     * changeContentOnConfigChange is set, and from setContentView(). Content comes from the
     * no-data config, the tab views in a pager, or createContentView, in that order of checks.
     */
    private void buildLayout()  {
        

        drawerHelper = null;
        sideMenuToggle = null;
        drawerLayout = null;

        

        setContentView(R.layout.base_activity_content);

        final LinearLayout contentContainer = (LinearLayout) findViewById(R.id.contentContainer);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        ptrFrameLayout.openBranchFinderPossible = canOpenVirtualAssistant();
        outerContainer = (LinearLayout) findViewById(R.id.outherContainerFrame);
        blurImageView = (ImageView) findViewById(R.id.blurImageView);
        normalImageView = (ImageView) findViewById(R.id.normalImageView);
        blurLayout = (FrameLayout) findViewById(R.id.blurLayout);
        // The empty listener makes the blur layer consume clicks, so touches don't reach the views
        // beneath it while it is shown.
        blurLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        if (!appBarVisible) {
            appBarLayout.setVisibility(View.INVISIBLE);
        }

        // The up arrow is enabled when back is allowed, and a side-menu page enables it in any
        // case.
        if (hasToolbar()) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                if (headerBackButtonEnabled) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                if (ToolbarHomeMenuStyle.SIDE_MENU.equals(getHomeMenuStyle())) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar();
                }
            }
        } else {
            // Without a toolbar the tab layout goes first in the app bar (index 0 below).
            appBarLayout.removeView(toolbar);
        }


        if (hasTabLayout()) {
            tabLayout = (TabLayout) getLayoutInflater().inflate(R.layout.base_activity_tab_template, appBarLayout, false);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    final int newPosition = tab.getPosition();

                    // Focus is cleared before selectedTabPosition changes, so clearContentFocus
                    // works on the view of the tab being left; selecting the same tab again clears
                    // nothing.
                    if (newPosition != selectedTabPosition) {
                        clearContentFocus();
                    }

                    selectedTabPosition = newPosition;
                    final String title = (tab.getText() != null) ? tab.getText().toString() : "";
                    onTabChanged(title, selectedTabPosition);

                    // Without smooth scrolling the pager jumps straight to the tab's view; because
                    // the pager ignores swipes, the tabs are the only way to change page.
                    if (usesViewPager()) {
                        viewPager.setCurrentItem(selectedTabPosition, false);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            final int index = hasToolbar() ? 1 : 0;
            final AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            appBarLayout.addView(tabLayout, index, params);
        }

        int backgroundResId = 0;

        // A background resource id above zero wins. Otherwise a non-zero color is applied, and 0
        // keeps the layout's own background, so a fully transparent color (0) can't be set this
        // way.
        if ((backgroundResId = getBackgroundResId()) > 0) {
            coordinatorLayout.setBackgroundResource(backgroundResId);
        } else {
            final int backgroundColor = getBackgroundColor();
            if (backgroundColor != 0) {
                coordinatorLayout.setBackgroundColor(backgroundColor);
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
        }
        // A header image (getHeaderTitleResId, a drawable such as the dashboard logo) takes the
        // title's place; otherwise activityHeaderTitle or getDefaultTitle(); an empty title hides it.
        // 0 and -1 (the layoutless Cells launcher) name no image.
        if ((getHeaderTitleResId()) > 0 && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setLogo(getHeaderTitleResId());
        } else {
            String title = null;
            if (!TextUtils.isEmpty(activityHeaderTitle)) {
                title = activityHeaderTitle;
            } else if (!TextUtils.isEmpty(getDefaultTitle())) {
                title = getDefaultTitle();
            }
            setHeaderTitle(title);
        }

        // A page with neither toolbar nor tabs loses the whole app bar, so the content starts at
        // the top.
        if (!hasToolbar() && !hasTabLayout()) {
            coordinatorLayout.removeView(appBarLayout);
        }

        final EmptyStateModel contentConfig = getContentConfig();
        // Images come from imageIds when that list has entries, else from defaultImageIds. The
        // text comes from messageResId when it is non-zero, else from messageText, with a button
        // only when getNoDataClickListener is non-null.
        if (contentConfig != null && contentConfig.enabled && contentConfig.visible) {
            View view = null;
            if (contentConfig.imageIds != null && !contentConfig.imageIds.isEmpty()) {
                if (contentConfig.messageResId != 0) {
                    view = NoDataViews.createNoData(this, contentConfig.imageIds, contentConfig.messageResId);
                } else if (contentConfig.messageText != null) {
                    if (getNoDataClickListener() != null) {
                        view = NoDataViews.createNoDataWithButton(this, contentConfig.imageIds, contentConfig.messageText, contentConfig.buttonVisible, contentConfig.buttonResId, contentConfig.buttonText, getNoDataClickListener());
                    } else {
                        view = NoDataViews.createNoData(this, contentConfig.imageIds, contentConfig.messageText);
                    }
                }
            } else if (contentConfig.messageResId != 0) {
                view = NoDataViews.createNoData(this, contentConfig.defaultImageIds, contentConfig.messageResId);
            } else if (contentConfig.messageText != null) {
                if (getNoDataClickListener() != null) {
                    view = NoDataViews.createNoDataWithButton(this, contentConfig.defaultImageIds, contentConfig.messageText, contentConfig.buttonVisible, contentConfig.buttonResId, contentConfig.buttonText, getNoDataClickListener());
                } else {
                    view = NoDataViews.createNoData(this, contentConfig.defaultImageIds, contentConfig.messageText);
                }
            }
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); //We want this view also fill all alan.
            // Two equal-weight empty views on either side of the no-data view share out the
            // container's leftover space.
            final View viewLeft = new View(this);
            viewLeft.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            final View viewRight = new View(this);
            viewRight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            // The no-data view becomes contentView, so focus clearing and back handling act on it.
            contentView = view;

            contentContainer.addView(viewLeft);
            contentContainer.addView(view);
            contentContainer.addView(viewRight);
        } else {
            if (hasTabLayout() && usesViewPager()) {
                viewPager = new NonSwipeableViewPager(this);

                // Each tab view is tagged with its index and passed to modifyContentView before it
                // goes into the adapter.
                tabContentViews = createTabContentViews();
                for (int i = 0; i < tabContentViews.length; i++) {
                    final View contentView = tabContentViews[i];
                    contentView.setTag(i);
                    modifyContentView(contentView);
                }

                final TabContentPagerAdapter tabAdapter = new TabContentPagerAdapter(tabContentViews);
                viewPager.setAdapter(tabAdapter);

                contentView = viewPager;
            } else {
                // A null result adds nothing to the container, and getCurrentContentView will then
                // return null.
                contentView = createContentView();
            }

            if (contentView != null) {
                // Pager pages already had modifyContentView run on each tab view, so it isn't run
                // again on the pager.
                if (!hasTabLayout() || !usesViewPager()) {
                    modifyContentView(contentView);
                }
                final CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The scrolling behaviour places the content below the app bar inside the
                // coordinator layout.
                params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                contentContainer.addView(contentView, params);
            }
        }
        // Runs for every kind of content, the no-data view included.
        configurePullToRefresh(contentContainer, appBarLayout);
    }

    /**
     * The drawer toggle syncs its indicator after the activity's state is restored.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (sideMenuToggle != null) {
            sideMenuToggle.syncState();
        }
    }

    /**
     * Sets the refresh frame's handler and tuning each time the layout is built. Whether a pull
     * may start is decided by the whole content container, not the content view the frame passes
     * in. Starting a refresh on a page with tabs moves the selection back to the first tab.
     */
    private void configurePullToRefresh(final LinearLayout contentContainer, final AppBarLayout appBarLayout) {
        ptrFrameLayout.setPtrHandler(ptrHandler = new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, contentContainer, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (selectedTabPosition != 0 && hasTabLayout()) {
                    final TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (tab != null) {
                        tab.select();
                    }
                }
            }
        });
        ptrFrameLayout.enabledNextPtrAtOnce = true;
        ptrFrameLayout.setResistance(1.7f);
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(1f);
        ptrFrameLayout.setDurationToClose(200);
        ptrFrameLayout.setDurationToCloseHeader(1000);
        ptrFrameLayout.setPullToRefresh(false);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Hook called once per content view, or once per tab view, before it is added to the screen.
     */
    protected void modifyContentView(final View contentView) {
    }

    /**
     * Adjust failures are swallowed so that a fault in that library can't stop the pause;
     * onPagePause runs last.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CrashlyticsUtils.logCrashlyticsMessage("Activity onPause: " + getClass().getName());
        try {
            AdjustLifecycle.onPause();
        } catch (Throwable t) {
        }
        AnalyticsTracker.applyAnalyticsConfig();
        onPagePause();
    }

    /**
     * Walks the visible view tree, skipping null and hidden views along with all their children.
     * With fade false it clears focus on every visited view; with fade true it only hides the
     * error display of ViewWithErrorView containers. The child count is read again on each loop
     * step.
     */
    private void clearFocusRecursive(final View view, final boolean fade) {
        if (view == null) {
            return;
        }
        final boolean visible = view.getVisibility() == View.VISIBLE;
        if (!visible) {
            return;
        }
        if (!fade) {
            view.clearFocus();
        }
        if (view instanceof ViewGroup) {
            if (view instanceof ViewWithErrorView) {
                if (fade) {
                    ((ViewWithErrorView) view).hideError();
                }
            }
            final int childCount = ((ViewGroup) view).getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    clearFocusRecursive(((ViewGroup) view).getChildAt(i), fade);
                }
            }
        }
    }

    /**
     * Acts on the selected tab's view for pager pages, otherwise on the single content view.
     */
    public void clearContentFocus() { 
        clearFocusRecursive(getCurrentContentView(), false);
    }

    /** Marks the page's localized texts as loaded (or not). */
    protected final void setLocalizationLoaded(final boolean loaded) {
        localizationLoaded = loaded;
    }

    /**
     * Pending fragment transactions are run first, so a progress dialog committed a moment ago is
     * found; an exception during the lookup is reported as false.
     */
    public final synchronized boolean isProgressDialogShowing() {
        Fragment fragment = null;
        try {
            getSupportFragmentManager().executePendingTransactions();
        } catch (Throwable e) {
        }
        try {
            fragment = getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG");
        } catch (Throwable e) {
            return false;
        }
        return fragment != null;
    }

    /**
     * From here on the dialog helpers return their dialogs unshown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        activityStatus = ActivityStatus.STOPPED;
    }

    /**
     * Clears the cached application data first. A session timeout goes straight to the public
     * page, while any other type first calls the logout service and then navigates whether the
     * call succeeds or fails.
     */
    @Override
    public void onLogout(final LogoutType logoutType) {
        super.onLogout(logoutType);

        GBApplication.cachedPrimaryData = null;
        GBApplication.cachedSecondaryData = null;

        if (LogoutType.SESSION_TIME_OUT.equals(logoutType)) {
            navigateToPublicPage(logoutType);
            return;
        }

        new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(new LogoutMobileInput(), new LogoutRequest(), new ServiceLauncher.SuccessCallback() {

            @Override
            public void onSuccess(BaseOutputBean output) {
                navigateToPublicPage(logoutType);
            }

        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                navigateToPublicPage(logoutType);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Sends a session check request when the user chooses to continue after a timeout warning.
     */
    @Override
    protected final void onTimeoutContinue() {
        final RequestExecutor executor = new RequestExecutor(new RequestHost());
        executor.listener = new SessionCheckListener();
        executor.execute();
    }

    /**
     * The list is rebuilt on each call. The host of RequestType.baseUrl is added when that URL
     * parses. The argument must equal a listed host exactly: a bare host matches, a full URL with
     * a scheme or path does not.
     */
    protected static boolean isTrustedHost(final String url) {
        final List<String> hostNames = new ArrayList<String>();
        hostNames.add("www.bank.example");
        hostNames.add("csb.bank.example");
        hostNames.add("msubepilot.bank.example");
        hostNames.add("igpilot.bank.example");
        hostNames.add("igr.bank.example");
        hostNames.add("ig.bank.example");
        hostNames.add("isube.bank.example");
        hostNames.add("www.ibank.example");

        try {
            final URI uri = new URI(RequestType.baseUrl);
            if (!hostNames.contains(uri.getHost())) {
                hostNames.add(uri.getHost());
            }
        } catch (URISyntaxException e) {

        }

        boolean isTrustedHost = false;
        for (final String hostName : hostNames) {
            if (hostName.equals(url)) {
                isTrustedHost = true;
                break;
            }
        }
        return isTrustedHost;
    }

    /**
     * A null or empty title hides the title instead of showing a blank one.
     */
    public final void setHeaderTitle(final String title) {
        if (getSupportActionBar() != null) {
            if (!TextUtils.isEmpty(title)) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(title);
            } else {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * Used only when getBackgroundResId is not above zero; 0 leaves the layout's background.
     */
    public abstract int getBackgroundColor();

    public abstract int getBackgroundResId();

    /**
     * Read in onCreate: together with a missing user it decides whether the page starts a server
     * logout instead of building its layout.
     */
    public abstract boolean requiresSession();

    /**
     * May be called again on each rebuild. The result is added to a new container, so it should be
     * a view with no parent, since adding a view that already has one throws.
     */
    public abstract View createContentView();

    /**
     * A resource id of 0 or less hides the title. super isn't called, so only the toolbar title
     * changes.
     */
    @Override
    public void setTitle(final int resId) {
        if (getSupportActionBar() != null) {
            if (resId > 0) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(resId);
            } else {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * The language is set before super, as in onCreate, so a locale changed elsewhere takes effect
     * when returning to the page.
     */
    @Override
    protected void onResume() {

        // setting application language
        LanguageManager.setLanguage(this, LocaleSettings.language);

        super.onResume();

        CrashlyticsUtils.logCrashlyticsMessage("Activity onResume: " + getClass().getName());

        hasCustomerData();

        // canOpenVirtualAssistant reads session flags that can change while the page is paused, so the
        // value is recomputed on every resume.
        if (ptrFrameLayout != null) {
            // Session flags read by canOpenVirtualAssistant may have changed while paused, so the
            // value is computed again here.
            ptrFrameLayout.openBranchFinderPossible = canOpenVirtualAssistant();
            final PtrFrameLayout layout = ptrFrameLayout;
            // Resets a refresh that may have been left open: the frame's status is set, the
            // refresh is completed unless a finger is down while the auto-refresh flag is set, and
            // the indicator goes back to position 0 for the header's height.
            layout.status = 4;
            if (!layout.indicator.underTouch || (layout.flags & PtrFrameLayout.MASK_AUTO_REFRESH) == 0) {
                layout.notifyRefreshComplete(false);
            }
            final PtrFrameLayout resetLayout = ptrFrameLayout;
            resetLayout.indicator.updatePosition(0, resetLayout.headerHeight);
        }

        try {
            // A missing entry unboxes null and throws, and a non-Boolean throws
            // ClassCastException; both end up in the catch, which sets false.
            final Object obj = SessionStore.get(TransactionCompleteActivity.REFRESH_KEY);
            refreshable = (Boolean) obj;
        } catch (Exception e) {
            refreshable = false;
        }

        try {
            AdjustLifecycle.onResume();
        } catch (Throwable t) {
        }

        AnalyticsTracker.configureAnalyticsForActivity(this);

        // Subclass hook, called after the language, refresh frame and analytics have all been set
        // up.
        onPageResume();
    }

    /**
     * Null when hasTabLayout is false.
     */
    protected final TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * GONE removes the tab bar's space too, and does nothing when the page has no tab layout.
     */
    protected final void setTabLayoutVisible(final boolean isVisible) {
        if (tabLayout != null) {
            if (isVisible) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * addTab with no selection flag selects the tab when it is the first one, which fires
     * onTabSelected and onTabChanged; text and icon tabs are added unselected.
     */
    protected final void addCustomTab(final TextView tabView) {
        if (tabLayout != null) {
            final TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView);
            tabLayout.addTab(tab);
        }
    }

    protected final void addTextTab(final String title) {
        if (tabLayout != null) {
            final TabLayout.Tab tab = tabLayout.newTab().setText(title);
            tabLayout.addTab(tab, false);
        }
    }

    protected final void addIconTab(final Drawable icon) {
        if (tabLayout != null) {
            final TabLayout.Tab tab = tabLayout.newTab().setIcon(icon);
            tabLayout.addTab(tab, false);
        }
    }

    protected void onTabChanged(final String tabTitle, final int tabPosition) {
    }

    /**
     * Selects the first tab whose text equals the title. Any exception, for example from a tab
     * without text, ends the search silently.
     */
    protected final void selectTabByTitle(final String tabTitle) {
        try {
            final int count = tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                final TabLayout.Tab tab = tabLayout.getTabAt(i);
                final String title = tab.getText().toString();
                if (tabTitle.equals(title)) {
                    tab.select();
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * An index outside 0 to count-1 selects nothing.
     */
    protected final void selectTabByIndex(final int tabIndex) {
        try {
            final int count = tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                final TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tabIndex == i) {
                    tab.select();
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" when there is no tab layout, no tab at the position, or no text.
     */
    protected final String getSelectedTabTitle() {
        try {
            final TabLayout.Tab tab = tabLayout.getTabAt(selectedTabPosition);
            return tab.getText().toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gives the stored index, which the pager and getCurrentContentView also use.
     */
    public final int getSelectedTabPosition2() {
        return selectedTabPosition;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the views still exist, with fade true so that only
        // error displays are hidden.
        clearFocusRecursive(getCurrentContentView(), true);
        super.onDestroy();
        CrashlyticsUtils.logCrashlyticsMessage("Activity onDestroy: " + getClass().getName());
        try {
            fromNotification = false;
            notificationInstanceId = "";
        } catch (Throwable e) {
        }
        onPageDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        CrashlyticsUtils.logCrashlyticsMessage("Activity onLowMemory: " + getClass().getName());
    }

    /**
     * Writes the same keys that initFromBundle reads, including the beans from the pending
     * navigation; onSaveState then lets subclasses add their own entries.
     */
    @Override
    protected void onSaveInstanceState(final Bundle state) {
        super.onSaveInstanceState(state);
        if (state != null) {
            state.putBoolean("LOGON_REQUIRED_KEY", logonRequired);
            state.putBoolean("REFRESHABLE_KEY", refreshable);
            state.putBoolean("REFRESHABLE_DASHBOARD_KEY", refreshableOnDashboard);
            state.putBoolean("CHANGE_CONTENT_ON_CONFIGURATION_CHANGED_KEY", changeContentOnConfigChange);
            state.putBoolean("FROM_NTFCTN_KEY", fromNotification);
            state.putBoolean("VIRTUAL_ASSISTANT_AVAILABLE_KEY", virtualAssistantAvailable);
            state.putBoolean("HEADER_BACK_BUTTON_ENABLED_KEY", headerBackButtonEnabled);
            state.putBoolean("APP_BAR_VISIBLE_KEY", appBarVisible);
            state.putBoolean("RESIZE_ACTIVITY_IF_TABLET_KEY", resizeActivityIfTablet);
            state.putInt("SELECTED_TAB_POSITION_KEY", selectedTabPosition);
            state.putString("ACTIVITY_HEADER_TITLE_KEY", activityHeaderTitle);
            state.putString("OMNITURE_PAGE_NAME_KEY", omniturePageName);
            state.putString("NTFCTN_INSTANCE_ID_KEY", notificationInstanceId);
            state.putString("CALLER_PAGE_NAME_KEY", callerPageName);
            state.putSerializable("SIDE_MENU_ITEM_KEY", sideMenuItem);
            state.putParcelable("SAVED_INITIAL_DATA_KEY", savedInitialData);
            state.putParcelable("SAVED_CUSTOM_ARGS_KEY", savedCustomArgs);
        }
        onSaveState(state);
    }

    protected void onSaveState(final Bundle bundle) {
    }

    /**
     * The base fields were already restored in onCreate through initFromBundle, so this only
     * forwards to onRestoreState.
     */
    @Override
    public void onRestoreInstanceState(final Bundle state) {
        super.onRestoreInstanceState(state);
        onRestoreState(state);
    }

    protected void onRestoreState(final Bundle bundle) {
    }

    /**
     * False removes the toolbar from the app bar, and then getToolbarMenu returns null.
     */
    protected boolean hasToolbar() {
        return true;
    }

    protected boolean hasTabLayout() {
        return false;
    }

    /**
     * True makes both the system back and the toolbar home button do nothing.
     */
    protected boolean isBackNavigationBlocked() {
        return false;
    }

    /**
     * Back clears the content's focus before leaving; with no content view it leaves only on a
     * CaptureActivity, and on other pages it does nothing.
     */
    @Override
    public void onBackPressed() {
        FtuKeys.isFtuEnabled();
        if (isBackNavigationBlocked()) {
            return;
        }
        final View contentView = getCurrentContentView();
        if (contentView != null) {
            contentView.clearFocus();
            super.onBackPressed();
        } else if (this instanceof CaptureActivity) {
            super.onBackPressed();
        }
    }

    protected void onConfigChanged() {

    }

    /**
     * Searches the toolbar menu in order for the item mapped to the key; the key has to be
     * non-null, and null is returned when nothing matches or there is no toolbar menu.
     */
    public final MenuItem findMenuItemByKey(final String key) {
        final Menu menu = getToolbarMenu();
        if (menu != null) {
            final int count = menu.size();
            for (int i = 0; i < count; i++) {
                final MenuItem menuItem = menu.getItem(i);
                if (menuItem == null) {
                    continue;
                }
                if (key.equals(menuItemKeys.get(menuItem))) {
                    return menuItem;
                }
            }
        }

        return null;
    }

    /** Hides the toolbar button of the given key (its header button stays, to be shown again). */
    public final void hideToolbarAction(final String key) {
        final MenuItem item = findMenuItemByKey(key);
        if (item != null) {
            item.setVisible(false);
        }
    }

    /** Shows the toolbar button of the given key again. */
    public final void showToolbarAction(final String key) {
        final MenuItem item = findMenuItemByKey(key);
        if (item != null) {
            item.setVisible(true);
        }
    }

    /**
     * Rebuilds the toolbar items straight from headerButtons without waiting for the framework to
     * ask.
     */
    public final void refreshToolbarMenu() {
        onPrepareOptionsMenu(getToolbarMenu());
    }

    /**
     * Puts a custom view in the action bar and centres it on the screen after the first child of
     * its parent. For example, screen 1280, first child 96 wide plus 16 padding (112) and view 200
     * give 640 − 112 − 100 = 428 as the left margin. A negative result becomes 0, and when the
     * parent can't be measured the first child's width counts as 0.
     */
    public void customizeHeaderButtonsForTablet(View view) {
        int previousImageWidth = 0;
        int imageWidth;
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        final DisplayMetrics dp = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dp);
        final int screenWidth = ScreenUtils.getDisplaySize(this)[0];
        view.measure(0, 0);
        imageWidth = view.getMeasuredWidth();
        getSupportActionBar().setCustomView(view);
        try {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            View previousImage = viewGroup.getChildAt(0);
            previousImage.measure(0, 0);
            previousImageWidth = previousImage.getMeasuredWidth() + viewGroup.getPaddingLeft();
        } catch (Exception e) {
        }
        if (view != null) {
            ActionBar.LayoutParams layouParams = (ActionBar.LayoutParams) view.getLayoutParams();
            if (layouParams != null) {
                int margin = screenWidth / 2 - previousImageWidth - imageWidth / 2;
                layouParams.leftMargin = (margin > 0) ? margin : 0;
            }
        }
    }

    /**
     * Clears the menu and the item map, then adds one always-shown item per header button in map
     * order. Each item's id is its position and its order is position + 1, so two buttons get ids
     * 0 and 1 with orders 1 and 2.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        if (menu != null) {
            menu.clear();
            menuItemKeys.clear();
        }
        if (menu != null && headerButtons != null) {
            final Collection<HeaderButton> buttons = headerButtons.values();
            for (HeaderButton button : buttons) {
                final String title = button.title;
                final int iconResId = button.iconResId;
                final int size = menu.size();
                final MenuItem item = menu.add(0, size, size + 1, title);
                menuItemKeys.put(item, button.tag);
                item.getMenuInfo();
                if (iconResId != 0) {
                    item.setIcon(iconResId);
                }
                menuItemKeys.put(item, button.tag);
                MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Called for any header button tag other than the add-account one.
     */
    protected void onHeaderButtonClicked(final String tag) {
    }

    /**
     * Empties the toolbar menu until the next onPrepareOptionsMenu builds it again from
     * headerButtons.
     */
    public final void clearToolbarMenu() {
        final Menu menu = getToolbarMenu();
        if (menu != null) {
            menu.clear();
        }
    }

    /**
     * Null when the toolbar was removed or its menu isn't a MenuBuilder.
     */
    private MenuBuilder getToolbarMenu() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            final Menu menu = toolbar.getMenu();
            if (menu instanceof MenuBuilder) {
                return (MenuBuilder) menu;
            }
        }
        return null;
    }

    /**
     * Items are hidden, not removed, so showToolbarAction can show them again.
     */
    public final void hideToolbarMenuItems() {
        final Menu menu = getToolbarMenu();
        if (menu != null) {
            final int count = menu.size();
            for (int i = 0; i < count; i++) {
                final MenuItem item = menu.getItem(i);
                item.setVisible(false);
            }
        }
    }

    /**
     * The checks run in order: the drawer toggle for side-menu pages, then the home button, then
     * header button tags, then super. A home click with back disabled finds no tag and reaches
     * super.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (ToolbarHomeMenuStyle.SIDE_MENU.equals(getHomeMenuStyle()) && sideMenuToggle != null) {
            final ActionBarDrawerToggle toggle = sideMenuToggle;
            final boolean handled;
            handled = item != null && toggle.onOptionsItemSelected(item);
            if (handled) {
                return true;
            }
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                if (headerBackButtonEnabled) {
                    if (isBackNavigationBlocked()) {
                        return true;
                    }
                    onBackPressed();
                    return true;
                }
                break;
        }

        final String tag = menuItemKeys.get(item);
        if (tag != null) {
            // The add-account button is handled here; every other tag goes to the subclass.
            if ("HEADER_BUTTON_ADD_ACCOUNT_TAG".equals(tag)) {
                final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(this));
                navigator.launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
            } else {
                onHeaderButtonClicked(tag);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * SIDE_MENU makes the up arrow show and lets the drawer toggle handle the home click first.
     */
    protected ToolbarHomeMenuStyle getHomeMenuStyle() {
        return ToolbarHomeMenuStyle.BACK;
    }

    /**
     * Does nothing on pages without a tab layout.
     */
    public final void setScrollableTabMode() {
        if (tabLayout != null) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    private boolean canOpenVirtualAssistant() {
        boolean supportedOSVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        // The virtual assistant needs to be enabled and openable, the dashboard already shown,
        // a phone rather than a tablet, and API 16 or higher. It is never enabled on
        // TransactionConfirmActivity.
        return virtualAssistantAvailable && SessionManager.getInstance() != null && SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.virtualAssistantEnabled
                && SessionManager.getInstance().currentUserInfo.canOpenVirtualAssistant && !GBApplication.isTablet() && SessionManager.getInstance().currentUserInfo.dashboardDidAppear && !(this instanceof TransactionConfirmActivity) && supportedOSVersion;
    }

    /**
     * The default means the page has no how-to type.
     */
    public IntValued getHowToType() {
        return HowToType.HowToTypeNone;
    }

    /**
     * True makes onNewIntent apply the pending navigation again (fields and applySavedData), but
     * the layout isn't rebuilt.
     */
    protected boolean shouldRebuildOnNewIntent() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only arrives at a live activity, so the page is marked started again for
        // the dialog helpers.
        activityStatus = ActivityStatus.STARTED;
        if (shouldRebuildOnNewIntent()) {
            applyPendingNavigation();
        }
    }

    @Override
    public void startActivity(Intent intent) {

        super.startActivity(intent);
    }

    protected boolean hasCustomerData() {
        // This requires SessionManager.getInstance() to be non-null.
        return SessionManager.getInstance().currentUserInfo != null;
    }

    /**
     * Offline, this shows a common error with a no-network text that only dismisses, and returns
     * false so the caller can stop.
     */
    public final boolean ensureNetworkAvailable() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            final ErrorOutput output = new ErrorOutput();
            output.setErrorID("032023");
            output.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
            output.exceptionInfo = getString(2131101573);
            showErrorDialog(output, ERRORPOPUPCLOSETYPE.DISMISS, null);
            return false;
        }

        return true;
    }

    /**
     * With no active session there is nothing to warn about, so the page goes to the public page
     * with no logout type.
     */
    @Override
    public void showForegroundTimeoutDialog() {
        if (!GBApplication.getInstance().isSessionActive()) {
            navigateToPublicPage((LogoutType) null);
            return;
        }
        super.showForegroundTimeoutDialog();
    }

    /**
     * An inactive session goes to the public page. Otherwise the maximum background inactivity
     * becomes SESSION_TIME_OUT, which skips the logout service in onLogout, and any other timeout
     * becomes TIME_OUT, which calls it.
     */
    @Override
    public void onTimeout(TimeoutManager.TimeoutType type) {
        super.onTimeout(type);
        if (!GBApplication.getInstance().isSessionActive()) {
            navigateToPublicPage(LogoutType.NORMAL);
            return;
        }
        LogoutType logoutType = LogoutType.TIME_OUT;
        if (TimeoutManager.TimeoutType.BACKGROUND_INACTIVE_MAX.equals(type)) {
            logoutType = LogoutType.SESSION_TIME_OUT;
        }
        onLogout(logoutType);
    }

    /**
     * Once the base class finishes its session handling, the session is destroyed as well.
     */
    @Override
    protected final void onSessionFinished() {
        super.onSessionFinished();
        SessionDestroyer.destroySession();
    }

    /**
     * Last step of onResume.
     */
    protected void onPageResume() {

    }

    /**
     * Last step of onPause.
     */
    protected void onPagePause() {

    }

    /**
     * Runs after super.onDestroy and the notification reset.
     */
    protected void onPageDestroy() {

    }

    /**
     * DISMISS keeps the page open; CLOSE_PAGE also finishes it after the dismiss callback.
     */
    public enum ERRORPOPUPCLOSETYPE {
        DISMISS, CLOSE_PAGE
    }

    /**
     * Called after the error dialog is dismissed, and before finish when the page closes.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * The tag is both the headerButtons key and the value kept in menuItemKeys; a button with an
     * icon resource id of 0 shows only its title.
     */
    public static final class HeaderButton {
        public String title;
        public String tag;
        public int iconResId;
    }

    /**
     * Both touch methods return false, so swipes never change the page; the tab listener's
     * setCurrentItem is the only way to move.
     */
    private static class NonSwipeableViewPager extends ViewPager {
        public NonSwipeableViewPager(Context context) {
            super(context);
        }

        public NonSwipeableViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }
    }

    public enum ToolbarHomeMenuStyle {
        BACK, SIDE_MENU, NONE
    }

    /**
     * Each page's object is the view itself. POSITION_NONE makes notifyDataSetChanged recreate
     * every page, and the count is 0 for a null array.
     */
    private static final class TabContentPagerAdapter extends PagerAdapter {
        View[] contentViews;

        public TabContentPagerAdapter(View[] views) {
            this.contentViews = views;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            final View contentView = contentViews[position];

            container.addView(contentView);

            return contentView;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            final View contentView = contentViews[position];

            container.removeView(contentView);
        }

        @Override
        public int getItemPosition(final Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return contentViews != null ? contentViews.length : 0;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }
    }

    /**
     * Must return one view per tab, in tab order, when the page uses a tab layout with the pager;
     * buildLayout loops over the result without a null check.
     */
    public View[] createTabContentViews() {
        return null;
    }

    /**
     * Whether the page's content is one view per tab (createTabContentViews) shown in a pager:
     * by default exactly when it has a tab layout and uses the view pager.
     */
    protected boolean usesTabContentViews() {
        return hasTabLayout() && usesViewPager();
    }

    /**
     * Drops every header button the page has put so far (for a page that replaces them with its
     * own) and has the toolbar menu rebuilt.
     */
    protected final void resetHeaderButtons() {
        headerButtons.clear();
        invalidateOptionsMenu();
    }

    /**
     * Builds the page's layout again, as getContentConfig now says (its no-data view, or its
     * content): for pages whose data arrives after the first build.
     */
    protected final void setContentView() {
        buildLayout();
    }

    /**
     * Brings this page back to the front, closing the pages opened above it (for example the OK
     * page it opened), without creating it anew.
     */
    public final void returnToPreviousPage() {
        final Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Closes the soft keyboard of the view that has the focus (before a submit or a picker opens).
     */
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused == null) {
            // Falls back to the window's root view so that a window token exists even when no view
            // has focus.
            focused = getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Called by the coach-mark dialogs each time one is closed (GBApplication.closedCoachMarkKey
     * names it). Pages that show coach marks override it; by default nothing follows.
     */
    public void onCoachMarkClosed() {
    }

    /**
     * Whether the page may offer the credit and overdraft discovery hub (cs//imagedhub/creditoverdraft),
     * a logged-in page: only while a customer is in the session.
     */
    public boolean showQDREntry() {
        return !app.core.SessionManager.isSessionEmpty();
    }

    /**
     * The bottom navigation bar that the page lends to a web page it opened (the Cells pages show
     * it on request); this app's pages have none.
     */
    public LinearLayout getNavigationBar(android.app.Activity page) {
        return null;
    }

    /**
     * Whether the page covers the whole screen, status bar included (camera and introduction
     * pages). By default it does not.
     */
    public boolean isFullScreen() {
        // Read only in onCreate before the content is set, so changing the answer later doesn't
        // change the window's fullscreen flag.
        return false;
    }

}
