/*
 * Shows the profile and settings screen as a sectioned list with a profile photo header, for
 * either a public entry (no login) or a dashboard entry (logged in). read stores the service
 * output and init parameters and derives tokenizationState. initContent calls buildRows, which
 * picks rows from resolveTokenStatus, session profile flags and the server feature flags, then
 * stores the result in listArgs. onContentReady and onPageResume add the photo header and load the
 * photo. Each row's click action opens a page or calls a service through PageNavigator or
 * ServiceLauncher. The background switch, the language toggle and the location permission callback
 * rebuild the rows and render the list again. buildRows and the photo methods dereference
 * initParams, so read must have stored it before they run.
 */
package com.solrotro.pfm.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.analytics.model.LogInput;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DefinitionsActivityInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.InternetBankingConfirmLoginInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ProfileInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ProfilePhotoInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.SendInvitationPageData;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.ProfileView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.corporate.documents.data.input.CorporateDocumentsListMobileInput;
import com.solrotro.model.ProfileRowType;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.fragments.UserChangeFragment;
import com.solrotro.pfm.input.SwitchStep1Input;
import com.solrotro.pfm.input.application.NotificationSettingsEntryMobileInput;
import com.solrotro.pfm.input.application.PublicBaseMobileInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsListInput;
import com.solrotro.pfm.input.documents.DocumentsListMobileInput;
import com.solrotro.pfm.input.login.InternetBankingTokenLoginInput;
import com.solrotro.pfm.input.notification.CustDeviceMobileInput;
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput;
import com.solrotro.pfm.output.SwitchRecordMobileOutput;
import com.solrotro.pfm.output.SwitchStep1MobileOutput;
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesVisibilityOutput;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;
import com.solrotro.pfm.output.dashboard.ProfilePhotoOutput;
import com.solrotro.pfm.output.login.InternetBankingTokenLoginCheckPendingOutput;
import com.solrotro.pfm.output.settings.ProfileAndSettingsEntryMobileOutput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;
import com.solrotro.pfm.services.statementpreferences.StatementPreferencesActivitiesService;
import com.solrotro.pfm.utils.RateThisAppManager;
import com.solrotro.tokenization.GTTokenDataContainer;
import com.gt.garanti.ws.output.sendInvitation.MgmCampaignListMobileOutput;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.AnalyticsLogger;
import o.AppSessionHolder;
import o.AppVersionProvider;
import o.ArgumentChecks;
import o.ArkClickAction;
import o.ClickAction;
import o.ClickTracker;
import o.ContactUsMapper;
import o.CustDeviceMapper;
import o.EdevletMapper;
import o.FragmentTransaction;
import o.FragmentTransactionBuilder;
import o.ItemBinder;
import o.LanguageManager;
import o.ListHeaderProvider;
import o.MenuPath;
import o.MenuState;
import o.MgmMapper;
import o.OtherBankAction;
import o.PageHeader;
import o.PageNavigator;
import o.PermissionHelper;
import o.PermissionRequester;
import o.PhotoLoader;
import o.PopOverAnimator;
import o.PushTokenProvider;
import o.ReflectionHelper;
import o.ReportHandler;
import o.ServiceCallback;
import o.ServiceInvocationHandler;
import o.SessionManager;
import o.SettingsRow;
import o.SsoLauncher;
import o.SwitchListener;
import o.SwitchRecordHandler;
import o.SwitchStep1Mapper;
import o.TaxonomyFormatter;
import o.TokenLoginMapper;
import o.TransactionHubCache;
import o.UserPrefs;
import o.ViewAnimatorFactory;

/**
 * Besides the list callbacks, write(int, boolean) handles request code 111, the same code
 * checkLocationPermission passes to PermissionRequester.request, so a permission answer refreshes
 * the rows.
 */
public class ProfileActivity extends SectionedSelectionListActivity implements PermissionRequester.Callback {
    private ImageView bubbleTailView;
    /**
     * Only disablePopOver changes this flag, setting it to false.
     */
    boolean popOverEnabled = true;
    /**
     * showUserSwitch sets this to true after the first scale-in animation starts; later calls take
     * the branch that only resets the scale to 1.
     */
    boolean popOverShown = false;
    /**
     * Root of the user-switch pop-over layout, added to the window content once; its click
     * listener is replaced on every showUserSwitch call.
     */
    View popOverRoot;
    private View contentView;
    /**
     * Guards the pop-over inflation in showUserSwitch, so repeated switch taps reuse the same
     * views instead of stacking new layouts into the window content.
     */
    private boolean popOverInflated = false;
    /**
     * Created on the first multi-record switch response; later responses reuse it and only swap
     * its records and adapter.
     */
    private UserChangeFragment userChangeFragment;
    /**
     * Set by the change-profile click handler before the switch service is called; showUserSwitch
     * positions the pop-over and its tail against this view, so it must be set first.
     */
    View clickedView;
    View popOverView;
    AlertDialog alertDialog;

    /**
     * Set by read when an output bean arrives and null before that; the is*Visible helpers and
     * resolveTokenStatus treat a null value as every feature being off and the user not tokenized.
     */
    private ProfileAndSettingsEntryMobileOutput profileOutput;

    /**
     * Set by read from the input bean. initializationType chooses the public or dashboard layout,
     * and the name fields feed the photo header.
     */
    private ProfileInitializationParameters initParams;
    /**
     * Latest photo shown in the header, from PhotoLoader or onProfilePhotoLoaded; null makes
     * showProfileImage fall back to the placeholder avatar.
     */
    private Bitmap profileBitmap;
    /**
     * Starts true and becomes false once buildRows creates a change-photo row;
     * onProfilePhotoLoaded removes the picture's click listener only while it is still true.
     */
    private boolean canChangePhoto = true;
    private GTDialog locationDialog;
    /**
     * Filled by buildRows only on API 29 and above; createAppearanceRow reads it without a null
     * check, so that row is built only after buildRows has confirmed the item exists.
     */
    private TransactionHubArkParameterListMobileItem appearanceSettingsItem;
    private final ClickTracker clickTracker = ClickTracker.getInstance();
    /**
     * 0, 1 or 2 as set by read: 2 when the token status is NOT_ACTIVE, 1 when tokenization usage
     * is disabled, otherwise 0. buildRows offers the QR settings row only for 0.
     */
    private int tokenizationState = 0;


    /**
     * Result of resolveTokenStatus, which returns one of the first four values and never NONE. The
     * public branch of buildRows chooses its rows from it.
     */
    public enum TokenAndRememberStatus {
        NOT_TOKENIZED, TOKENIZED_AND_REMEMBER_ME, TOKENIZED_BUT_NOT_REMEMBER_ME, TOKENIZED_AND_ONLY_CORPORATE, NONE
    }

    /**
     * Static accessors expose pop-over state to helper classes that hold the activity;
     * disablePopOver clears popOverEnabled and always returns false.
     */
    static boolean isPopOverShown(ProfileActivity activity) {
        return activity.popOverShown;
    }

    static ImageView getBubbleTailView(ProfileActivity activity) {
        return activity.bubbleTailView;
    }

    static View getPopOverView(ProfileActivity activity) {
        return activity.popOverView;
    }

    static boolean disablePopOver(ProfileActivity activity) {
        activity.popOverEnabled = false;
        return false;
    }

    /**
     * Stores the init parameters and the profile output, then derives tokenizationState. A null
     * input bean keeps the previous initParams, and a null output leaves both profileOutput and
     * tokenizationState as they were. The token status comes from a static method with one Context
     * argument, loaded through ReflectionHelper. Any failure is rethrown unchecked through
     * sneakyThrow.
     */
    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean inputBean) {
        try {
            super.read(baseOutputBean, inputBean);
            if (inputBean != null) {
                this.initParams = (ProfileInitializationParameters) inputBean;
            }
            if (baseOutputBean != null) {
                this.profileOutput = (ProfileAndSettingsEntryMobileOutput) baseOutputBean;
                // The token status comes from a class that is resolved at runtime.
                Object tokenStatus;
                try {
                    Object[] args = {this};
                    // The three loader arguments are computed from platform calls rather than
                    // written as literals; ReflectionHelper.loadClass resolves the target class
                    // from them, so they must stay exactly as computed.
                    int classIndex = TextUtils.getOffsetAfter("", 0) + 183;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    tokenStatus = ((Class) ReflectionHelper.loadClass(classIndex,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15,
                            (char) TextUtils.indexOf("", "", 0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Context.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by the target in an
                    // InvocationTargetException; rethrowing its cause surfaces the original error,
                    // while failures with no cause, such as a missing method, are rethrown
                    // unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The NOT_ACTIVE check comes first, so a status of NOT_ACTIVE gives 2 even when
                // tokenizationUsageEnabled is also false; only an active or other status reaches
                // the usage flag, which gives 1 when false and 0 when true.
                if (tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE) {
                    this.tokenizationState = 2;
                    return;
                }
                if (!this.profileOutput.tokenizationUsageEnabled) {
                    this.tokenizationState = 1;
                    return;
                }
                this.tokenizationState = 0;
            }
        } catch (Throwable throwable) {
            // Lets the checked Throwable leave a method that declares none; the outer catch also
            // wraps the unwrapped cause rethrown above, so callers see the original exception
            // type.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Chooses where the header photo comes from. Dashboard entry: with no session, no profile or a
     * corporate user it calls write((ProfileView) null) and stops; otherwise it loads the stored
     * photo through PhotoLoader. Other entries load a photo only when the header row exists, using
     * the PROFILE_PHOTO_NEW_FLOW preference to pick the stored photo or the inherited
     * requestProfilePhoto.
     */
    private void loadProfilePhoto() {
        boolean cachedProfilePhotoFlow = false;
        if (this.initParams.initializationType == ProfileInitializationParameters.ProfileInitializationType.DASHBOARD) {
            if (SessionManager.getSession() == null || SessionManager.getSession().userProfile == null || SessionManager.getSession().userProfile.corporate) {
                write((ProfileView) null);
                return;
            } else {
                showProfileImage(this.profileBitmap = PhotoLoader.loadProfilePhoto(this));
                return;
            }
        }
        // For a public entry the header row exists only if onContentReady added it (remembered
        // tokenized or corporate-only states) or the layout already holds it; otherwise no photo
        // is loaded.
        if ((findViewById(R.id.profilePhotoRow) != null ? 1 : 0) != 0) {
            String prefsName = UserPrefs.prefsName;
            // Preferences come from the file named by UserPrefs.prefsName, or from the fixed
            // default file when that name is null, in private mode (0). The same lookup repeats
            // throughout this class, so all reads and writes share one file.
            SharedPreferences prefs = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(prefsName, 0));
            // A missing key reads as false, which selects requestProfilePhoto instead of the
            // stored photo.
            if (prefs.getBoolean("PROFILE_PHOTO_NEW_FLOW", false)) {
                cachedProfilePhotoFlow = true;
            }
            if (cachedProfilePhotoFlow) {
                showProfileImage(this.profileBitmap = PhotoLoader.loadProfilePhoto(this));
                return;
            } else {
                requestProfilePhoto();
                return;
            }
        }
    }

    @Override
    public final void initContent(Bundle savedState) {
        super.initContent(savedState);
        buildRows();
    }

    /**
     * Adds the photo header and then loads the photo. For a public entry the header appears only
     * in the TOKENIZED_AND_REMEMBER_ME and TOKENIZED_AND_ONLY_CORPORATE states; a dashboard entry
     * always gets it. profileBitmap may still be null here, which shows the placeholder until
     * loadProfilePhoto replaces it.
     */
    @Override
    public final void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        if (this.initParams.initializationType == ProfileInitializationParameters.ProfileInitializationType.PUBLIC) {
            TokenAndRememberStatus tokenAndRememberStatus = resolveTokenStatus();
            if (tokenAndRememberStatus == TokenAndRememberStatus.TOKENIZED_AND_REMEMBER_ME || tokenAndRememberStatus == TokenAndRememberStatus.TOKENIZED_AND_ONLY_CORPORATE) {
                setProfilePicture(this.profileBitmap);
            }
        } else {
            setProfilePicture(this.profileBitmap);
        }
        loadProfilePhoto();
    }

    /**
     * Rebuilds every row from scratch and replaces listArgs, so a second call after a setting
     * change drops the old rows. Rows go into nine lists that become sections in a fixed order:
     * permission, confirmation, security, category, account, help, product, triggering and the
     * one-off onboarding section. Only the account, product and onboarding sections have
     * conditions of their own. The caller still has to render listArgs, as the switch listener and
     * write do.
     */
    final void buildRows() {
        List<SettingsRow> permissionRows = new ArrayList();
        List<SettingsRow> confirmationRows = new ArrayList();
        List<SettingsRow> productRows = new ArrayList();
        List<SettingsRow> categoryRows = new ArrayList();
        List<SettingsRow> accountRows = new ArrayList();
        List<SettingsRow> helpRows = new ArrayList();
        List<SettingsRow> triggeringRows = new ArrayList();
        List<SettingsRow> securityRows = new ArrayList();
        List<SettingsRow> onceRows = new ArrayList();
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containerList = new ArrayList();
        TokenAndRememberStatus tokenAndRememberStatus = resolveTokenStatus();
        // Public entry: rows depend on the state from resolveTokenStatus. For example hasValid
        // true, REMEMBER_ME_KEY "Y", showCorporate true and showPersonal false give
        // TOKENIZED_AND_ONLY_CORPORATE, which gets neither the change-photo row nor the promotion,
        // invitation or MGM rows.
        if (this.initParams.initializationType == ProfileInitializationParameters.ProfileInitializationType.PUBLIC) {
            if (tokenAndRememberStatus.ordinal() == TokenAndRememberStatus.NOT_TOKENIZED.ordinal()) {
                // Not tokenized: only the background, language, contact, FAQ, rate, help and
                // security-tips rows, with no confirmation section content.
                permissionRows.add(createSwitchBackgroundRow());
                permissionRows.add(createLanguageRow());
                helpRows.add(createContactUsRow());
                helpRows.add(createFaqRow());
                if (isRateAppVisible()) {
                    productRows.add(createRateAppRow());
                }
                if (isHelpVisible()) {
                    triggeringRows.add(createHelpRow());
                }
                triggeringRows.add(createSecurityTipsRow());
            } else if (tokenAndRememberStatus.ordinal() == TokenAndRememberStatus.TOKENIZED_AND_REMEMBER_ME.ordinal()) {

                // Only this public state gets the change-photo row, which also sets canChangePhoto
                // to false as the row is built.
                permissionRows.add(createChangePhotoRow());
                permissionRows.add(createSwitchBackgroundRow());
                permissionRows.add(createLanguageRow());
                if (this.profileOutput.internetBankingTokenizationEnabled) {
                    // The two confirmation rows differ only in their type code, which
                    // createConfirmRow maps to a title and sends to the login service.
                    confirmationRows.add(createConfirmRow("L"));
                    confirmationRows.add(createConfirmRow("A"));
                }
                helpRows.add(createContactUsRow());
                helpRows.add(createFaqRow());
                if (profileOutput.hasValid) {
                    // The promotion row appears only while the new MGM page is off; with the new
                    // page on, the MGM row replaces the invitation row as well, so at most one of
                    // the MGM and invitation rows is added.
                    if (isPromotionCodeVisible() && isMgmNewPageEnabled() == false) {
                        productRows.add(createPromotionRow());
                    }
                    // The invitation or MGM row also needs sendInvitationActive on the session
                    // user profile, read through SessionManager even on this public path.
                    if (isInviteVisible() && SessionManager.getSession().userProfile.sendInvitationActive) {
                        if (isMgmNewPageEnabled()) {
                            productRows.add(createMgmRow());
                        } else {
                            productRows.add(createInviteRow());
                        }
                    }
                }
                if (isRateAppVisible()) {
                    productRows.add(createRateAppRow());
                }
                if (isHelpVisible()) {
                    triggeringRows.add(createHelpRow());
                }
                triggeringRows.add(createSecurityTipsRow());
            } else if (tokenAndRememberStatus.ordinal() == TokenAndRememberStatus.TOKENIZED_BUT_NOT_REMEMBER_ME.ordinal()) {
                permissionRows.add(createSwitchBackgroundRow());
                permissionRows.add(createLanguageRow());
                if (this.profileOutput.internetBankingTokenizationEnabled) {
                    confirmationRows.add(createConfirmRow("L"));
                    confirmationRows.add(createConfirmRow("A"));
                }
                helpRows.add(createContactUsRow());
                helpRows.add(createFaqRow());
                if (profileOutput.hasValid) {
                    if (isPromotionCodeVisible() && isMgmNewPageEnabled() == false) {
                        productRows.add(createPromotionRow());
                    }
                    if (isInviteVisible() && SessionManager.getSession().userProfile.sendInvitationActive) {
                        if (isMgmNewPageEnabled()) {
                            productRows.add(createMgmRow());
                        } else {
                            productRows.add(createInviteRow());
                        }
                    }
                }
                if (isRateAppVisible()) {
                    productRows.add(createRateAppRow());
                }
                if (isHelpVisible()) {
                    triggeringRows.add(createHelpRow());
                }
                triggeringRows.add(createSecurityTipsRow());
            } else if (tokenAndRememberStatus == TokenAndRememberStatus.TOKENIZED_AND_ONLY_CORPORATE) {
                permissionRows.add(createSwitchBackgroundRow());
                permissionRows.add(createLanguageRow());
                if (this.profileOutput.internetBankingTokenizationEnabled) {
                    confirmationRows.add(createConfirmRow("L"));
                    confirmationRows.add(createConfirmRow("A"));
                }
                helpRows.add(createContactUsRow());
                helpRows.add(createFaqRow());
                if (isRateAppVisible()) {
                    productRows.add(createRateAppRow());
                }
                if (isHelpVisible()) {
                    triggeringRows.add(createHelpRow());
                }
                triggeringRows.add(createSecurityTipsRow());
            }
        } else if (this.initParams.initializationType == ProfileInitializationParameters.ProfileInitializationType.DASHBOARD) {
            // Dashboard entry for a corporate user: photo, documents and data-transfer rows, then
            // category rows; rate-app and help rows are added here without checking their feature
            // flags.
            if (SessionManager.getSession().userProfile.corporate) {
                permissionRows.add(createChangePhotoRow());
                if (SessionManager.getSession().userProfile.corporateDocumentsActive) {
                    permissionRows.add(createCorporateDocumentsRow());
                }
                if (SessionManager.getSession().userProfile.financialDataTransferActive) {
                    permissionRows.add(createFinancialDataRow());
                }

                categoryRows.add(createSecuritySettingsRow());
                categoryRows.add(createProductSettingsRow());
                if (isOtherBankVisible()) {
                    categoryRows.add(createOtherBankRow());
                }
                // The QR row needs both tokenizationState 0 from read and the corporate QR usage
                // flag on the session profile.
                if (tokenizationState == 0 && SessionManager.getSession().userProfile.qrCorporateUsage) {
                    categoryRows.add(createQrRow());
                }

                categoryRows.add(createNotificationRow());
                // On API 29 and above the shared TransactionHubCache is created lazily when
                // missing, then asked for the appearance-settings item; the row is added only when
                // the cache holds that item.
                if (Build.VERSION.SDK_INT >= 29) {
                    TransactionHubCache transactionHubCache = TransactionHubCache.getInstance();
                    if (transactionHubCache == null) {
                        TransactionHubCache.setInstance(new TransactionHubCache());
                    }
                    TransactionHubCache instance = TransactionHubCache.getInstance();
                    ArgumentChecks.checkNotNull(instance);
                    this.appearanceSettingsItem = instance.getArkItem(DynamicTransactionHubType.APPEARANCE_SETTINGS);
                    if (this.appearanceSettingsItem != null) {
                        categoryRows.add(createAppearanceRow());
                    }
                }

                helpRows.add(createSupportRow());
                helpRows.add(createFaqRow());
                productRows.add(createRateAppRow());
                triggeringRows.add(createHelpRow());
            } else {
                permissionRows.add(createDefinitionsRow());
                if (SessionManager.getSession().userProfile.documentsVisible) {
                    permissionRows.add(createDocumentsRow());
                }
                if (SessionManager.getSession().userProfile.financialDataTransferActive) {
                    permissionRows.add(createFinancialDataRow());
                }

                securityRows.add(createSecurityPrivacyRow());
                categoryRows.add(createProductSettingsRow());
                if (isOtherBankVisible()) {
                    categoryRows.add(createOtherBankRow());
                }
                // Unlike the corporate branch, personal users need only tokenizationState 0 for
                // the QR row.
                if (tokenizationState == 0) {
                    categoryRows.add(createQrRow());
                }
                categoryRows.add(createNotificationRow());
                if (Build.VERSION.SDK_INT >= 29) {
                    TransactionHubCache transactionHubCache = TransactionHubCache.getInstance();
                    if (transactionHubCache == null) {
                        TransactionHubCache.setInstance(new TransactionHubCache());
                    }
                    TransactionHubCache instance = TransactionHubCache.getInstance();
                    ArgumentChecks.checkNotNull(instance);
                    this.appearanceSettingsItem = instance.getArkItem(DynamicTransactionHubType.APPEARANCE_SETTINGS);
                    if (this.appearanceSettingsItem != null) {
                        categoryRows.add(createAppearanceRow());
                    }
                }
                accountRows.add(createEdevletRow());
                if (isSsoBonusVisible()) {
                    accountRows.add(createSsoRow());
                }

                helpRows.add(createSupportRow());
                helpRows.add(createBranchRow());
                helpRows.add(createFaqRow());
                if (isPromotionCodeVisible() && isMgmNewPageEnabled() == false) {
                    productRows.add(createPromotionRow());
                }
                if (isInviteVisible() && SessionManager.getSession().userProfile.sendInvitationActive) {
                    if (isMgmNewPageEnabled()) {
                        productRows.add(createMgmRow());
                    } else {
                        productRows.add(createInviteRow());
                    }
                }
                if (isRateAppVisible()) {
                    productRows.add(createRateAppRow());
                }
                if (isHelpVisible()) {
                    triggeringRows.add(createHelpRow());
                }
                // The onboarding row is always built for personal users, but its section is
                // appended only when onboarding is active and the user is not corporate.
                onceRows.add(createCorporateOnboardingRow());
            }
        }

        // These four sections are added even when their lists are empty, unlike the product
        // section below.
        containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", permissionRows, "", null));
        containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", confirmationRows, "", null));
        containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", securityRows, "", null));
        containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", categoryRows, "", null));
        // The account section, which holds the e-devlet and SSO rows, is shown only for personal
        // dashboard users whose PROFILE_SETTINGS_SHOW_EGOV_ALLOWED preference is exactly "Y"; a
        // missing key reads as null and hides it.
        if (this.initParams.initializationType == ProfileInitializationParameters.ProfileInitializationType.DASHBOARD && !SessionManager.getSession().userProfile.corporate) {
            String prefsName = UserPrefs.prefsName;
            SharedPreferences prefs = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(prefsName, 0));
            if ("Y".equals(prefs.getString("PROFILE_SETTINGS_SHOW_EGOV_ALLOWED", null))) {
                containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", accountRows, "", null));
            }
        }
        containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", helpRows, "", null));
        // The product section is skipped when empty, which happens for example in the public
        // corporate-only state with the rate-app flag off.
        if (!productRows.isEmpty()) {
            containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", productRows, "", null));
        }
        containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", triggeringRows, "", null));
        // When the onboarding section is added its header is hidden, and ListHeaderProvider is
        // built without the activity; in every other case it receives this activity.
        if (!SessionManager.isSessionInactive() && SessionManager.getSession().userProfile.isCorporateOnboardingActive() && !SessionManager.getSession().userProfile.corporate) {
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", onceRows, "", null);
            listContainerModel.sectionHeaderInvisible = true;
            containerList.add(listContainerModel);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ListHeaderProvider(), containerList);
        } else {
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ListHeaderProvider(this), containerList);
        }

    }

    /**
     * Title and new-badge visibility come from the server item stored in appearanceSettingsItem,
     * so this must only be called after buildRows has found that item non-null.
     */
    private SettingsRow createAppearanceRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.badgeVisible = this.appearanceSettingsItem.isButtonNewBadgeVisible();
        row.title = this.appearanceSettingsItem.getButtonTitle();
        row.clickAction = new ArkClickAction(this);
        return row;
    }

    /**
     * Switch row for the background photo. A stored value of "E" means disabled; any other value,
     * including a missing key, shows the switch as on. Turning it on checks location access and
     * stores "H"; turning it off stores "E". Either way the rows are rebuilt and the list rendered
     * again so the switch subtitle follows the new state.
     */
    private SettingsRow createSwitchBackgroundRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.SWITCH_ROW;
        row.title = getString(R.string.profile_settings_background_photo);
        String prefsName = UserPrefs.prefsName;
        SharedPreferences sharedPreferences = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(prefsName, 0));
        boolean backgroundEnabled = !"E".equals(sharedPreferences.getString("APPLICATION_BACKGROUND_CITY_IMAGE", null));
        row.switchChecked = backgroundEnabled;
        row.enabledSubtitle = getString(R.string.profile_and_settings_background_enabled_text);
        row.disabledSubtitle = getString(R.string.profile_and_settings_background_disabled_text);
        row.switchListener = new SwitchListener() {
            @Override
            public final void onCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    ProfileActivity.this.checkLocationPermission();
                    UserPrefs.saveString(ProfileActivity.this, "APPLICATION_BACKGROUND_CITY_IMAGE", "H");
                } else {
                    UserPrefs.saveString(ProfileActivity.this, "APPLICATION_BACKGROUND_CITY_IMAGE", "E");
                }
                ProfileActivity.this.buildRows();
                ProfileActivity activity = ProfileActivity.this;
                // buildRows only replaces listArgs, so this inherited read call is what redraws
                // the list under the list root.
                activity.read((FrameLayout) activity.getListRoot(), ProfileActivity.this.listArgs, true);
            }
        };
        return row;
    }

    private SettingsRow createLanguageRow() {
        SettingsRow row = new SettingsRow();
        row.title = getString(R.string.profile_settings_language);
        row.clickAction = new ProfileActivity$15(this);
        return row;
    }

    /**
     * fromPublic is true only for the PUBLIC entry type; a dashboard entry passes false to
     * RateThisAppManager.show.
     */
    private SettingsRow createRateAppRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_rate_this_app);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                boolean fromPublic = ProfileActivity.this.initParams.initializationType == ProfileInitializationParameters.ProfileInitializationType.PUBLIC;
                String title = ProfileActivity.this.getString(RateThisAppManager.dialogTitleResId);
                RateThisAppManager.show(ProfileActivity.this, fromPublic, true, title, null);
            }
        };
        return row;
    }

    private SettingsRow createSecurityTipsRow() {
        SettingsRow row = new SettingsRow();
        row.title = getString(R.string.security_tips);
        // The anonymous class keeps this reference to pass the activity to
        // ReportHandler.Reporter.show.
        final ProfileActivity activityRef = this;
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                ReportHandler.Reporter.show(activityRef);
            }
        };
        return row;
    }

    private SettingsRow createFaqRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_faq);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                ProfileActivity.openFaq(ProfileActivity.this);
            }
        };
        return row;
    }

    private SettingsRow createHelpRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_help);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                // The help page request carries the app version, read for the application's own
                // package through the application context.
                TransactionHelpTextMobileInput inputBean = new TransactionHelpTextMobileInput();
                Context context = GBApplication.getAppContext();
                inputBean.appVersion = AppVersionProvider.getVersion(context, context.getPackageName());
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).open("cs//settings/help", (BaseInputBean) inputBean, (BaseOutputBean) null);
            }
        };
        return row;
    }

    /**
     * Reuses the header row when it exists, otherwise inflates it and inserts it at index 0 of
     * recyclerViewRoot so it sits above the list. It then shows the photo, wires the photo-edit,
     * user-switch and logout controls and fills the name texts. Calling it again rewires the
     * listeners on the existing row.
     */
    private void setProfilePicture(Bitmap bitmap) {
        View profilePhotoRow = findViewById(R.id.profilePhotoRow);
        if (profilePhotoRow == null) {
            profilePhotoRow = getLayoutInflater().inflate(R.layout.row_type_profile_picture, (ViewGroup) null);
            View root = findViewById(R.id.recyclerViewRoot);
            if (root != null) {
                ((ViewGroup) root).addView(profilePhotoRow, 0);
            }
        }

        ImageView profilePicture = (ImageView) AppConnectInternal.findViewById(profilePhotoRow, R.id.profilePicture);
        TextView profileTextExplanation = (TextView) AppConnectInternal.findViewById(profilePhotoRow, R.id.profileTextExplanation);
        TextView profileTextChangeProfile = (TextView) AppConnectInternal.findViewById(profilePhotoRow, R.id.profileTextChangeProfile);
        TextView profileTextSecondExplanation = (TextView) AppConnectInternal.findViewById(profilePhotoRow, R.id.profileTextSecondExplanation);
        TextView logoutButton = (TextView) AppConnectInternal.findViewById(profilePhotoRow, R.id.logoutButton);

        // showProfileImage finds the picture through the activity, so it relies on the header row
        // being attached to the view tree.
        showProfileImage(bitmap);
        final ProfileActivity activityRef = this;

        profilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                ProfilePhotoInitializationParameters initParams = new ProfilePhotoInitializationParameters();
                // fromPublic is true for every entry type other than DASHBOARD, so the photo-edit
                // page knows which flow opened it.
                initParams.fromPublic = activityRef.initParams.initializationType != ProfileInitializationParameters.ProfileInitializationType.DASHBOARD;
                new PageNavigator(new WeakReference<>(activityRef)).openWith("cs//dashboard/profilephotoedit", (BaseOutputBean) null, (BaseOutputBean) initParams);
            }
        });

        // The change-profile link is shown only when SwitchRecordHandler reports switching is
        // available; otherwise it is hidden and its listener cleared, so a reused header row loses
        // any earlier handler.
        if (SwitchRecordHandler.isSwitchVisible()) {
            profileTextChangeProfile.setVisibility(View.VISIBLE);
            profileTextChangeProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    // Stored before the asynchronous switch request so showUserSwitch can anchor
                    // the pop-over to the tapped link when the response arrives.
                    ProfileActivity.this.clickedView = v;
                    SwitchStep1Input switchStep1Input = new SwitchStep1Input();
                    PageNavigator pageNavigator = new PageNavigator(new WeakReference<>(ProfileActivity.this));
                    pageNavigator.callService(switchStep1Input, new SwitchStep1Mapper(), new ServiceLauncher.ItemReceiver() {
                        @Override
                        public final void onResponse(BaseOutputBean baseOutputBean) {
                            SwitchStep1MobileOutput switchStep1MobileOutput = (SwitchStep1MobileOutput) baseOutputBean;
                            ProfileActivity.showUserSwitch(ProfileActivity.this, switchStep1MobileOutput);
                            ProfileActivity.this.getResources().getString(R.string.page_name_profile_settings);
                            ProfileActivity.this.getResources().getString(R.string.page_name_separator);
                            ProfileActivity.this.getResources().getString(R.string.page_name_switch_user);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });
        } else {
            profileTextChangeProfile.setVisibility(View.GONE);
            profileTextChangeProfile.setOnClickListener((View.OnClickListener) null);
        }
        // For a corporate session the two names swap: the first line shows userCustomerName and
        // the second shows customerName. For personal or no session the first line shows
        // customerName and the second is hidden.
        String customerName = this.initParams.customerName;
        String userCustomerName = null;
        if (SessionManager.getSession() != null && SessionManager.getSession().userProfile != null && SessionManager.getSession().userProfile.corporate) {
            customerName = this.initParams.userCustomerName;
            userCustomerName = this.initParams.customerName;
        }
        // A null, empty or whitespace-only name hides the line; for example "  " trims to "" and
        // is treated as missing.
        if ((customerName == null || customerName.trim().equals("")) ? true : false) {
            profileTextExplanation.setVisibility(View.GONE);
        } else {
            profileTextExplanation.setVisibility(View.VISIBLE);
            profileTextExplanation.setText(customerName);
        }
        if ((userCustomerName == null || userCustomerName.trim().equals("")) ? true : false) {
            if (profileTextSecondExplanation != null) {
                profileTextSecondExplanation.setVisibility(View.GONE);
            }
        } else {
            profileTextSecondExplanation.setText(userCustomerName);
            profileTextSecondExplanation.setVisibility(View.VISIBLE);
        }
        // Logout is offered only on the dashboard entry; elsewhere the button is hidden and its
        // listener removed.
        if (initParams.initializationType == ProfileInitializationParameters.ProfileInitializationType.DASHBOARD) {
            logoutButton.setVisibility(View.VISIBLE);
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    ProfileActivity.this.getApplicationContext();
                    BaseActivity activity = ProfileActivity.this;
                    if (!TextUtils.isEmpty(activity.getPageName())) {
                        activity.getPageName();
                    }
                    ProfileActivity.this.getString(R.string.page_name_exit);
                    ProfileActivity.this.logout();
                }
            });
        } else {
            logoutButton.setVisibility(View.GONE);
            logoutButton.setOnClickListener((View.OnClickListener) null);
        }
    }

    /**
     * Building this row sets canChangePhoto to false, which keeps the header picture clickable
     * when onProfilePhotoLoaded runs later.
     */
    private SettingsRow createChangePhotoRow() {
        SettingsRow row = new SettingsRow();
        row.title = getString(R.string.profile_settings_change_profile_picture);
        this.canChangePhoto = false;
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                ProfilePhotoInitializationParameters initParams = new ProfilePhotoInitializationParameters();
                initParams.fromPublic = ProfileActivity.this.initParams.initializationType != ProfileInitializationParameters.ProfileInitializationType.DASHBOARD;
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).openWith("cs//dashboard/profilephotoedit", (BaseOutputBean) null, (BaseOutputBean) initParams);
            }
        };
        return row;
    }

    /**
     * Type "L" and type "A" select the two confirmation titles; any other code leaves the title
     * unset. On click the same code goes to the token-login service, whose pending output is
     * stored in AppSessionHolder before the confirmation page opens with empty parameters.
     */
    private SettingsRow createConfirmRow(String confirmationType) {
        SettingsRow row = new SettingsRow();
        if (confirmationType.equals("L")) {
            row.title = getString(R.string.profile_settings_garanti_internet_confirm);
        } else if (confirmationType.equals("A")) {
            row.title = getString(R.string.profile_settings_garanti_internet_additional_confirm);
        }
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                InternetBankingTokenLoginInput inputBean = new InternetBankingTokenLoginInput();
                inputBean.confirmationType = confirmationType;
                new ServiceLauncher(new WeakReference<>(ProfileActivity.this)).callService(inputBean, new TokenLoginMapper(), new ServiceLauncher.ItemReceiver() {
                    @Override
                    public final void onResponse(BaseOutputBean baseOutputBean) {
                        InternetBankingTokenLoginCheckPendingOutput internetBankingTokenLoginCheckPendingOutput = (InternetBankingTokenLoginCheckPendingOutput) baseOutputBean;
                        AppSessionHolder.getInstance().setTokenStatus(internetBankingTokenLoginCheckPendingOutput);
                        PageNavigator pageNavigator = new PageNavigator(new WeakReference<>(ProfileActivity.this));
                        InternetBankingConfirmLoginInitializationParameters internetBankingConfirmLoginInitializationParameters = new InternetBankingConfirmLoginInitializationParameters();
                        pageNavigator.open("cs//login/intenretbankingloginconfirm", internetBankingConfirmLoginInitializationParameters);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        };
        return row;
    }

    /**
     * Reloads the photo each time the page comes back to the front, so a photo changed on the edit
     * page opened from here shows up, and records this page as the current sub-menu item and
     * title.
     */
    @Override
    public final void onPageResume() {
        super.onPageResume();
        loadProfilePhoto();
        MenuState.put("SUB_MENU_ITEM", new MenuPath("cs//profile/list"));
        MenuState.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_profile_settings));
    }

    /**
     * Dashboard entries open the secure promotion page with fromPublic false; every other entry
     * opens the public page with fromPublic true.
     */
    private SettingsRow createPromotionRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_promotion_code_enterence);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                String address;
                SendInvitationPageData sendInvitationPageData = new SendInvitationPageData();
                if (initParams.initializationType == ProfileInitializationParameters.ProfileInitializationType.DASHBOARD) {
                    sendInvitationPageData.fromPublic = false;
                    address = "cs//secure/enterpromotionview";
                } else {
                    sendInvitationPageData.fromPublic = true;
                    address = "cs//public/enterpromotionview";
                }
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).open(address, new BaseGsonInput(), sendInvitationPageData);
            }
        };
        return row;
    }

    /**
     * Always shows the new badge. The campaign service is called with no input bean, and its
     * response is cast to the campaign list output and handed to the campaign page.
     */
    private SettingsRow createMgmRow() {
        SettingsRow row = new SettingsRow();

        row.title = getString(R.string.profile_settings_mgm_row_title);
        row.badgeVisible = true;
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).callService(null, new MgmMapper(), new ServiceLauncher.ItemReceiver() {
                    @Override
                    public final void onResponse(BaseOutputBean bean) {
                        new PageNavigator(new WeakReference<>(ProfileActivity.this)).openPage("cs//PromotionCampaign/List", (MgmCampaignListMobileOutput) bean, true);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        };
        return row;
    }

    /**
     * Uses the same secure-or-public address choice as the promotion row, keyed on the dashboard
     * entry type.
     */
    private SettingsRow createInviteRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_invite_friend);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                String address;
                SendInvitationPageData sendInvitationPageData = new SendInvitationPageData();
                if (initParams.initializationType == ProfileInitializationParameters.ProfileInitializationType.DASHBOARD) {
                    sendInvitationPageData.fromPublic = false;
                    address = "cs//secure/sendinvitationview";
                } else {
                    sendInvitationPageData.fromPublic = true;
                    address = "cs//public/sendinvitationview";
                }
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).open(address, new BaseGsonInput(), sendInvitationPageData);
            }
        };
        return row;
    }

    private SettingsRow createSupportRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_contact_us);
        row.clickAction = new ProfileActivity$8(this);
        return row;
    }

    /**
     * Before opening branch operations, the tokenization info is fetched from a static
     * read(Context) method loaded at runtime and attached to the request; a failure there is
     * rethrown unchecked and the page does not open.
     */
    private SettingsRow createBranchRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.activity_title_direct_to_direct_channels);
        row.badgeVisible = false;
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                try {
                    BranchOperationsListInput branchOperationsListInput = new BranchOperationsListInput();
                    ProfileActivity activity = ProfileActivity.this;
                    TokenizationInfoInput tokenizationInfo;
                    try {
                        Object[] args = {activity};
                        tokenizationInfo = (TokenizationInfoInput) ((Class) ReflectionHelper.loadClass(ViewConfiguration.getDoubleTapTimeout()
                                >> 16, 99 - AndroidCharacter.getMirror('0'), (char) TextUtils.indexOf("", "", 0)))
                                .getMethod("read", Context.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    branchOperationsListInput.tokenizationInfo = tokenizationInfo;
                    new PageNavigator(new WeakReference<>(ProfileActivity.this)).open("cs//public/branchoperations", (BaseInputBean) branchOperationsListInput, (BaseOutputBean) null);
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }
        };
        return row;
    }

    /**
     * Tapping shows the e-devlet confirmation popup first rather than leaving the screen directly.
     */
    private SettingsRow createEdevletRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_edevlet);
        row.badgeVisible = false;
        final ProfileActivity activityRef = this;
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                ProfileActivity.showEdevletPopup(activityRef);
            }
        };
        return row;
    }

    private SettingsRow createSsoRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.bonusflas_sso_button_title);
        final ProfileActivity activityRef = this;
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                SsoLauncher.launch(activityRef);
            }
        };
        return row;
    }

    /**
     * Fetches tokenization info through the runtime-loaded read(Context), calls the contact
     * service, and on success opens the contact page with the same input bean it sent, not the
     * service response.
     */
    private SettingsRow createContactUsRow() {
        SettingsRow row = new SettingsRow();
        row.title = getString(R.string.profile_settings_contact_us);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                try {
                    PublicBaseMobileInput publicBaseMobileInput = new PublicBaseMobileInput();
                    ProfileActivity activity = ProfileActivity.this;
                    TokenizationInfoInput tokenizationInfo;
                    try {
                        Object[] args = {activity};
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        tokenizationInfo = (TokenizationInfoInput) ((Class) ReflectionHelper.loadClass((zoomControlsTimeout
                                < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 51,
                                (char) View.resolveSizeAndState(0, 0, 0))).getMethod("read", Context.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    publicBaseMobileInput.tokenizationInfo = tokenizationInfo;
                    new PageNavigator(new WeakReference<>(ProfileActivity.this)).callService(publicBaseMobileInput, new ContactUsMapper(), new ServiceLauncher.ItemReceiver() {
                        @Override
                        public final void onResponse(BaseOutputBean baseOutputBean) {
                            new PageNavigator(new WeakReference<>(ProfileActivity.this)).open("cs//dashboard/contactus", (BaseInputBean) publicBaseMobileInput, (BaseOutputBean) null);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }
        };
        return row;
    }

    /**
     * The statement-preferences service is called through a dynamic proxy whose
     * ServiceInvocationHandler performs the request for this activity. Only the success callback
     * is handled: it stores the visibility output in the parameters and then opens the definitions
     * page.
     */
    private SettingsRow createDefinitionsRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_definitions);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                final DefinitionsActivityInitializationParameters definitionsParams = new DefinitionsActivityInitializationParameters();
                ((StatementPreferencesActivitiesService) Proxy.newProxyInstance(StatementPreferencesActivitiesService.class.getClassLoader(), new Class[]{StatementPreferencesActivitiesService.class}, new ServiceInvocationHandler(ProfileActivity.this))).callStatementPreferencesVisibleService(new BaseGsonInput()).enqueue(new ServiceCallback() {
                    @Override
                    public final void onSuccess(Object obj) {
                        definitionsParams.setStatementPreferencesVisibilityOutput((StatementPreferencesVisibilityOutput) obj);
                        new PageNavigator(new WeakReference<>(ProfileActivity.this)).openPage("cs//appl/definitions/entry", definitionsParams, false);
                    }
                });
            }
        };
        return row;
    }

    private SettingsRow createDocumentsRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.activity_title_documents);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                DocumentsListMobileInput documentsListMobileInput = new DocumentsListMobileInput();
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).open("cs//appl/profile/documents/list", (BaseInputBean) documentsListMobileInput, (BaseOutputBean) null);
            }
        };
        return row;
    }

    /**
     * Always shows the new badge; tapping calls the financial-data-transfer SSO service through a
     * dynamic proxy bound to this activity.
     */
    private SettingsRow createFinancialDataRow() {
        SettingsRow row = new SettingsRow();
        row.title = getString(R.string.activity_title_financial_data_transfer);
        row.badgeVisible = true;
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new ServiceInvocationHandler(ProfileActivity.this))).callFinancialDataTransferSSO(new BaseGsonInput()).enqueue(new ServiceCallback() {
                    @Override
                    public final void onSuccess(Object result) {
                    }
                });
            }
        };
        return row;
    }

    private SettingsRow createCorporateDocumentsRow() {
        SettingsRow settingsRow = new SettingsRow();
        settingsRow.rowType = ProfileRowType.ADVICE_ROW;
        settingsRow.title = getString(R.string.activity_title_documents);
        settingsRow.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                CorporateDocumentsListMobileInput corporateDocumentsListMobileInput = new CorporateDocumentsListMobileInput();
                // "Y" marks this as the first query of the corporate documents list.
                corporateDocumentsListMobileInput.setFirstQuery("Y");
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).open("cs//corporate/profile/documents/list", (BaseInputBean) corporateDocumentsListMobileInput, (BaseOutputBean) null);
            }
        };
        return settingsRow;
    }

    /**
     * Custom row with its own layout; the binder fills the title and explanation text on each
     * bind, and tapping opens the security-and-privacy settings page.
     */
    private SettingsRow createSecurityPrivacyRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.CUSTOM;
        row.layoutResId = R.layout.row_type_profile_explanation;
        final ProfileActivity activityRef = this;
        row.bindListener = new ItemBinder() {
            @Override
            public final void bind(Context context, BaseRecyclerViewAdapter.ViewHolder holder) {
                TextView titleView = (GBTextView) AppConnectInternal.findViewById(holder.itemView, R.id.profileTextTitle);
                TextView explanationView = (GBTextView) AppConnectInternal.findViewById(holder.itemView, R.id.profileTextExplanation);
                titleView.setText(activityRef.getString(R.string.profile_settings_security_and_privacy));
                explanationView.setText(activityRef.getString(R.string.profile_settings_security_and_privacy_explanation));
            }
        };
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).openPage("cs//settings/securityandprivacysettings", null, true);
            }
        };
        return row;
    }

    /**
     * Custom row drawn from the onboarding layout; its contents come entirely from the bind
     * listener.
     */
    private SettingsRow createCorporateOnboardingRow() {
        SettingsRow settingsRow = new SettingsRow();
        settingsRow.rowType = ProfileRowType.CUSTOM;
        settingsRow.layoutResId = R.layout.row_type_profile_corporate_onboarding;
        settingsRow.bindListener = new ProfileActivity$21(this);
        return settingsRow;
    }

    /**
     * Opens the login security settings page with no input bean.
     */
    private SettingsRow createSecuritySettingsRow() {
        SettingsRow row = new SettingsRow();
        row.title = getString(R.string.profile_settings_security_settings);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).openPage("cs//settings/csgarantilogin", null, true);
            }
        };
        return row;
    }

    private SettingsRow createQrRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.activity_title_qr_settings);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                BaseGsonInput baseGsonInput = new BaseGsonInput();
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).open("cs//settings/qr", (BaseInputBean) baseGsonInput, (BaseOutputBean) null);
            }
        };
        return row;
    }

    private SettingsRow createNotificationRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_notification_settings);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                NotificationSettingsEntryMobileInput inputBean = new NotificationSettingsEntryMobileInput();
                // The flag is true only when the application reports the device as ROOTED; any
                // other root status sends false.
                inputBean.jailbroken = GBApplication.getRootStatus() == DeviceRootStatus.ROOTED;
                new PageNavigator(new WeakReference<>(ProfileActivity.this)).open("cs//settings/csgarantinotification", (BaseInputBean) inputBean, (BaseOutputBean) null);
            }
        };
        return row;
    }

    private SettingsRow createOtherBankRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.profile_settings_other_bank_organization_title);
        // The other-bank row always shows its new badge; the click behaviour lives in
        // OtherBankAction.
        row.badgeVisible = true;
        row.clickAction = new OtherBankAction(this);
        return row;
    }

    /**
     * Same proxy call as the definitions row, but on success it opens product selection with the
     * stored profileOutput as the output bean and the filled parameters.
     */
    private SettingsRow createProductSettingsRow() {
        SettingsRow row = new SettingsRow();
        row.rowType = ProfileRowType.ADVICE_ROW;
        row.title = getString(R.string.product_preference_settings);
        row.clickAction = new ClickAction() {
            @Override
            public final void onClick() {
                final DefinitionsActivityInitializationParameters productParams = new DefinitionsActivityInitializationParameters();
                ((StatementPreferencesActivitiesService) Proxy.newProxyInstance(StatementPreferencesActivitiesService.class.getClassLoader(), new Class[]{StatementPreferencesActivitiesService.class}, new ServiceInvocationHandler(ProfileActivity.this))).callStatementPreferencesVisibleService(new BaseGsonInput()).enqueue(new ServiceCallback() {
                    @Override
                    public final void onSuccess(Object obj) {
                        StatementPreferencesVisibilityOutput output = (StatementPreferencesVisibilityOutput) obj;
                        productParams.setStatementPreferencesVisibilityOutput(output);
                        new PageNavigator(new WeakReference<>(ProfileActivity.this)).openWith("cs//profile/productselectionrootsettings", ProfileActivity.this.profileOutput, productParams);
                    }
                });
            }
        };
        return row;
    }

    /**
     * A default-photo result swaps in the bundled placeholder instead of the received bitmap.
     * While canChangePhoto is still true, meaning no change-photo row was built, the picture's
     * click listener is removed so tapping the photo does nothing; the image is then shown.
     */
    @Override
    public final void onProfilePhotoLoaded(Bitmap bitmap, ProfilePhotoOutput profilePhotoOutput) {
        if (profilePhotoOutput.defaultPhoto) {
            this.profileBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_avatar_dummy);
        } else {
            this.profileBitmap = bitmap;
        }
        if (this.canChangePhoto) {
            ImageView imageView = (ImageView) findViewById(R.id.profilePicture);
            if (imageView != null) {
                imageView.setOnClickListener((View.OnClickListener) null);
            }
        }
        showProfileImage(this.profileBitmap);
    }

    /**
     * Shows the bitmap, or the placeholder avatar when it is null, and makes the picture visible
     * in both cases.
     */
    private void showProfileImage(Bitmap bitmap) {
        ImageView image = (ImageView) findViewById(R.id.profilePicture);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setImageResource(R.drawable.ic_avatar_dummy);
            image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code 111 is the one checkLocationPermission uses; the rows are rebuilt and redrawn
     * whatever the grant result, and any other code is ignored.
     */
    @Override
    public final void write(int i, boolean z) {
        if (111 == i) {
            buildRows();
            read((FrameLayout) getListRoot(), listArgs, true);
        }
    }

    /**
     * GPS off: dismisses any earlier warning and shows a new one whose positive button opens the
     * location settings for result 1100. GPS on and API 23 or above: requests location permission
     * with code 111 only when fine location is not granted. Below API 23 with GPS on nothing
     * happens.
     */
    public final void checkLocationPermission() {
        int write;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts the same as GPS being off, so the warning dialog is
        // shown.
        if ((locationManager != null && locationManager.isProviderEnabled("gps")) == true) {
            write = 1;
        } else {
            write = 0;
        }
        GTDialog gTDialog = this.locationDialog;
        // Dismissing the stored dialog first keeps repeated calls, such as the one after returning
        // from settings, from stacking warnings.
        if (gTDialog != null) {
            gTDialog.dismiss();
        }
        if (write == 0) {
            this.locationDialog = read(getResources().getString(R.string.warning), getResources().getString(R.string.find_garanti_gps_error));
            this.locationDialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public final void read(int buttonType) {
                    // These codes match DialogInterface.BUTTON_NEGATIVE (-2) and BUTTON_POSITIVE
                    // (-1); both dismiss, and only the positive one continues to the location
                    // settings screen.
                    if (buttonType == -2) {
                        ProfileActivity.this.locationDialog.dismiss();
                    } else if (buttonType == -1) {
                        ProfileActivity.this.locationDialog.dismiss();
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        ProfileActivity.this.startActivityForResult(intent, 1100);
                    }
                }
            };
        } else if (Build.VERSION.SDK_INT >= 23) {
            if ((PermissionHelper.checkPermission(this, "android.permission.ACCESS_FINE_LOCATION") != -1 ? 0 : 1) != 0) {
                PermissionRequester.request(this, 111);
            }
        }
    }

    /**
     * After the location settings screen returns with code 1100 the check runs again whatever the
     * result, so the permission request follows if GPS is now on, or the warning reappears if it
     * is still off.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1100) {
            checkLocationPermission();
        }
    }

    /**
     * All the feature-flag helpers below share this rule: a null output or null flag object gives
     * FALSE, otherwise the flag is returned as stored.
     */
    private Boolean isPromotionCodeVisible() {
        ProfileAndSettingsEntryMobileOutput profileAndSettingsEntryMobileOutput = this.profileOutput;
        if (profileAndSettingsEntryMobileOutput == null || profileAndSettingsEntryMobileOutput.profileSettingsFeatureFlags == null) {
            return Boolean.FALSE;
        }
        return this.profileOutput.profileSettingsFeatureFlags.promotionCodeVisible;
    }

    private Boolean isRateAppVisible() {
        ProfileAndSettingsEntryMobileOutput profileAndSettingsEntryMobileOutput = this.profileOutput;
        if (profileAndSettingsEntryMobileOutput == null || profileAndSettingsEntryMobileOutput.profileSettingsFeatureFlags == null) {
            return Boolean.FALSE;
        }
        return this.profileOutput.profileSettingsFeatureFlags.rateThisAppVisible;
    }

    private Boolean isHelpVisible() {
        ProfileAndSettingsEntryMobileOutput profileAndSettingsEntryMobileOutput = this.profileOutput;
        if (profileAndSettingsEntryMobileOutput == null || profileAndSettingsEntryMobileOutput.profileSettingsFeatureFlags == null) {
            return Boolean.FALSE;
        }
        return this.profileOutput.profileSettingsFeatureFlags.helpVisible;
    }

    private Boolean isOtherBankVisible() {
        ProfileAndSettingsEntryMobileOutput profileAndSettingsEntryMobileOutput = this.profileOutput;
        if (profileAndSettingsEntryMobileOutput == null || profileAndSettingsEntryMobileOutput.profileSettingsFeatureFlags == null) {
            return Boolean.FALSE;
        }
        return this.profileOutput.profileSettingsFeatureFlags.otherBankSettingsMenuVisible;
    }

    private Boolean isInviteVisible() {
        ProfileAndSettingsEntryMobileOutput profileAndSettingsEntryMobileOutput = this.profileOutput;
        if (profileAndSettingsEntryMobileOutput == null || profileAndSettingsEntryMobileOutput.profileSettingsFeatureFlags == null) {
            return Boolean.FALSE;
        }
        return this.profileOutput.profileSettingsFeatureFlags.inviteFriendsVisible;
    }

    private Boolean isSsoBonusVisible() {
        ProfileAndSettingsEntryMobileOutput profileAndSettingsEntryMobileOutput = this.profileOutput;
        if (profileAndSettingsEntryMobileOutput == null || profileAndSettingsEntryMobileOutput.profileSettingsFeatureFlags == null) {
            return Boolean.FALSE;
        }
        return this.profileOutput.profileSettingsFeatureFlags.ssoBonusFlasVisible;
    }

    private Boolean isMgmNewPageEnabled() {
        ProfileAndSettingsEntryMobileOutput profileAndSettingsEntryMobileOutput = this.profileOutput;
        if (profileAndSettingsEntryMobileOutput == null || profileAndSettingsEntryMobileOutput.profileSettingsFeatureFlags == null) {
            return Boolean.FALSE;
        }
        return this.profileOutput.profileSettingsFeatureFlags.mgmNewPageEnable;
    }

    /**
     * Combines the remember-me preference with the tokenized flag. A missing or empty value
     * becomes "N", and only "N" means not remembered, so "Y" or any other text counts as
     * remembered. Not tokenized wins first; then a remembered user with showCorporate true and
     * showPersonal false is corporate-only. Example: "Y", hasValid true, showCorporate true and
     * showPersonal true gives TOKENIZED_AND_REMEMBER_ME; the same with an empty value gives
     * TOKENIZED_BUT_NOT_REMEMBER_ME.
     */
    private TokenAndRememberStatus resolveTokenStatus() {
        String prefsName = UserPrefs.prefsName;
        SharedPreferences sharedPreferences = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(prefsName, 0));
        String rememberMeValue = sharedPreferences.getString("REMEMBER_ME_KEY", (String) null);
        boolean rememberMe = true;

        if (TextUtils.isEmpty(rememberMeValue)) {
            rememberMeValue = "N";
        }
        if (TextUtils.isEmpty(rememberMeValue) || "N".equals(rememberMeValue)) {
            rememberMe = false;
        }

        // Tokenized comes only from profileOutput.hasValid; before read stores an output this is
        // false and the result is NOT_TOKENIZED.
        boolean isTokenized = this.profileOutput != null ? this.profileOutput.hasValid : false;

        if (!isTokenized) {
            return TokenAndRememberStatus.NOT_TOKENIZED;
        } else if (rememberMe && this.initParams.showCorporate && !this.initParams.showPersonal) {
            return TokenAndRememberStatus.TOKENIZED_AND_ONLY_CORPORATE;
        } else if (rememberMe) {
            return TokenAndRememberStatus.TOKENIZED_AND_REMEMBER_ME;
        } else {
            return TokenAndRememberStatus.TOKENIZED_BUT_NOT_REMEMBER_ME;
        }
    }

    /**
     * Logs an analytics click event with the formatted click name; a logging failure is caught and
     * written to the logger, so the flow continues. The click is then tracked, and the e-devlet
     * service is called with no input bean, its response going to the ProfileActivity$11 receiver.
     */
    static void openEdevlet(ProfileActivity activity) {
        String clickName = TaxonomyFormatter.format(activity.getResources().getString(R.string.edevlet_taxonomy));
        try {
            LogInput input = new LogInput();
            input.setEventName("profilesettingssecure_click");
            Map customParameters = new HashMap<>();
            customParameters.put("click_name", clickName);
            input.setCustomParameters(customParameters);
            AnalyticsLogger.write(input);
        } catch (Exception e) {
            GBLogger.write("Client logging profile settings click", e.getMessage());
        }
        ClickTracker.trackClick(activity, clickName);
        new PageNavigator(new WeakReference<>(activity)).callService(null, new EdevletMapper(),
                new ProfileActivity$11(activity), null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Flips the language between "tr" and "en": a missing or empty preference counts as "tr", so
     * it becomes "en", and any value other than "tr" (case-insensitive) becomes "tr"; for example
     * "EN" becomes "tr". When the runtime check returns true the change goes to the device service
     * and this method returns; otherwise the language is set locally and the screen is rebuilt,
     * retitled and redrawn.
     */
    static void toggleLanguage(ProfileActivity activity) {
        try {
            String prefsName = UserPrefs.prefsName;
            String currentLanguage = (prefsName == null ? activity.getSharedPreferences("com.solrotro.preferences", 0)
                    : activity.getSharedPreferences(prefsName, 0)).getString("languagePref", null);
            boolean empty = TextUtils.isEmpty(currentLanguage);
            String newLanguage = "tr";
            if ((empty ? "tr" : currentLanguage).equalsIgnoreCase("tr")) {
                newLanguage = "en";
            }
            // The next calls go to classes that are resolved at runtime.
            Object instance;
            // Obtains an instance from a runtime-loaded class's no-argument read method; the next
            // call invokes a method on that instance with the activity.
            try {
                instance = ((Class) ReflectionHelper.loadClass(TextUtils.indexOf("", '0', 0) + 184,
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 16, (char) View.getDefaultSize(0, 0)))
                        .getMethod("read", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean registered;
            try {
                Object[] args = {activity};
                registered = (Boolean) ((Class) ReflectionHelper.loadClass(KeyEvent.getDeadChar(0,
                        0) + 183, TextUtils.indexOf("", "", 0) + 16, (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                        .getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(instance, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On this path the local language is not changed here; the new code goes to the
            // ProfileActivity$23 receiver together with the activity.
            if (registered) {
                CustDeviceMobileInput input = new CustDeviceMobileInput();
                input.dialectCode = newLanguage;
                TokenizationInfoInput tokenizationInfo;
                try {
                    Object[] args = {activity};
                    tokenizationInfo = (TokenizationInfoInput) ((Class) ReflectionHelper.loadClass(-1
                            - MotionEvent.axisFromString(""), ImageFormat.getBitsPerPixel(0) + 52,
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16))).getMethod("read", Context.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                input.tokenizationInfo = tokenizationInfo;
                // The request carries the push token, and the platform ANDROID_ID from
                // Settings.Secure as the device token.
                input.deviceTokenAnd = PushTokenProvider.getToken(activity);
                input.deviceToken = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                new ServiceLauncher(new WeakReference<>(activity)).callService(input, new CustDeviceMapper(),
                        new ProfileActivity$23(activity, newLanguage), null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            }
            // The title and rows are reset after the language change so resource strings are read
            // again; the inherited read call then redraws the list.
            LanguageManager.setLanguage(activity, newLanguage);
            activity.buildRows();
            activity.setTitle(R.string.activity_title_profile_settings);
            activity.read((FrameLayout) activity.getListRoot(), activity.listArgs, true);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static void openFaq(ProfileActivity activity) {
        new PageNavigator(new WeakReference<>(activity)).openPage("cs//settings/faq", null, true);
    }

    /**
     * With a single record the selected record goes straight to SwitchRecordHandler. With several
     * records the pop-over is inflated once into the window content, the fragment is created on
     * first use or given the new records and a fresh adapter, and the pop-over is placed under the
     * tapped view and scaled in. The root's click listener is reset on every call.
     */
    static void showUserSwitch(ProfileActivity activity, SwitchStep1MobileOutput switchStep1MobileOutput) {
        if (switchStep1MobileOutput.multipleRecords) {
            List<SwitchRecordMobileOutput> records = switchStep1MobileOutput.records;
            if (!activity.popOverInflated) {
                ViewGroup contentRoot = (ViewGroup) AppConnectInternal.findViewById(activity.getWindow().getDecorView(), android.R.id.content);
                activity.popOverRoot = LayoutInflater.from(activity).inflate(R.layout.pop_over_selection_frame_layout, null);
                AppConnectInternal.findViewById(activity.popOverRoot, R.id.productTitleLayout).setVisibility(View.GONE);
                activity.contentView = AppConnectInternal.findViewById(activity.popOverRoot, R.id.llContent);
                contentRoot.addView(activity.popOverRoot);
                activity.popOverView = AppConnectInternal.findViewById(activity.popOverRoot, R.id.fragment_container);
                activity.bubbleTailView = (ImageView) AppConnectInternal.findViewById(activity.popOverRoot, R.id.bubble_top_tail);
                activity.popOverInflated = true;
            }
            UserChangeFragment userChangeFragment = activity.userChangeFragment;
            if (userChangeFragment == null) {
                activity.userChangeFragment = UserChangeFragment.newInstance(records);
                FragmentManager supportFragmentManager = activity.getActivityFragmentManager();
                FragmentTransaction transaction = new FragmentTransactionBuilder(supportFragmentManager);
                // The first time, the fragment is put into the card container inside the pop-over
                // layout added above, so the layout must be attached before this commit.
                transaction.replaceFragment(R.id.fragment_container_card, activity.userChangeFragment, null, 1);
                transaction.commit();
            } else {
                // Later responses reuse the fragment: the records are replaced and a new adapter
                // is built, since only the adapter is reset, not the fragment.
                userChangeFragment.data.records = records;
                UserChangeFragment.RecordListCallback recordListCallback = new UserChangeFragment.RecordListCallback((byte) 0);
                BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(userChangeFragment.getContext(), recordListCallback, (ArrayList) userChangeFragment.data.records);
                userChangeFragment.recyclerView.setAdapter(baseRecyclerViewAdapter);
            }
            if (activity.popOverView != null) {
                int[] location = new int[2];
                // clickedView must already be set by the change-profile click handler; its screen
                // position anchors the pop-over vertically and the tail horizontally.
                activity.clickedView.getLocationOnScreen(location);
                activity.contentView.setY(activity.getResources().getDimension(R.dimen.popup_anchor_triangle));
                activity.popOverView.setVisibility(View.VISIBLE);
                // The pivot uses the view's left and right in its parent's coordinates, so the
                // scale animation grows from the tapped view's centre.
                int centerX = (activity.clickedView.getRight() + activity.clickedView.getLeft()) / 2;
                activity.popOverView.setPivotX((float) centerX);
                activity.popOverView.setY((float) location[1]);
                activity.bubbleTailView.setBackgroundResource(R.drawable.triangle_bottom);
                // The tail background must be a LayerDrawable whose shape_id layer is a
                // RotateDrawable wrapping a GradientDrawable; any other drawable breaks these
                // casts.
                GradientDrawable gradientDrawable = (GradientDrawable) ((RotateDrawable) ((LayerDrawable) activity.bubbleTailView.getBackground())
                        .findDrawableByLayerId(R.id.shape_id)).getDrawable();
                if (gradientDrawable != null) {
                    gradientDrawable.setColor(-1);
                }
                UIUtils.mirrorForRtl(activity.bubbleTailView);
                // The tail is placed so its right edge sits at the tapped view's centre on screen.
                // Example: left 100, width 200 and tail width 30 give 100 + 100 - 30 = 170.
                int leftMargin = location[0] + activity.clickedView.getWidth() / 2 - activity.bubbleTailView.getWidth();
                activity.bubbleTailView.setX((float) leftMargin);
                // The first show cancels any running animation on the pop-over before scaling it
                // to full size, then marks it shown; later calls only make sure the scale is 1.
                if (!activity.popOverShown) {
                    ViewAnimatorFactory.animate(activity.popOverView).cancel();
                    ViewAnimatorFactory.animate(activity.popOverView).scaleX(1.0F).scaleY(1.0F)
                            .build().setListener(new ProfileActivity$28(activity)).start();
                    activity.popOverShown = true;
                } else {
                    View popOverView = activity.popOverView;
                    // When PopOverAnimator is enabled the scale is animated only if it differs
                    // from 1, after clearing the pending end action on the still-live view;
                    // otherwise the scale is set directly.
                    if (PopOverAnimator.enabled) {
                        PopOverAnimator animator = PopOverAnimator.forView(popOverView);
                        if (animator.scaleX != 1.0F) {
                            View viewRef = animator.viewRef.get();
                            if (viewRef != null) {
                                animator.clearAction(animator.endAction, viewRef);
                            }
                            animator.scaleX = 1.0F;
                            animator.start();
                        }
                    } else {
                        popOverView.setScaleX(1.0F);
                    }
                    View popOverView2 = activity.popOverView;
                    if (PopOverAnimator.enabled) {
                        PopOverAnimator animator2 = PopOverAnimator.forView(popOverView2);
                        if (animator2.scaleY != 1.0F) {
                            View viewRef2 = animator2.viewRef.get();
                            if (viewRef2 != null) {
                                animator2.clearAction(animator2.endAction, viewRef2);
                            }
                            animator2.scaleY = 1.0F;
                            animator2.start();
                        }
                    } else {
                        popOverView2.setScaleY(1.0F);
                    }
                }
            }
            // The root's click listener is set again on every multi-record response, so it always
            // refers to the current activity state.
            activity.popOverRoot.setOnClickListener(new ProfileActivity$29(activity));
            return;
        }
        SwitchRecordHandler.handleRecordSelected(switchStep1MobileOutput.selectedRecord, activity);
    }

    /**
     * Builds a vertical OK/cancel information dialog with an empty cancel label and a listener
     * that receives both the activity and the dialog, then shows it under a fixed tag through the
     * activity's fragment manager.
     */
    static void showEdevletPopup(ProfileActivity activity) {
        GTDialog dialog = GTDialog.newInstance(activity.getResources().getString(R.string.information),
                activity.getResources().getString(R.string.edevlet_popup_message),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT,
                activity.getResources().getString(R.string.ok), "");
        dialog.buttonListener = new ProfileActivity$12(activity, dialog);
        if (activity != null) {
            dialog.show(activity.getActivityFragmentManager(), "PROFILE_GOV_REDIRECT_POPUP");
        }
    }

    @Override
    public final PageHeader getPageHeader() {
        return null;
    }

    @Override
    public final boolean isSectionedPage() {
        return true;
    }

    /**
     * Throws the given Throwable unchanged while the compiler treats it as unchecked: T is
     * inferred as RuntimeException at each call and the cast is erased. The RuntimeException
     * return type lets callers write throw sneakyThrow(x), which marks the code path as ending
     * there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
