/*
 * Runs the signed-in dashboard screen: createContentView builds the header, the card containers
 * and, on tablets, a two-button header that toggles between an icon grid and a card pager filled
 * by loadDashboardCards. onLayoutReady then reads a navigation target from the saved
 * initialization parameters or the intent extras, fills the profile header, and handles a pending
 * push notification or that target. It may also show one login popup, create the location listener
 * and start a three-second timer whose finish sends collected device data with the last location.
 * onPageResume refreshes counts, the profile photo and the tablet pager, while onNewIntent routes
 * later navigation requests. The fields title, previousTitle, leftTabActive, dataCollectionCalled
 * and lastLocation carry state between these callbacks.
 */
package com.solrotro.pfm.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.UserProfileCommonInfo;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CardListPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MyChecksEnrtyPageOutput;
import com.solrotro.android.common.pageinitializationparameters.NotificationCenterPageOutput;
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningComparisonPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.android.widget.DashBoardAccountView;
import com.solrotro.android.widget.GBMainScrollView;
import com.solrotro.android.widget.ProfileView;
import com.solrotro.android.widget.ViewPagerWithPosition;
import com.solrotro.android.widget.dashboard.CardContainer;
import com.solrotro.android.widget.dashboard.DashboardOfferContainer;
import com.solrotro.android.widget.dashboard.NotificationCountView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.fragmentadapter.CardViewPagerAdapter;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksEntryMobileInput;
import com.solrotro.pfm.input.application.GTTokenRemoveDeviceInfoInput;
import com.solrotro.pfm.input.assetsanddebts.PastDateAssetsMobileInput;
import com.solrotro.pfm.input.corporate.common.CorporateWaitingApprovalCountInput;
import com.solrotro.pfm.input.dashboardoverview.DashboardOverviewMobileInput;
import com.solrotro.pfm.input.devicedatacollection.MobileDeviceDataCollectionFeedMobileInput;
import com.solrotro.pfm.input.notification.NotificationCenterListMobileInput;
import com.solrotro.pfm.input.notification.NotificationOperationsMobileInput;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsOvertimeMobileInput;
import com.solrotro.pfm.output.corporate.common.CorporateWaitingApprovalCountOutput;
import com.solrotro.pfm.output.dashboardoverview.DashboardOverviewMobileOutput;
import com.solrotro.pfm.output.notification.NotificationCenterMobileOutput;
import com.solrotro.pfm.output.notification.NotificationCountOutput;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantNavigationResponse;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.pfm.viewfactory.CardViewFactory;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;

import lombok.SneakyThrows;

import app.core.AdjustTracker;
import app.core.AppDefinitionNavigationHandler;
import app.core.BitmapCache;
import app.core.CardStack;
import app.core.ConformityTestLauncher;
import app.core.ContactUsInfoRequest;
import app.core.ContactUsNavigationHandler;
import app.core.CorporateWaitingApprovalCountBinding;
import app.core.CreditCardLoginKeys;
import app.core.DeviceData;
import app.core.DeviceDataCollection;
import app.core.DeviceDataCollectionRequest;
import app.core.DeviceTokenRemoveRequest;
import app.core.DashboardOverviewRequest;
import app.core.EnabledFeatureFlags;
import app.core.FacebookConnector;
import app.core.KmhCreditFlow;
import app.core.NotificationCenterBinding;
import app.core.NotificationCountBinding;
import app.core.NotificationNavigator;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import app.core.ProfilePhotoUtil;
import app.core.PushNotifications;
import app.core.ReflectionLoader2;
import core.NavigationTarget;
import app.core.ScanController;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SocialNetworkSettingsEntryOutputSpec;
import app.core.SwitchHelper;
import app.core.AccountDetailNavigator;

public class DashBoardActivity extends BaseActivity implements LocationListenerImpl.LocationUpdateListener {

    /**
     * Assigned only on tablets in onLayoutReady, so it stays null on phones; updateAccountView
     * checks for that null before writing balances.
     */
    private DashBoardAccountView accountView;

    /**
     * Taken from the dashboard header in createContentView; refreshNotificationCount writes the
     * unread count into it, and a tap on it opens the notification center.
     */
    private NotificationCountView notificationCountView;

    /**
     * Created in onLayoutReady, resumed in onPageResume, stopped in onPagePause, and released in
     * onPageDestroy or as soon as the first fix arrives.
     */
    private LocationListenerImpl locationListener;

    /**
     * Holds the first fix delivered to onLocationUpdated; when it is still null, the device data
     * request is sent without any geo fields.
     */
    private Location lastLocation;

    /**
     * Set by applySavedData; when non-null, onLayoutReady takes the navigation target from it
     * instead of from the intent extras.
     */
    private DashboardInitializationParameters initializationParameters;

    /**
     * Route string such as "cs//dashboard/qr" that onLayoutReady passes to navigateToTarget when
     * no push notification is pending.
     */
    private String targetActivity = "";

    /**
     * Copied from initializationParameters in onLayoutReady.
     */
    private boolean handleNavigationFromLogin = false;

    /**
     * Becomes true when the collection timer finishes; it is saved in onSaveInstanceState and
     * restored in onLayoutReady, so a recreated activity does not schedule collection again.
     */
    private boolean dataCollectionCalled = false;

    /**
     * Phone-only offer panel inside the icon grid; onPageResume hides it once the session says it
     * is no longer visible, and nothing in this class shows it again.
     */
    private DashboardOfferContainer offerContainer;

    /**
     * Icon grid view; it is shown whenever the card pager is hidden and hidden while the pager
     * shows dashboard cards.
     */
    private View iconContainer;

    /**
     * Card pager from the content layout; the success callback of loadDashboardCards looks it up
     * again and refills it.
     */
    private ViewPagerWithPosition viewPager3;

    /**
     * Returned by getCustomTitle; the card stack listener, applySavedData and the profile photo
     * click change it.
     */
    private String title;

    /**
     * Copy of title that onPageResume restores when it is non-empty, so a title changed for
     * another page reverts when the dashboard returns.
     */
    private String previousTitle;

    /**
     * Tablet-only header holding leftButton and rightButton; onConfigurationChanged passes it to
     * customizeHeaderButtonsForTablet again.
     */
    public ViewGroup headerLayout;

    /**
     * Assigned only in the tablet branch of createContentView; selected while the icon grid is
     * shown.
     */
    ImageView leftButton;

    /**
     * Assigned only in the tablet branch of createContentView; selected while the card pager is
     * shown.
     */
    ImageView rightButton;

    /**
     * True while the card pager filled by loadDashboardCards is active; onConfigurationChanged and
     * onPageResume use it to decide whether to reload or revert.
     */
    public boolean leftTabActive = false;

    /**
     * Header profile widget found in createContentView; it holds the name, message, photo and the
     * switch-user list.
     */
    ProfileView profileView;

    /**
     * The saved output must be a DashboardInitializationParameters, or the cast throws
     * ClassCastException; the title is reset to a fixed string resource.
     */
    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean initializationOutput) {
        initializationParameters = (DashboardInitializationParameters) output;
        title = getResources().getString(2131103580);
    }

    /**
     * An intent marked for virtual assistant navigation is routed by its navigationUrl; any other
     * intent with extras goes through navigateToTarget like a target passed at launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                // Only the exact, case-sensitive string "TRUE" selects the assistant path; any
                // other value, or no value, falls to navigateToTarget.
                if(bundle.getString("VIRTUAL_ASSISTANT_NAVIGATION") != null && "TRUE".equals(bundle.getString("VIRTUAL_ASSISTANT_NAVIGATION"))){
                    VirtualAssistantNavigationResponse navResponse = (VirtualAssistantNavigationResponse) intent.getSerializableExtra("VIRTUAL_ASSISTANT_NAVIGATION_DATA");
                    // The launcher holds the activity through a WeakReference, so a pending launch
                    // does not keep a finished dashboard alive.
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(this));
                    if(navResponse != null && navResponse.navigationUrl != null){
                        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target and
                        // drops the activities above it, instead of stacking a duplicate page.
                        launcher.intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                        /* Bespoke navigations will be defined here. You will need to perform switch/case on navigationUrl,
                         * to hit a bespoke executable Java code that will replace default navigation. */
                        DashboardOverviewMobileInput input;
                        // An empty request body; only the contact-us case sends it.
                        BaseGsonInput emptyInput = new BaseGsonInput();
                        SpendingsAndEarningsOvertimeMobileInput spendingsInput;
                        TransactionsHubActivity.HubType hubType;
                        Bundle saveInstance;
                        TransactionHubViewInitializationParameters hubPageParameters;
                        SpendingEarningComparisonPageInitializationParameters spendingEarningParameters;
                        PastDateAssetsMobileInput pastDateInput;
                        ChecksEntryMobileInput checksInput;
                        MyChecksEnrtyPageOutput checksOutput;
                        TransCardsMobileInput cardsInput;
                        CardListPageInitializationParameters cardListPageInitializationParameters;

                        // Switching on a String uses equals, and a null navigationUrl was excluded
                        // above, which a string switch requires to avoid a NullPointerException.
                        switch (navResponse.navigationUrl) {
                            case "cs//transactionhubview":
                                hubPageParameters = new TransactionHubViewInitializationParameters();
                                // The response carries the hub type as an ordinal, for example 0
                                // selects the first HubType constant; an ordinal outside the
                                // enum's range throws ArrayIndexOutOfBoundsException.
                                hubPageParameters.hubType = TransactionsHubActivity.HubType.values()[navResponse.hubType];
                                hubPageParameters.customPageTitle = navResponse.pageTitle;
                                // The request code comes from the navigation target table for the
                                // same URL, so the result of the hub page can be matched back to
                                // it.
                                launcher.navigateToPage(navResponse.navigationUrl, hubPageParameters, null, NavigationTarget.findRequestCode(navResponse.navigationUrl));
                                break;
                            case "cs//dashboard":
                                launcher.launchServiceOrNavigate(navResponse.navigationUrl, null, false);
                                break;
                            // Credit applications open a fixed sub-hub with parent key 111 and a
                            // title from KmhCreditFlow, then still run the default routing for the
                            // URL below.
                            case "cs//appl/credit":
                                hubPageParameters = new TransactionHubViewInitializationParameters();
                                hubPageParameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeCreditApplicationsNw;
                                hubPageParameters.parentHubItemKey = 111;
                                hubPageParameters.customPageTitle = getResources().getString(KmhCreditFlow.getKmhMenuIconId());

                                KmhCreditFlow.openTransactionSubHub(hubPageParameters, launcher);

                                // continues with the default route navigation
                                if(NavigationTarget.findProvider(navResponse.navigationUrl) != null){
                                    launcher.launchServiceOrNavigate(navResponse.navigationUrl, null, true);
                                }else{
                                    launcher.launchServiceOrNavigate(navResponse.navigationUrl, null, false);
                                }
                                break;
                            case "cs//appl/address/new/entry":
                                AddressEntryPageInitializationParameters addressEntryPageInitializationParameters= new AddressEntryPageInitializationParameters();
                                launcher.launchTransactionEntry(navResponse.navigationUrl, addressEntryPageInitializationParameters);
                                break;
                            case "cs//appl/definitions/entry":
                                // Corporate users always take the default route; personal users
                                // get the social-network settings service only when the connector
                                // reports availability, otherwise the default route.
                                if (!SessionManager.getInstance().currentUserInfo.corporate){
                                    if(FacebookConnector.isFacebookAvailable()){
                                        ServiceLauncher.ErrorHandlingBehaviour operationType = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;
                                        launcher.launch(null, new SocialNetworkSettingsEntryOutputSpec(), new AppDefinitionNavigationHandler(launcher), null, operationType);
                                    }else{
                                        launcher.launchServiceOrNavigate(navResponse.navigationUrl, null, false);
                                    }
                                }else{
                                    launcher.launchServiceOrNavigate(navResponse.navigationUrl, null, false);
                                }
                                break;
                            case "cs//mntr":
                                // Money transfers always open the generic hub view page, not the
                                // response URL; corporate sessions swap in the corporate transfer
                                // hub type, and parent key 1 is passed.
                                hubType = TransactionsHubActivity.HubType.TransactionsHubTypeMoneyTransfers;

                                // setting hubType to corporate
                                if (SessionManager.getInstance() != null && SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.corporate) {
                                    hubType = TransactionsHubActivity.HubType.TransactionsHubTypeCorparateMoneyTransfers;
                                }

                                hubPageParameters = new TransactionHubViewInitializationParameters();
                                hubPageParameters.hubType = hubType;
                                hubPageParameters.parentHubItemKey = 1;
                                hubPageParameters.customPageTitle = getResources().getString(2131100335);
                                launcher.navigateToPage("cs//transactionhubview", hubPageParameters, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
                                break;
                            case "cs//invst/conformity/conformitytest":
                                ConformityTestLauncher.launchConformityTest(this);
                                break;
                            case "cs//dashboard/cards":
                                // Requests an overview with only the activity feed and goal
                                // tracker on, then opens "cs//activityfeed" and finishes the
                                // launcher's flow.
                                input = new DashboardOverviewMobileInput();
                                input.showActivityFeed = true;
                                input.showCalendar = false;
                                input.showGoalTracker = true;
                                input.showSpendingEarning = false;
                                input.showFinancialSummary = false;
                                input.creditAccountsShown = false;
                                launcher.launchServiceAndFinish("cs//activityfeed", input, null);
                                break;
                            case "cs//dashboard/spendingearning/comparison/spending":
                                // The spending/earning comparison gets COMPARE_SPENDINGS when
                                // propertyEnabled is true, else COMPARE_EARNINGS, in a bundle
                                // sized for that single key; the same flag also sets
                                // spendingsActive on the request.
                                saveInstance = new Bundle(1);
                                spendingsInput = new SpendingsAndEarningsOvertimeMobileInput();
                                spendingsInput.filteringInput = false;
                                spendingsInput.spendingsActive = navResponse.propertyEnabled;
                                if(spendingsInput.spendingsActive)
                                    saveInstance.putString("COMPARE_TYPE", "COMPARE_SPENDINGS");
                                else
                                    saveInstance.putString("COMPARE_TYPE", "COMPARE_EARNINGS");
                                spendingEarningParameters = new SpendingEarningComparisonPageInitializationParameters();
                                spendingEarningParameters.saveInstance = saveInstance;
                                launcher.launchPage("cs//dashboard/spendingearning/comparison", spendingsInput, spendingEarningParameters);
                                break;
                            case "cs//dashboard/spendingearning":
                                saveInstance = new Bundle(1);
                                // propertyEnabled picks the page's initial tab: true gives
                                // current_tab 1, false gives 0.
                                if(navResponse.propertyEnabled)
                                    saveInstance.putInt("current_tab", 1);
                                else
                                    saveInstance.putInt("current_tab", 0);
                                spendingEarningParameters = new SpendingEarningComparisonPageInitializationParameters();
                                spendingEarningParameters.saveInstance = saveInstance;
                                launcher.launchServiceOrNavigate("cs//dashboard/spendingearning", spendingEarningParameters, true);
                                break;
                            case "cs//dashboard/assetsdebts/pastdate":
                                // Asks for past-date assets with an empty product name and the
                                // range string "last-12".
                                pastDateInput = new PastDateAssetsMobileInput();
                                pastDateInput.productName = "";
                                pastDateInput.dateRange = "last-12";
                                launcher.launchServiceAndFinish(navResponse.navigationUrl, pastDateInput, null);
                                break;
                            case "cs//dashboard/contactus":
                                launcher.launch(emptyInput, new ContactUsInfoRequest(), new ContactUsNavigationHandler(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                break;
                            case "cs//acandpr/mychecksnotes/paymentchecks":
                                // Both the request and the page output carry the same check type
                                // "K", so the entry page shows the list it asked for.
                                checksInput = new ChecksEntryMobileInput();
                                checksInput.checkType = "K";
                                checksOutput = new MyChecksEnrtyPageOutput();
                                checksOutput.checkType = "K";
                                launcher.launchServiceAndFinish(navResponse.navigationUrl, checksInput, checksOutput);
                                break;
                            case "cs//acandpr/mychecksnotes/paymentchecks2":
                                // Same as the previous case with check type "T" on both objects.
                                checksInput = new ChecksEntryMobileInput();
                                checksInput.checkType = "T";
                                checksOutput = new MyChecksEnrtyPageOutput();
                                checksOutput.checkType = "T";
                                launcher.launchServiceAndFinish(navResponse.navigationUrl, checksInput, checksOutput);
                                break;
                            case "cs//crds":
                                // A first card-list request: empty offset, total limit requested,
                                // virtual cards excluded, and a fixed session key string.
                                cardsInput = new TransCardsMobileInput();
                                cardsInput.currentOffset = "";
                                cardsInput.totalLimitNeed = true;
                                cardsInput.firstRequest = true;
                                cardsInput.virtualCardList = false;
                                cardsInput.sessionKey = "ANDROIDtransCARDkey";
                                cardListPageInitializationParameters = new CardListPageInitializationParameters();
                                launcher.launchServiceAndFinish(navResponse.navigationUrl, cardsInput, cardListPageInitializationParameters);
                                break;
                            default:
                                // Any other URL goes to the default route, with true only when a
                                // provider is registered for it.
                                if(NavigationTarget.findProvider(navResponse.navigationUrl) != null){
                                    launcher.launchServiceOrNavigate(navResponse.navigationUrl, null, true);
                                }else{
                                    launcher.launchServiceOrNavigate(navResponse.navigationUrl, null, false);
                                }
                                break;
                        }
                    }
                }else{
                    // NAVIGATION_TYPE defaults to the default type when absent, and the query map
                    // is cast without a type check, so a map with other types would only fail
                    // where its values are read.
                    navigateToTarget(bundle.getString("TARGET_ACTIVITY"), bundle.getInt("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue()), (HashMap) bundle.getSerializable("NAVIGATION_QUERY_PARAMS"));
                }
            }
        }
    }

    /**
     * Returns false for a null or empty target and true for any other, whether or not a branch
     * navigated. The branches are tried in order: activity feed on a tablet loads the card pager
     * in place; the QR target expands the banking operations card on phones and does nothing on
     * tablets; deep and universal links open in personal login mode with their query parameters;
     * anything else opens in last-selected mode without parameters.
     */
    private boolean navigateToTarget(String targetActivity, Integer navigationType, HashMap<String, String> queryParams) {
        if (!TextUtils.isEmpty(targetActivity)){
            if(GBApplication.isTablet() && "cs//activityfeed".equals(targetActivity)) {
                loadDashboardCards();
                leftButton.setSelected(false);
                rightButton.setSelected(true);
            } else if ("cs//dashboard/qr".equals(targetActivity)) {
                if (!GBApplication.isTablet()) {
                    CardContainer bankingOpsCardContainer = (CardContainer) findViewById(R.id.dashboard_banking_operations_card_container);
                    bankingOpsCardContainer.setExpanded();
                }
            } else if ((navigationType == NavigationUtils.NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue() || navigationType == NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue())) {
                // Keeps the incoming link type, so a universal link is not reported as a deep link
                // downstream.
                if (navigationType == NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue())
                    NavigationUtils.navigate(targetActivity, this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK, queryParams, false);
                else
                    NavigationUtils.navigate(targetActivity, this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEEP_LINKING, queryParams, false);
            } else
                NavigationUtils.navigate(targetActivity, this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);


            return true;
        }

        return false;
    }

    @Override
    public final String getCustomTitle() {
        return title;
    }

    @Override
    protected final int getHeaderTitleResId() {
        return 2130838202;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (GBApplication.isTablet()) {
            customizeHeaderButtonsForTablet(headerLayout);
            updateAccountLabels();
            if (leftTabActive) {
                loadDashboardCards();
            }
        }

    }


    /**
     * Writes the two usable-balance labels from string resources. The views are found by id, so
     * this is called only on tablets where those labels exist.
     */
    private void updateAccountLabels() {
        int[] screenSize = ScreenUtils.getDisplaySize(this);
        int orientation = screenSize[0] > screenSize[1] ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        TextView undatedUsableCreditCardCurrencyTypeCodeTextView = (TextView) findViewById(R.id.undatedUsableCreditCardAccountTextView);
        undatedUsableCreditCardCurrencyTypeCodeTextView.setText(getResources().getString(2131105589));
        TextView undatedUsableCurrencyTypeCodeTextView = (TextView) findViewById(R.id.undatedUsableAccountTextView);
        undatedUsableCurrencyTypeCodeTextView.setText(getResources().getString(2131105588));
    }

    @Override
    public final void initFromBundle(Bundle savedInstanceState) {
        CardViewFactory.resetState();
        headerBackButtonEnabled = false;
        if (null != SessionManager.getInstance() && null != SessionManager.getInstance().currentUserInfo && !SessionManager.getInstance().currentUserInfo.dashboardDidAppear) {
            // Uses the user's own tracking code when it is non-empty, otherwise the default code
            // for the dashboard-opened row type; the user info must be a UserProfileCommonInfo for
            // the cast to succeed.
            AdjustTracker.trackEvent(!TextUtils.isEmpty(((UserProfileCommonInfo)SessionManager.getInstance().currentUserInfo).trackingCode ) ? ((UserProfileCommonInfo) SessionManager.getInstance().currentUserInfo).trackingCode : AdjustTracker.getAdjustCode(RowTypeConstants.dashboardOpened));
        }

        if (null != SessionManager.getInstance() && null != SessionManager.getInstance().currentUserInfo) {
            // Set after the event above, so the event fires only the first time the dashboard
            // appears for this currentUserInfo.
            SessionManager.getInstance().currentUserInfo.dashboardDidAppear = true;
        }
        ScreenUtils.setScreenOrientation(this, getResources().getInteger(2131427333));

        ScanController.publishScanResults();
        // Registered once here and unregistered in onPageDestroy; LocalBroadcastManager delivers
        // only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushNotificationReceiver, new IntentFilter("push-notification-receive"));
    }

    @Override
    protected final void onHeaderButtonClicked(String tag) {
        if ("LEFT".equals(tag)) {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
            loadDashboardCards();
        } else if ("RIGHT".equals(tag)) {
            leftTabActive = false;
            leftButton.setSelected(false);
            rightButton.setSelected(true);
            iconContainer.setVisibility(View.VISIBLE);
            viewPager3.setVisibility(View.GONE);
        } else if ("CLOSE_APP".equals(tag))
            showLogoutConfirmDialog();
    }


    /**
     * Each local "push-notification-receive" broadcast triggers a new unread-count request.
     */
    private BroadcastReceiver pushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNotificationCount();
        }
    };

    @SneakyThrows
    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key reads as false, so a fresh start schedules collection.
            dataCollectionCalled = savedInstanceState.getBoolean("DATA_COLLECTION_SERVICE_ALREADY_CALLED", false);
        }

        Integer navigationType=NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue();
        HashMap<String, String> queryParams=null;
        if (initializationParameters != null) {
            handleNavigationFromLogin = initializationParameters.handleNavigationFromLogin;
            targetActivity = initializationParameters.targetActivity;
            navigationType = initializationParameters.navigationType;
            queryParams = initializationParameters.queryParams;
            // The comparison ignores case, so "yes" also stores the credit-card detail flag in the
            // session store.
            if ("YES".equalsIgnoreCase(initializationParameters.ccloginCreditCardDetailFlag)) {
                SessionStore.put(CreditCardLoginKeys.creditCardDetailFlag, "YES");
            }
        } else if (getIntent() != null && getIntent().getExtras() != null)
        {
            Bundle bundle = getIntent().getExtras();
            targetActivity = bundle.getString("TARGET_ACTIVITY");
            navigationType = bundle.getInt("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue());
            queryParams = (HashMap<String, String>) bundle.getSerializable("NAVIGATION_QUERY_PARAMS");
        }

        if (SwitchHelper.isSwitchEnabled())
            profileView.setSwitchEnabled(true);
        else
            profileView.setSwitchEnabled(false);

        // Corporate users get the user's customer name as the message in the default typeface;
        // personal users get the welcome message.
        if(SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
            if (SessionManager.getInstance().currentUserInfo.corporate){
                profileView.setName(SessionManager.getInstance().currentUserInfo.customername);
                profileView.setMessage(SessionManager.getInstance().currentUserInfo.userCustomerName, Typeface.DEFAULT);
            }else{
                profileView.setName(SessionManager.getInstance().currentUserInfo.customername);
                String welcomeMsg = SessionManager.getInstance().currentUserInfo.welcomeMessage;
                profileView.setMessage(welcomeMsg);
            }
        }

        // The tap asks for the notification center list, marked read, with message type "B" and
        // this device's push registration id; on success it wraps the result as tab 0 of the
        // public notification page and opens it.
        notificationCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationCenterListMobileInput input = new NotificationCenterListMobileInput();
                input.fromPublic = false;
                input.makeRead = true;
                input.msgType = "B";
                input.deviceToken = PushNotifications.getRegistrationId(DashBoardActivity.this);

                final DashBoardActivity activity = DashBoardActivity.this;

                new ServiceLauncher(new WeakReference<BaseActivity>(activity)).launch(input, new NotificationCenterBinding(),
                        new ServiceLauncher.SuccessCallback() {

                            @Override
                            public void onSuccess(BaseOutputBean output) {
                                NotificationCenterMobileOutput mobileOutput = ((NotificationCenterMobileOutput) output);
                                NotificationCenterPageOutput pageOutput = new NotificationCenterPageOutput();
                                pageOutput.tabType = 0;
                                pageOutput.entryPageOutput = mobileOutput;
                                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<BaseActivity>(activity));
                                transactionLauncher.launchServiceOrNavigate("cs//public/notification", pageOutput, false);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });
		// On tablets a credit-card login makes the account view INVISIBLE, which keeps its space,
		// while other logins fill it from the session totals.
		if (GBApplication.isTablet()) {
			if (!SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
				accountView = (DashBoardAccountView) findViewById(R.id.dashboardAccountView);
				updateAccountView();
			} else {
				accountView = (DashBoardAccountView) findViewById(R.id.dashboardAccountView);
				accountView.setVisibility(View.INVISIBLE);
			}
		}
        if(GBApplication.isTablet())
            updateAccountLabels();

        // The flag is cleared before the notification is handled, so a later layout pass does not
        // open the same notification again.
        boolean pushClicked = PushNotifications.pushEnabled;

        if (pushClicked) {
            PushNotifications.pushEnabled = false;
            // A pending push notification takes precedence over the launch target; without a
            // stored notification or destination URL, nothing is opened.
            NotificationListLineMobileOutput notificationListLineOutput = (NotificationListLineMobileOutput)SessionStore.get("current_ntf_instance_key");
            if (notificationListLineOutput != null) {
                if (notificationListLineOutput.destinationURL != null) {
                    // On a tablet the activity feed is shown in place by the card pager instead of
                    // opening a new page.
                    if (GBApplication.isTablet() && "cs//activityfeed".equals(notificationListLineOutput.destinationURL)) {
                        loadDashboardCards();
                        leftButton.setSelected(false);
                        rightButton.setSelected(true);
                    } else {
                        NotificationNavigator.openNotificationDestination(this, notificationListLineOutput);
                    }
                }
            }
        } else {
            navigateToTarget(targetActivity, navigationType, queryParams);
        }

        // Notification status "P" shows the notification-settings prompt and clears the status
        // first, so it appears once; only when that prompt is not due does the generic login popup
        // get a chance.
        if ("P".equals(SessionManager.getInstance().currentUserInfo.notificationStatus)) {
            SessionManager.getInstance().currentUserInfo.notificationStatus = "";
            String title = getString(2131105686);
            String content = SessionManager.getInstance().currentUserInfo.ntfCorpSettingText;
            String yesText = SessionManager.getInstance().currentUserInfo.ntfCorpSettingYesText;
            String noText = SessionManager.getInstance().currentUserInfo.ntfCorpSettingNoText;

            GTDialog dialog = GTDialog.newInstanceWithButtons(title, content,
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, yesText, noText);
            // The flag is added only when the dialog was created with an arguments bundle.
            if (dialog.getArguments() != null) {
                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }
            dialog.setCancelable(true);
            dialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public void onButtonClick(int clickedButton) {
                    // Only button value -1 opens the notification settings page; any other button
                    // just closes the dialog.
                    if (clickedButton == -1) {
                        NavigationUtils.navigate("cs//settings/notification",DashBoardActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
                    }
                }
            };
            // The dialog is skipped while the activity is stopped, and any Throwable from show is
            // swallowed, so a failed show only loses the prompt.
            if (activityStatus != ActivityStatus.STOPPED) {
                try {
                    dialog.show(getSupportFragmentManager(), "NOTIFICATION_CONFIRM_DIALOG");
                } catch (Throwable th) {
                }
            }
        } else if (SessionManager.getInstance().currentUserInfo.popupEnabled) {
            // The popup flag is cleared before showing, so the popup appears at most once for this
            // user info even if show fails.
            SessionManager.getInstance().currentUserInfo.popupEnabled = false;
            final String title = SessionManager.getInstance().currentUserInfo.loginPopupData.mainTitleText;
            String content = SessionManager.getInstance().currentUserInfo.loginPopupData.contentText;
            String yesText = SessionManager.getInstance().currentUserInfo.loginPopupData.confirmButtonText;
            String noText = SessionManager.getInstance().currentUserInfo.loginPopupData.cancelButtonText;
            final String confirmActionUrl = SessionManager.getInstance().currentUserInfo.loginPopupData.confirmActionUrl;

            final GTDialog dialog = GTDialog.newInstanceWithButtons(title, content,
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, yesText, noText);
            try {
                dialog.show(getSupportFragmentManager(), "GENERIC_POPUP_DIALOG");
            } catch (Throwable th) {
                // ignore exception
            }
            dialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public void onButtonClick(int pressedButton) {
                    // Only button value -1 follows the popup's confirm URL, which was captured
                    // before the dialog was shown.
                    if (pressedButton == -1) {
                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(DashBoardActivity.this));
                        launcher.launchServiceOrNavigate(confirmActionUrl, null, false);
                    }
                }
            };
        }
        // Built with 30 * 1000L = 30000 and 500; updates begin through resumeUpdates in
        // onPageResume and stop after the first fix.
        locationListener = new LocationListenerImpl(this, 30 * 1000L, 500);
        // Schedules device data collection 3 seconds after layout, unless it has already run.
        if (!dataCollectionCalled) {
            // Skipped when a restored state shows collection already ran.
            dataCollectionTimer.start();
        }

        profileView.profilePhotoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are dropped while isClickAllowed reports false.
                if (!isClickAllowed()) {
                    return;
                }
                // Non-credit-card logins remember the current title in previousTitle before
                // switching to the photo page title, so onPageResume restores it; credit-card
                // logins get an error dialog with the generic authorization message instead.
                if(!SessionManager.getInstance().currentUserInfo.loginTypeCreditCard){
                    DashBoardActivity.this.previousTitle = DashBoardActivity.this.title;
                    DashBoardActivity.this.title = DashBoardActivity.this.getResources().getString(2131103580);
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(DashBoardActivity.this));
                    launcher.navigateToPage("cs//dashboard/profilephotoedit", null, null,
                            NavigationTarget.findRequestCode("cs//dashboard/profilephotoedit"));
                }else {
                    ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setExceptionInfo(SessionManager.getInstance().currentUserInfo.ccLoginMenuAuthorizationModel.genericAuthorizationMessage);
                    showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
                }
            }
        });

        // Runs only on a rooted device with UPDATE_AFTER_NOTIFY set, sending a token-removal
        // request with removeType 2 and this device's id and push token.
        if (GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED
                && PreferenceStore2.getBoolean3(this, "UPDATE_AFTER_NOTIFY")) {
            GTTokenRemoveDeviceInfoInput removeDeviceInfoInput = new GTTokenRemoveDeviceInfoInput();
            // the device id provider is resolved reflectively
            Object deviceIdProvider;
            try {
                deviceIdProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
            } catch (Throwable th) {
                // The reflective call wraps failures, so the cause is rethrown unchecked through
                // sneakyThrow, which ends onLayoutReady before the request is sent.
                throw sneakyThrow(th.getCause());
            }
            String deviceId;
            try {
                deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceIdProvider, this);
            } catch (Throwable th) {
                throw sneakyThrow(th.getCause());
            }
            removeDeviceInfoInput.deviceId = deviceId;
            removeDeviceInfoInput.deviceToken = PushNotifications.getRegistrationId(this);
            removeDeviceInfoInput.removeType = 2;
            new ServiceLauncher(new WeakReference<BaseActivity>(this))
                    .launchGson(removeDeviceInfoInput, new DeviceTokenRemoveRequest(),
                            new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean output) {
                                    // Both callbacks clear the flag, so the removal is attempted
                                    // once per time the flag is set, whatever the outcome.
                                    PreferenceStore2.putBoolean3(DashBoardActivity.this, "UPDATE_AFTER_NOTIFY",
                                            false);
                                }
                            },
                            new ServiceLauncher.ErrorCallback() {
                                @Override
                                public void onError(ErrorOutput output) {
                                    PreferenceStore2.putBoolean3(DashBoardActivity.this, "UPDATE_AFTER_NOTIFY",
                                            false);
                                }
                            });
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tablets report the menu as handled without calling the base class, so no options menu is
        // built there.
        if (GBApplication.isTablet()) {
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

	/**
	 * Sets the feature flags, asks for a dashboard overview with matching show options, and on
	 * success refills the card pager with one adapter holding each returned container. It marks
	 * the pager active before the request, and error handling differs by device: tablets either
	 * close the page or fall back to the icon grid, phones show an error that closes the page.
	 */
	private void loadDashboardCards() {
		leftTabActive = true;
		// These are written on the EnabledFeatureFlags class itself, so any other code reading
		// those flags sees these values afterwards.
		EnabledFeatureFlags.calendarReminders = true;
		EnabledFeatureFlags.activityFeed = true;
		EnabledFeatureFlags.goalTracker = true;
		EnabledFeatureFlags.financialSummary = true;
		EnabledFeatureFlags.spendingEarning = true;

		// On tablets corporate users get the corporate accounts card and personal users the
		// balances card, both with cards; phones turn off cards and balances and leave myAccounts
		// as it was.
		if (GBApplication.isTablet()) {
			if (SessionManager.getInstance().currentUserInfo.corporate) {
				EnabledFeatureFlags.myAccounts = true;
				EnabledFeatureFlags.accountBalances = false;
			} else {
				EnabledFeatureFlags.accountBalances = true;
				EnabledFeatureFlags.myAccounts = false;
			}
			EnabledFeatureFlags.transCards = true;
		} else {
			EnabledFeatureFlags.transCards = false;
			EnabledFeatureFlags.accountBalances = false;
		}
		DashboardOverviewMobileInput input = new DashboardOverviewMobileInput();
		input.showActivityFeed = EnabledFeatureFlags.activityFeed;
		input.showCalendar = EnabledFeatureFlags.calendarReminders;
		input.showGoalTracker = EnabledFeatureFlags.goalTracker;
		input.showSpendingEarning = EnabledFeatureFlags.spendingEarning;
		input.showFinancialSummary = EnabledFeatureFlags.financialSummary;
		input.showCreditAndVirtualCards = EnabledFeatureFlags.transCards;
		// Corporate requests set only the corporate balances option, personal requests only the
		// personal one; the other stays at its default.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			input.showAccountBalancesCorporate = EnabledFeatureFlags.myAccounts;
		} else {
			input.showAccountBalances = EnabledFeatureFlags.accountBalances;
		}
		input.creditAccountsShown = false;

		final DashBoardActivity activity = DashBoardActivity.this;
		new ServiceLauncher(new WeakReference<BaseActivity>(activity)).launch(
				input, new DashboardOverviewRequest(),
				new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean output) {
						iconContainer.setVisibility(View.GONE);
						// The pager is looked up again from the current content view and emptied
						// before a new adapter is attached, so old pages do not remain.
						viewPager3 = (ViewPagerWithPosition) getCurrentContentView()
								.findViewById(R.id.viewPagerCard);
						viewPager3.removeAllViews();
						viewPager3.setViewPager(DashBoardActivity.this);
						int[] screenSize = ScreenUtils.getDisplaySize(DashBoardActivity.this);
						int orientation = screenSize[0] > screenSize[1] ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
						// Adds 20 pixels of bottom padding, then shows the pager in place of the
						// icon grid hidden above.
						viewPager3.setPadding(0, 0, 0, 20);
						viewPager3.setVisibility(View.VISIBLE);
						DashboardOverviewMobileOutput mobileOutput = ((DashboardOverviewMobileOutput) output);
						CardViewPagerAdapter adapter = new CardViewPagerAdapter(
								activity);
						// Reapplies the same flag values as before the request, so the adapter
						// built below sees them even if other code changed them while the request
						// ran.
						EnabledFeatureFlags.calendarReminders = true;
						EnabledFeatureFlags.activityFeed = true;
						EnabledFeatureFlags.goalTracker = true;
						EnabledFeatureFlags.financialSummary = true;
						EnabledFeatureFlags.spendingEarning = true;

						if (GBApplication.isTablet()) {
							if (SessionManager.getInstance().currentUserInfo.corporate) {
								EnabledFeatureFlags.myAccounts = true;
								EnabledFeatureFlags.accountBalances = false;
							} else {
								EnabledFeatureFlags.accountBalances = true;
								EnabledFeatureFlags.myAccounts = false;
							}
							EnabledFeatureFlags.transCards = true;
						} else {
							EnabledFeatureFlags.transCards = false;
							EnabledFeatureFlags.accountBalances = false;
						}

						adapter.activityFeedOutput = mobileOutput.activityFeedContainer;
						adapter.goalTrackerOutput = mobileOutput.goalTrackerContainer;
						adapter.calendarOutput = mobileOutput.reminderContainer;
						adapter.spendingsAndEarningsOutput = mobileOutput.spendingsAndEarningsContainer;
						// The account slot is filled from the corporate or the personal container
						// to match what the request asked for.
						if (SessionManager.getInstance().currentUserInfo.corporate) {
							adapter.accountCardModelOutput = mobileOutput.accountBalancesCorporateContainer;
						} else {
							adapter.accountBalancesOutput = mobileOutput.accountBalancesContainer;
						}
						adapter.transCardsListOutput = mobileOutput.cardsContainer;
						final ViewPagerWithPosition viewPager = (ViewPagerWithPosition) findViewById(R.id.viewPagerCard);
						if (GBApplication.isTablet()) {
							int[] currentScreenSize = ScreenUtils.getDisplaySize(DashBoardActivity.this);
							// Width larger than height counts as landscape, for example 1280 x 800
							// gives landscape and uses setAdapterForTablet then returns, while 800
							// x 1280 falls through to setAdapter.
							if ((currentScreenSize[0] > currentScreenSize[1] ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {
								viewPager.setAdapterForTablet(adapter);
								return;
							}
						}
						viewPager.setAdapter(adapter);
					}
				}, new ServiceLauncher.ErrorCallback() {

					@Override
					public void onError(ErrorOutput output) {
						if (GBApplication.isTablet()) {
							// On tablets SERVER_ERROR and NO_SESSION_PARAM show an error dialog
							// that closes the dashboard; the message is the exception info when
							// present, otherwise a fixed string resource.
							if (output != null && (("SERVER_ERROR").equals(output.getErrorID()) || ("NO_SESSION_PARAM").equals(output.getErrorID()))) {
								final ERRORPOPUPCLOSETYPE closeType = ERRORPOPUPCLOSETYPE.CLOSE_PAGE;
								String dialogTitle = getErrorMessage(output);
								String dialogMessage;
								if (output.getErrorID() != null && "CERTIFICATE_ERROR".equalsIgnoreCase(output.getErrorID())) {
									dialogMessage = getResources().getString(2131100755);
								} else if (null != output.getExceptionInfo()) {
									dialogMessage = output.getExceptionInfo();
								} else {
									dialogMessage = getResources().getString(2131101589);
								}
								GTDialog dialog = GTDialog.newInstance(dialogTitle, dialogMessage,
										GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
								dialog.buttonListener = new GTDialog.ButtonListener() {
									@Override
									public void onButtonClick(int clickedButton) {
										// closeType is fixed to CLOSE_PAGE, so pressing the button
										// finishes the activity.
										if (closeType == ERRORPOPUPCLOSETYPE.CLOSE_PAGE) {
											finish();
										}
									}
								};
								// As with the other dialogs, it is skipped while stopped and any
								// Throwable from show is swallowed.
								if (activityStatus != ActivityStatus.STOPPED) {
									try {
										dialog.show(getSupportFragmentManager(), "DASHBOARD_WIDGET_ERR_DIALOG");
									} catch (Throwable th) {
									}
								}
							} else {
								// Other tablet errors show a dismissible dialog and put the header
								// and content back on the icon grid.
								DashBoardActivity.this.showErrorDialog(output, ERRORPOPUPCLOSETYPE.DISMISS, null);
								DashBoardActivity.this.leftButton.setSelected(false);
								DashBoardActivity.this.rightButton.setSelected(true);
								iconContainer.setVisibility(View.VISIBLE);
								viewPager3.setVisibility(View.GONE);
							}
						} else {
							// Phones show the error with CLOSE_PAGE behaviour.
							DashBoardActivity.this.showErrorDialog(output, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
						}
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

    /**
     * Writes the total, usable and credit-card available amounts, each with the session
     * container's currency; it does nothing when there is no account view, no session user, or no
     * spending and earning container.
     */
    private void updateAccountView() {
        if(accountView != null && (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)) {
            if(SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer != null) {
                accountView.setUndatedAccount(SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer.totalOfBalances, SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer.currency);
                accountView.setUndatedUsableAccount(SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer.totalOfAvlBalances, SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer.currency);
                accountView.setUsableCreditCardAccount(SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer.availableLimit, SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer.currency);
            }
        }
    }

    /**
     * Requests the unread notification count and shows it in the header. The call is marked
     * optional unless a push notification has arrived, and request errors leave the badge as it
     * was.
     */
    private void refreshNotificationCount() {
        NotificationOperationsMobileInput input = new NotificationOperationsMobileInput();

        input.callOptionally = !PushNotifications.isPushNotificationCome(this);

        input.fromPublic = "N";
        new ServiceLauncher(new WeakReference<BaseActivity>(this)).launchGson(
                input, new NotificationCountBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        NotificationCountOutput countOutput = ((NotificationCountOutput) output);
                        int count = countOutput.unreadNtfCount;
                        // A positive count is shown as is, -100 leaves the badge unchanged, and
                        // any other value shows 0; for example 3 shows 3, while 0 or -5 show 0.
                        if (count > 0) {
                            notificationCountView.setCount(count);
                        } else if (count != -100) {
                            notificationCountView.setCount(0);
                        }

                        // The push flag is cleared after every successful count request, as the
                        // public page's count does.
                        PushNotifications.setPushNotificationCome(DashBoardActivity.this,
                                false);
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    @Override
                    public void onError(ErrorOutput output) {
                    }
                });
    }

    @Override
    public final View createContentView() {
        // inflate content layout
        View dashboardContentView = getLayoutInflater().inflate(R.layout.activity_content_dashboard, null);
        // Both views are kept so header clicks and loadDashboardCards can switch between the icon
        // grid and the card pager.
        iconContainer = dashboardContentView.findViewById(R.id.icon_container_layout);
        viewPager3 = (ViewPagerWithPosition) dashboardContentView.findViewById(R.id.viewPagerCard);
        final CardContainer financialStatusCardContainer = (CardContainer) dashboardContentView.findViewById(R.id.dashboard_financial_status_card_container);
        final CardContainer accountsCardContainer = (CardContainer) dashboardContentView.findViewById(R.id.dashboard_accounts_cards_card_container);
        final CardContainer bankingOperationsCardContainer = (CardContainer) dashboardContentView.findViewById(R.id.dashboard_banking_operations_card_container);
        final CardContainer toolsCardContainer = (CardContainer) dashboardContentView.findViewById(R.id.dashboard_tools_card_container);
        String title;
        String tag;
        // One CardStack is shared by all four card containers, so they report a single index to
        // the listener below.
        CardStack cardStack = new CardStack();
        cardStack.listener = new CardStack.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(int index) {
                String title;
                // Indexes 0 to 3 each pick a title from a string resource; any other index keeps
                // the current title, which is still copied into previousTitle.
                if (index == 0) {
                    title = getResources().getString(2131103673);
                    DashBoardActivity.this.title = title;
                } else if (index == 1) {
                    title = getResources().getString(2131103233);
                    DashBoardActivity.this.title = title;
                } else if (index == 2) {
                    title = getResources().getString(2131103281);
                    DashBoardActivity.this.title = title;
                } else if (index == 3) {
                    title = getResources().getString(2131104193);
                    DashBoardActivity.this.title = title;
                }
                // Keeping previousTitle equal to the stack's title lets onPageResume restore it
                // after the profile photo click changed title.
                DashBoardActivity.this.previousTitle = DashBoardActivity.this.title;
            }
        };
        financialStatusCardContainer.setGroupHandler(cardStack);
        accountsCardContainer.setGroupHandler(cardStack);
        bankingOperationsCardContainer.setGroupHandler(cardStack);
        toolsCardContainer.setGroupHandler(cardStack);

        // The first title is the same string as stack index 0.
        title = getResources().getString(2131103673);
        this.title = title;
        String closeTitle = getResources().getString(2131100823);
        tag = "CLOSE_APP";
        HeaderButton closeButton = new HeaderButton();
        closeButton.tag = tag;
        closeButton.title = closeTitle;
        // Registered under the tag "CLOSE_APP", which onHeaderButtonClicked maps to the logout
        // confirmation.
        headerButtons.put(tag, closeButton);

        LinearLayout headerLayout;

        headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_header_dashboard, null);

        // The header frame is found on the activity, not on the new content view, so the base
        // layout must already contain it when this method runs or the lookup fails.
        View headerContainer = findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        AppBarLayout appBarLayout = (AppBarLayout) headerContainer.findViewById(R.id.app_bar_layout);
        appBarLayout.addView(headerLayout, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This view is shown only while the switch-user list is open; a tap on it closes the list.
        final View backgroundDummyView = dashboardContentView.findViewById(R.id.background_dummy_view);
        backgroundDummyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (profileView != null) {
                    profileView.hideSwitchUserList();
                }
            }
        });

        final GBMainScrollView scrollView = (GBMainScrollView) dashboardContentView.findViewById(R.id.main_scrollable_content);

        profileView = (ProfileView) headerLayout.findViewById(R.id.profile_view);
        RecyclerView switchUserListRecyclerView = (RecyclerView) dashboardContentView.findViewById(R.id.recyclerView);
        profileView.setSwitchUserListView(switchUserListRecyclerView);
        // While the switch-user list is shown, the background view catches taps and the main
        // scroll view stops scrolling; both revert when it hides.
        profileView.setOnSwitchUserListListener(new ProfileView.SwitchUserListListener() {
            @Override
            public void onSwitchUserListShown() {
                if (backgroundDummyView != null)
                    backgroundDummyView.setVisibility(View.VISIBLE);
                if (scrollView != null)
                    scrollView.setScrollEnabled(false);
            }

            @Override
            public void onSwitchUserListHidden() {
                if (backgroundDummyView != null)
                    backgroundDummyView.setVisibility(View.GONE);
                if (scrollView != null)
                    scrollView.setScrollEnabled(true);
            }
        });

        notificationCountView = (NotificationCountView) headerLayout.findViewById(R.id.notificaion_count_view);

        //If switch is not enabled remove the profile space
        if(!SwitchHelper.isSwitchEnabled()){
            View profileSpace = headerLayout.findViewById(R.id.profile_space);
            if(profileSpace != null) {
                headerLayout.removeView(profileSpace);
                // Weight 1.0 with zero width lets the profile view take the space the removed
                // spacer held.
                profileView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            }
        }
        if (GBApplication.isTablet()) {

            // Tablets inflate a separate header with two buttons; leftButton returns to the icon
            // grid and rightButton loads the card pager.
            this.headerLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.actionbar_header_tablet, null);

            leftButton = (ImageView) this.headerLayout.findViewById(R.id.leftButton);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftTabActive = false;
                    iconContainer.setVisibility(View.VISIBLE);
                    viewPager3.setVisibility(View.GONE);
                    DashBoardActivity.this.leftButton.setSelected(true);
                    DashBoardActivity.this.rightButton.setSelected(false);

                }
            });

            rightButton = (ImageView) this.headerLayout.findViewById(R.id.rightButton);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDashboardCards();
                    DashBoardActivity.this.leftButton.setSelected(false);
                    DashBoardActivity.this.rightButton.setSelected(true);
                }
            });

            customizeHeaderButtonsForTablet(this.headerLayout);
            // The tablet starts with the icon grid selected, matching leftTabActive being false.
            leftButton.setSelected(true);
            rightButton.setSelected(false);
        } else {
            // On phones the offer panel is filled from the session's offer output and shown only
            // when the session marks it visible.
            offerContainer = (DashboardOfferContainer) iconContainer.findViewById(R.id.dashboard_offer_container);
            if (offerContainer != null) {
                if (SessionManager.getInstance() != null && SessionManager.getInstance().currentUserInfo.isDtyVisible) {
                    offerContainer.setupOfferView(SessionManager.getInstance().currentUserInfo.dashboardDTYOutput);
                    offerContainer.setVisibility(View.VISIBLE);
                } else {
                    offerContainer.setVisibility(View.GONE);
                }
            }
        }
        return dashboardContentView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (profileView != null) {
                    profileView.hideSwitchUserList();
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getBackgroundResId() {
        return 0;
    }

    @Override
    public final int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onBackPressed() {
        if (profileView != null) {
            profileView.hideSwitchUserList();
        }
        showLogoutConfirmDialog();
    }

    @Override
    protected final void onPageResume() {
        super.onPageResume();

        if (null == SessionManager.instance || null == SessionManager.instance.currentUserInfo)
            return;

        if (!TextUtils.isEmpty(previousTitle))
            this.title = previousTitle;

        try {
            if (SessionManager.getInstance().currentUserInfo.virtualAssistantHint != null) {
                // The hint animation needs API 16 or later; on older versions the hint is still
                // cleared without animating.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    // Measuring with 0, 0 gives unspecified specs, so getMeasuredHeight returns
                    // the hint's natural height for the slide distance.
                    ptrFrameLayout.hintView.measure(0, 0);
                    ptrFrameLayout.hintVisible = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int height = ptrFrameLayout.hintView.getMeasuredHeight();
                            // Hint view and its container slide down together by that height, with
                            // a bounce, after 250 ms and over 1500 ms.
                            ObjectAnimator animation1 = ObjectAnimator.ofFloat(ptrFrameLayout.hintView, "translationY", height);
                            ObjectAnimator animation2 = ObjectAnimator.ofFloat(ptrFrameLayout.getHintContainer(), "translationY", height);
                            final AnimatorSet bouncer = new AnimatorSet();
                            bouncer.setInterpolator(new BounceInterpolator());
                            bouncer.setStartDelay(250);
                            bouncer.setDuration(1500);
                            bouncer.playTogether(animation1, animation2);
                            bouncer.start();
                        }
                    });
                }
                // Clearing the hint makes the animation run once per hint.
                SessionManager.getInstance().currentUserInfo.virtualAssistantHint = null;
            }
        } catch (Throwable th) {
            // ignore
        }

        try {
            if (null != offerContainer && !SessionManager.getInstance().currentUserInfo.isDtyVisible) {
                offerContainer.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            // ignore
        }

        try {
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                CorporateWaitingApprovalCountInput input = new CorporateWaitingApprovalCountInput();

                new ServiceLauncher(new WeakReference<BaseActivity>(
                        DashBoardActivity.this)).launchGson(input,
                        new CorporateWaitingApprovalCountBinding(),
                        new ServiceLauncher.SuccessCallback() {

                            @Override
                            public void onSuccess(BaseOutputBean serviceOutput) {

                                CorporateWaitingApprovalCountOutput output = (CorporateWaitingApprovalCountOutput) serviceOutput;
                                CardContainer pendingWaitingApprovalCount = (CardContainer) findViewById(R.id.dashboard_financial_status_card_container);
                                if (pendingWaitingApprovalCount != null && output != null) {
                                    String dashboardCardNotif = null;
                                    // The badge text is set only for a positive count with a
                                    // non-empty string; after trimming, up to five characters are
                                    // shown as is and longer text is cut, for example "123456"
                                    // becomes "12345...". With no positive count, null is passed.
                                    if (output.totalApprovalsCount != null && output.totalApprovalsCount.compareTo(BigDecimal.ZERO) > 0
                                            && !TextUtils.isEmpty(output.totalApprovalsCountStr)) {
                                        output.totalApprovalsCountStr = output.totalApprovalsCountStr.trim();
                                        if (output.totalApprovalsCountStr.length() <= 5) {
                                            dashboardCardNotif = output.totalApprovalsCountStr;
                                        } else if (output.totalApprovalsCountStr.length() > 5) {
                                            dashboardCardNotif = output.totalApprovalsCountStr.substring(0, 5) + "...";
                                        }
                                    }
                                    pendingWaitingApprovalCount.setCardNotificationText(2131102317, dashboardCardNotif);
                                }
                            }

                        },

                        new ServiceLauncher.ErrorCallback() {
                            @Override
                            public void onError(ErrorOutput errorOutput) {

                            }
                        });
            }

            // These three steps share the try with the corporate request, so a Throwable there
            // also skips them.
            refreshNotificationCount();

            if (locationListener != null)
                locationListener.resumeUpdates();

            updateAccountView();
        } catch (Throwable e) {
        }

        SessionStore.get(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY);
        try {
            // Any exception while reading or casting the stored value leaves
            // refreshableOnDashboard false.
            refreshableOnDashboard = (Boolean) SessionStore.get(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY);
        } catch (Exception e) {
            refreshableOnDashboard = false;
        }

        try {
            // On a tablet with the pager active, refreshable returns to the icon grid, while
            // refreshableOnDashboard without refreshable reloads the cards instead.
            if (GBApplication.isTablet() && refreshable && leftTabActive) {
                leftTabActive = false;
                leftButton.setSelected(true);
                rightButton.setSelected(false);
                iconContainer.setVisibility(View.VISIBLE);
                viewPager3.setVisibility(View.GONE);
            } else if (GBApplication.isTablet() && refreshableOnDashboard && !refreshable && leftTabActive) {
                loadDashboardCards();
            }
        } catch (Throwable t) {
        }

        // Both flags are cleared so they affect only this one resume.
        refreshable = false;
        refreshableOnDashboard = false;
        ProfilePhotoUtil.ProfilePhotoCallback pictureCallback = new ProfilePhotoUtil.ProfilePhotoCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                try {
                    if (null != profileView && null != bitmap) {
                        profileView.setProfileImage(bitmap);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void onFailure() {

            }
        };

        // A corporate user with a profile uses the corporate photo cache key, every other case the
        // personal key; a cache hit is applied at once, a miss fetches the photo with the same
        // callback.
        boolean isUserEligibleForProfilePhoto = ProfilePhotoUtil.hasUserProfile();
        Bitmap bitmap = null;
        if (ProfilePhotoUtil.isCorporate() && isUserEligibleForProfilePhoto) {
            bitmap = BitmapCache.getBitmapFromMemCache("CORPORATE_PROFILE_PHOTO_CACHE");
        } else {
            bitmap = BitmapCache.getBitmapFromMemCache("PERSONAL_PROFILE_PHOTO_CACHE");
        }
        if (bitmap != null) {
            pictureCallback.onSuccess(bitmap);
        } else {
            ProfilePhotoUtil.fetchProfilePhoto(this, pictureCallback);
        }
    }

    @Override
    protected final void onPagePause() {
        if (locationListener != null)
            locationListener.removeUpdates();

        super.onPagePause();
    }

    @Override
    protected final void onPageDestroy() {
        if (locationListener != null)
            locationListener.release();

        if (dataCollectionTimer != null) {
            dataCollectionTimer.cancel();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushNotificationReceiver);

        super.onPageDestroy();
    }


    @Override
    public final void onLocationUpdated(final Location location) {
        lastLocation = location;

        if (locationListener != null) {
            locationListener.removeUpdates();
            locationListener.release();
        }
    }

    @Override
    public final boolean requiresSession() {
        return false;
    }

    @Override
    public final FragmentActivity getContextForLocationListener2() {
        return this;
    }

    // Collect Device Data
    private CountDownTimer dataCollectionTimer = new CountDownTimer(3000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dataCollectionCalled = true;
            collectDeviceData();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putBoolean("DATA_COLLECTION_SERVICE_ALREADY_CALLED", dataCollectionCalled);
        } catch (Throwable th) {
            // ignore
        }
    }

    /**
     * Starts asynchronous collection that reports to deviceDataListener; synchronized keeps two
     * callers from starting it at the same moment, and a start failure is logged with a fixed
     * message only when logging is enabled.
     */
    public final synchronized void collectDeviceData() {
        try {
            DeviceDataCollection.collectAsync(deviceDataListener);
        } catch (Exception e) {
            final String message = "Unexpected error";
            if (GBApplication.isLoggingEnabled()) {
                Log.d("DeviceDataCollection", !TextUtils.isEmpty(message) ? message : "");
            }
            return;
        }
    }

    /**
     * Turns collected device data into one feed request and sends it; null data is ignored,
     * results are discarded, and any failure is logged only when logging is enabled.
     */
    private DeviceDataCollection.DeviceDataListener deviceDataListener = new DeviceDataCollection.DeviceDataListener() {
        @Override
        public void onDataCollected(final DeviceData deviceData) {
            if (null == deviceData) {
                return;
            }

            try {
                final MobileDeviceDataCollectionFeedMobileInput input = new MobileDeviceDataCollectionFeedMobileInput();
                // the device id provider is resolved reflectively
                Object deviceIdProvider;
                try {
                    deviceIdProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                } catch (Throwable th) {
                    throw sneakyThrow(th.getCause());
                }
                String applicationInstallationId;
                try {
                    applicationInstallationId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceIdProvider, DashBoardActivity.this);
                } catch (Throwable th) {
                    throw sneakyThrow(th.getCause());
                }
                // The identifier comes from the reflectively loaded provider; a failure there
                // rethrows its cause, which the outer catch logs.
                input.uniqueDeviceIdentifier = applicationInstallationId;
                input.phoneModel = deviceData.deviceModel;
                input.operatingSystemVersion = deviceData.osVersion;
                input.rootedOrJailbroken = deviceData.isRooted;
                // The request's tablet field is filled from deviceData.isCompromised as written.
                input.tablet = deviceData.isCompromised;
                input.userAgent = DeviceDataCollection.getUserAgent(DashBoardActivity.this);
                input.screenResolution = deviceData.screenResolution;
                input.verifyAppsChecked = deviceData.isSettingChecked;
                input.unknownSourcesChecked = deviceData.isRestricted;
                input.smsForwardingAppsPackageNameList = deviceData.smsPermissions;
                input.vpnAccessAppsPackageNameList = deviceData.vpnPermissions;
                input.drawOverOtherAppsPackageNameList = deviceData.overlayPermissions;

                // Coordinates are sent as decimal strings, for example 41.0 becomes "41.0", and
                // only when a fix has arrived.
                if (null != lastLocation) {
                    input.geoLocationProvider = lastLocation.getProvider();
                    input.geoLocationLatitude = Double.toString(lastLocation.getLatitude());
                    input.geoLocationLongitude = Double.toString(lastLocation.getLongitude());
                }

                input.wifiOn = deviceData.isWifiConnected;
                input.wifiDetailInfo = deviceData.wifiInfo;
                input.macAddress = deviceData.macAddress;
                input.ipAddress = deviceData.ipAddress;
                input.gsmNetworkConnected = deviceData.isMobileConnected;
                input.runningUniquePackagesCount = deviceData.processCount;
                input.installedUniquePackagesCount = deviceData.installedPackageCount;

                input.deviceStorageFreePercentage = deviceData.rootStorageUsage;
                input.externalStorageFreePercentage = deviceData.externalStorageUsage;

                input.applicationMemoryFreePercentage = deviceData.memoryUsage;
                input.deviceMemoryFreePercentage = deviceData.ramUsage;

                input.languageAndLocale = deviceData.locale;
                input.cpuUsagePercentage = deviceData.cpuUsage;
                input.orientation = deviceData.screenOrientation;
                input.deviceBatteryAvailablePercentage = deviceData.batteryLevel;
                input.alwaysFinishActiviesChecked = deviceData.debugStatus;

                input.deviceTelephonyFeatureAvaliable = deviceData.hasTelephony;
                input.simCardAvaliable = deviceData.hasSimCard;
                input.applicationPackageName = deviceData.packageName;
                input.applicationVersion = deviceData.appVersion;
                input.androidManifestVersionCode = deviceData.appVersionName;
                input.androidManifestVersionName = deviceData.appFlavor;
                input.applicationInstalledDate = deviceData.installTime;
                input.applicationLastUpdatedDate = deviceData.updateTime;
                input.applicationCertificateHashCode = deviceData.signatureHash;
                input.applicationInDebugState = deviceData.isDebuggable;
                input.applicationRunOnSimulator = deviceData.isEmulator;
                input.androidId = deviceData.androidId;
                new ServiceLauncher(new WeakReference<BaseActivity>(DashBoardActivity.this))
                        .launchGson(input, new DeviceDataCollectionRequest(),
                                new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean output) {
                                    }
                                }, new ServiceLauncher.ErrorCallback() {
                                    @Override
                                    public void onError(ErrorOutput output) {
                                        // ignore error
                                    }
                                });
            } catch (Throwable e) {
                final String message = "Unexpected error occured: " + e;
                if (GBApplication.isLoggingEnabled()) {
                    Log.e("onDeviceDataCollected", !TextUtils.isEmpty(message) ? message : "");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        CardViewFactory.resetState();
        super.onDestroy();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
