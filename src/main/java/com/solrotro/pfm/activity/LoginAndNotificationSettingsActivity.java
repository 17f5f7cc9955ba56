/*
 * Shows login and notification settings as one RecyclerView whose row count and row meanings
 * depend on a mode taken from token status and the server output. applySavedData stores the
 * output, picks settingsMode, detects biometric support, sums itemCount and hands a
 * RowAdapterFactory to the base list. The factory gives each position a view type, and
 * SettingsViewHolder.bindPosition maps each position back to a row: remove device, remember me,
 * biometric, public toggles, notification categories or virtual assistant. getViewTypeFor,
 * bindPosition and onItemClick each repeat the same position arithmetic, mostly through
 * shiftForBiometricRow, so a row added in one place must be added in all of them. Switch rows call
 * services and then rebind the whole list, so each switch shows the value re-read from preferences
 * or from the settings output.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.GTTokenRemoveDeviceInfoInput;
import com.solrotro.pfm.input.notification.CustDeviceMobileInput;
import com.solrotro.pfm.input.notification.NotificationCepSubeSettingsUpdateMobileInput;
import com.solrotro.pfm.input.settings.biometric.BiometricCheckActiveMobileInput;
import com.solrotro.pfm.input.settings.biometric.BiometricCheckEnabledMobileInput;
import com.solrotro.pfm.input.settings.login.SettingsLoginRememberUserMobileInput;
import com.solrotro.pfm.input.virtualassistant.SettingsVirtualAssistantInput;
import com.solrotro.pfm.output.settings.NotificationCategorySettingsEntryMobileOutput;
import com.solrotro.pfm.output.settings.NotificationSettingsItemMobileOutput;
import com.solrotro.pfm.output.settings.biometric.BiometricCheckActiveMobileOutput;
import com.solrotro.pfm.output.settings.biometric.BiometricCheckEnabledMobileOutput;
import com.solrotro.pfm.output.settings.login.SettingsLoginRememberUserMobileOutput;
import com.solrotro.tokenization.GTTokenDataContainer;

import java.lang.ref.WeakReference;

import app.core.PreferenceSync;
import app.core.BiometricCheckActiveMobileOutputSpec;
import app.core.BiometricCheckEnabledMobileOutputSpec;
import app.core.BiometricUtils;
import app.core.ReflectionLoader2;
import app.core.EmbeddedTokenFacade;
import app.core.SwitchHelper;
import app.core.CustDeviceBinding;
import app.core.IntValued;
import app.core.NotificationSettingsUpdateMobileOutputSpec;
import app.core.ListItemFactory;
import app.core.PushNotifications;
import app.core.SessionManager;
import app.core.SettingsLoginRememberUserMobileOutputSpec;
import app.core.SettingsLoginRememberUserMobileOutputSpec2;
import app.core.AccountDetailNavigator;
import app.core.PreferenceStore2;
import app.core.VirtualAssistantInitializationParametersSpec2;

/**
 * settingsMode, biometricSupported, itemCount and settings are written in applySavedData and read
 * afterwards by the adapter factory, the view holder and onItemClick, so those callers assume
 * applySavedData has already run.
 */
public class LoginAndNotificationSettingsActivity extends RecyclerViewListActivity
{
    /**
     * Total number of list rows. The last index, itemCount - 1, is always a blank info row,
     * because rowVirtualAssistantInfo is added on every path.
     */
    private int itemCount;
    /**
     * Set to true in applySavedData when biometric enrollment is available and never cleared
     * afterwards. While true, one extra row sits at raw index 3 in modes 0 and 1, or at raw index
     * 2 in mode 2, and every later row moves down by one.
     */
    private boolean biometricSupported;
    /**
     * Row-group sizes, each set to 1 in the static block. They are static and mutable, so every
     * instance shares them. itemCount is summed from them, and the virtual assistant positions
     * subtract them, while the fixed indices in the holder assume each group is one row.
     */
    private static int rowTokenizationSetting;
    private static int rowRememberMe;
    private static int rowNotificationCategory;
    private static int rowBiometric;
    private static int rowPublicParamatik;
    private static int rowPushNotification;
    private static int rowRemoveDeviceTitle;
    private static int rowRemoveDeviceInfo;
    private static int rowVirtualAssistantTitle;
    private static int rowVirtualAssistantSwitch;
    private static int rowVirtualAssistantInfo;
    /**
     * notificationStatus of the first settingList entry flagged general, or true when there is
     * none. When it is false, the non-general category switches are bound disabled and unchecked.
     */
    boolean generalNotificationEnabled;
    /**
     * Server output received by applySavedData. Its settingList supplies the category rows, and
     * its flags and texts drive the remember me, tokenization and virtual assistant rows.
     */
    NotificationCategorySettingsEntryMobileOutput settings;
    /**
     * 2 when the token status is NOT_ACTIVE, otherwise 1 when tokenizationUsageEnabled is false,
     * otherwise 0. Row layouts: mode 0 starts with remove device, remember me, its info row and
     * then the public rows; mode 1 has remove device, remember me and its info row; mode 2 has
     * only remember me and its info row.
     */
    int settingsMode;

    /**
     * Starts in mode 0 with no rows and no biometric row. The real values arrive in
     * applySavedData.
     */
    public LoginAndNotificationSettingsActivity() {
        super();
        this.settingsMode = 0;
        this.itemCount = 0;
        this.biometricSupported = false;
    }

    static {
        // Each group counts as exactly one row. The hard-coded indices in bindPosition and
        // getViewTypeFor (1, 2, 3, 5, 7 and so on) depend on that, so changing a value here shifts
        // itemCount without moving those indices.
        LoginAndNotificationSettingsActivity.rowTokenizationSetting = 1;
        LoginAndNotificationSettingsActivity.rowRememberMe = 1;
        LoginAndNotificationSettingsActivity.rowNotificationCategory = 1;
        LoginAndNotificationSettingsActivity.rowBiometric = 1;
        LoginAndNotificationSettingsActivity.rowPublicParamatik = 1;
        LoginAndNotificationSettingsActivity.rowPushNotification = 1;
        LoginAndNotificationSettingsActivity.rowRemoveDeviceTitle = 1;
        LoginAndNotificationSettingsActivity.rowRemoveDeviceInfo = 1;
        LoginAndNotificationSettingsActivity.rowVirtualAssistantTitle = 1;
        LoginAndNotificationSettingsActivity.rowVirtualAssistantSwitch = 1;
        LoginAndNotificationSettingsActivity.rowVirtualAssistantInfo = 1;
    }

    // Row indices from the biometric row on move down by one while that row is shown.
    static int shiftForBiometricRow(final LoginAndNotificationSettingsActivity activity, final int index) {
        int shifted = index;
        // The threshold is the biometric row's own raw index: 3 in modes 0 and 1, which follows
        // remove device, remember me and its info row, and 2 in mode 2. Example: in mode 1 with
        // biometric support, shift(2) stays 2, the remember me info row, while shift(3) becomes 4,
        // the first category row. Any other mode value returns the index unchanged.
        if (activity.settingsMode == 0 || activity.settingsMode == 1) {
            if (activity.biometricSupported && index >= 3) {
                shifted = index + 1;
            }
        }
        else if (activity.settingsMode == 2 && activity.biometricSupported && index >= 2) {
            shifted = index + 1;
        }
        return shifted;
    }

    /**
     * Called with the settings output, which must be a
     * NotificationCategorySettingsEntryMobileOutput because of the cast. In order, it finds the
     * general notification flag, reads the token status to choose settingsMode, checks biometric
     * enrollment and sums itemCount from the row groups. It then builds listArgs, which the base
     * list uses to create the adapter.
     */
    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean baseOutputBean) {
        this.settings = (NotificationCategorySettingsEntryMobileOutput)outputBean;
        // Defaults to true, so when no entry is flagged general, or the list is null or empty,
        // every category switch is bound enabled.
        this.generalNotificationEnabled = true;
        if (this.settings.settingList != null && this.settings.settingList.size() > 0) {
            int n;
            // Linear scan for the first entry with general set. If none matches, n ends equal to
            // size and the default stays.
            for (n = 0; n < this.settings.settingList.size() && !this.settings.settingList.get(n).general; ++n) {}
            if (n < this.settings.settingList.size()) {
                this.generalNotificationEnabled = this.settings.settingList.get(n).notificationStatus;
            }
        }
        // The token status is read through reflection.
        final Object tokenStatus;
        try {
            // The token status is fetched by a static reflective call that takes this activity as
            // its Context. Only a result equal to GTTokenStatus.NOT_ACTIVE changes the mode
            // choice.
            tokenStatus = ReflectionLoader2.loadClass("o.alu").getMethod("\u02bd", Context.class).invoke(null, this);
        }
        catch (Throwable t) {
            // Reflection wraps failures, so the underlying cause is rethrown unchecked through
            // sneakyThrow instead of being declared.
            throw sneakyThrow(t.getCause());
        }
        // Token status takes priority: a NOT_ACTIVE token gives mode 2 whatever
        // tokenizationUsageEnabled says.
        if (tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE) {
            this.settingsMode = 2;
        }
        else if (!this.settings.tokenizationUsageEnabled) {
            this.settingsMode = 1;
        }
        else {
            this.settingsMode = 0;
        }
        // Only sets the flag to true. A later call that finds no enrollment leaves an earlier true
        // in place.
        if (BiometricUtils.isBiometricEnrollAvailable(this)) {
            this.biometricSupported = true;
        }
        // The model carries settingList, but its itemSize is overwritten below with the full row
        // count, which also covers every non-category row.
        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.settings.settingList, null);
        if (this.settingsMode == 0) {
            // Mode 0 has five fixed rows, raw indices 0 to 4: remove device, remember me, remember
            // info, then two more.
            int itemCount = LoginAndNotificationSettingsActivity.rowTokenizationSetting + LoginAndNotificationSettingsActivity.rowRememberMe + LoginAndNotificationSettingsActivity.rowNotificationCategory + LoginAndNotificationSettingsActivity.rowPublicParamatik + LoginAndNotificationSettingsActivity.rowPushNotification;
            // Outside restricted mode and for non-corporate users, two more rows are added. The
            // holder binds the public paramatik switch and its info at raw indices 3 and 4, which
            // pushes the push notification pair to 5 and 6.
            if (!GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate) {
                itemCount += LoginAndNotificationSettingsActivity.rowRemoveDeviceTitle + LoginAndNotificationSettingsActivity.rowRemoveDeviceInfo;
            }
            this.itemCount = itemCount;
        }
        else if (this.settingsMode == 1) {
            // Mode 1 has three fixed rows: remove device, remember me and the remember me info
            // row.
            this.itemCount = LoginAndNotificationSettingsActivity.rowTokenizationSetting + LoginAndNotificationSettingsActivity.rowRememberMe + LoginAndNotificationSettingsActivity.rowNotificationCategory;
        }
        else if (this.settingsMode == 2) {
            // Mode 2 has no remove device row, leaving remember me and its info row at raw indices
            // 0 and 1.
            this.itemCount = LoginAndNotificationSettingsActivity.rowRememberMe + LoginAndNotificationSettingsActivity.rowNotificationCategory;
        }
        if (this.biometricSupported) {
            this.itemCount += LoginAndNotificationSettingsActivity.rowBiometric;
        }
        // One row per category entry. Example: mode 0 in full mode with biometric support, 4
        // categories and the virtual assistant visible gives 7 + 1 + 4 + 2 + 1 = 15 rows, with the
        // categories at 8 to 11.
        if (this.settings.settingList != null && this.settings.settingList.size() > 0) {
            this.itemCount += this.settings.settingList.size();
        }
        // Two rows when the virtual assistant is visible. In the 15-row example, the switch is at
        // 12 (itemCount - 3) and its info at 13 (itemCount - 2).
        if (this.settings != null && this.settings.virtualAssistantSettingVisible) {
            this.itemCount = this.itemCount + LoginAndNotificationSettingsActivity.rowVirtualAssistantTitle + LoginAndNotificationSettingsActivity.rowVirtualAssistantSwitch;
        }
        // Always one more row, the blank last row at itemCount - 1 (14 in the example).
        this.itemCount += LoginAndNotificationSettingsActivity.rowVirtualAssistantInfo;
        listContainerModel.itemSize = this.itemCount;
        // The base list reads listArgs to build the adapter. RowAdapterFactory supplies the view
        // types and holders for these itemCount rows.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RowAdapterFactory(), listContainerModel);
    }

    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    /**
     * The result depends only on settingsMode: mode 1 and mode 2 each have their own help type,
     * and any other mode gets the general notification settings type.
     */
    @Override
    public final IntValued getHowToType() {
        if (this.settingsMode == 1) {
            return SessionManager.getInstance().currentUserInfo.corporate ? HowToType.HowToTypeNotificationSettingsDisabledAndTokenizedBefore : HowToType.HowToTypeNotificationSettingsDisabledAndTokenizedBefore;
        }
        if (this.settingsMode == 2) {
            return SessionManager.getInstance().currentUserInfo.corporate ? HowToType.HowToTypeNotificationSettingsNotTokenizedBefore : HowToType.HowToTypeNotificationSettingsNotTokenizedBefore;
        }
        return SessionManager.getInstance().currentUserInfo.corporate ? HowToType.HowToTypeNotificationSettings : HowToType.HowToTypeNotificationSettings;
    }

    /**
     * Marks the page as needing a logged-in user before the super call, so the flag is already set
     * when the base implementation runs.
     */
    @Override
    protected final void onBundleReady(final Bundle bundle) {
        this.logonRequired = true;
        super.onBundleReady(bundle);
    }

    @Override
    protected final void onPageResume() {
        super.onPageResume();
    }

    @Override
    protected final void onPagePause() {
        super.onPagePause();
    }

    @Override
    protected final void onHeaderButtonClicked(final String s) {
        super.onHeaderButtonClicked(s);
    }

    /**
     * Only position is used to decide what to do. section and subPosition are ignored, and taps on
     * positions not handled below do nothing.
     */
    @Override
    public final void onItemClick(final View view, final int position, final int section, final int subPosition) {
        if (this.settingsMode == 0 || this.settingsMode == 1) {
            // In modes 0 and 1, raw index 0 is the remove device row. It builds the token removal
            // input and leaves this page.
            if (position == 0) {
                final GTTokenRemoveDeviceInfoInput gtTokenRemoveDeviceInfoInput = new GTTokenRemoveDeviceInfoInput();
                EmbeddedTokenFacade.getInstance().initialize(this);
                EmbeddedTokenFacade.getInstance();
                // The encrypted serial is attached only when the embedded token reports itself
                // activated on this device. Otherwise csmSerial is left unset.
                if (EmbeddedTokenFacade.isActivatedOnCepsube(this)) {
                    gtTokenRemoveDeviceInfoInput.csmSerial = SwitchHelper.getEncryptedSerial(this);
                }
                gtTokenRemoveDeviceInfoInput.notificationSettingsMode = this.settingsMode;
                // The current mode travels with the request to the removal flow, and this activity
                // is finished as the service launches.
                new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//login/removetoken", (BaseInputBean)gtTokenRemoveDeviceInfoInput, (BaseOutputBean)null);
                return;
            }
            // Uses the raw biometric indices (3 in modes 0 and 1, 2 in mode 2), the same values
            // bindPosition uses for the biometric row. They are not passed through
            // shiftForBiometricRow, because this is the row that causes the shift.
            if (this.biometricSupported && position == 3) {
                this.requestBiometricCheck();
                return;
            }
        }
        else if (this.settingsMode == 2 && this.biometricSupported && position == 2) {
            this.requestBiometricCheck();
        }
    }

    /**
     * Runs when the biometric row is tapped. It sends the device id and enrollment state to a
     * check service. If biometrics are already active, it opens the removal flow. If they are not,
     * it opens activation, but only when remember me is stored as "Y"; otherwise it shows an error
     * dialog.
     */
    private void requestBiometricCheck() {
        // Enrollment is read again at tap time instead of reusing biometricSupported, so the
        // request reports the current device state.
        final boolean enrolled = BiometricUtils.isBiometricEnrollAvailable(this);
        final BiometricCheckActiveMobileInput biometricCheckActiveMobileInput = new BiometricCheckActiveMobileInput();
        final Object tokenHelper;
        try {
            // Two reflective steps: a static no-argument call returns an object, and a method on
            // that object, given this activity as Context, returns the device id string.
            tokenHelper = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", (Class<?>[])null).invoke(null, (Object[])null);
        }
        catch (Throwable t) {
            throw sneakyThrow(t.getCause());
        }
        final String deviceId;
        try {
            deviceId = (String)ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(tokenHelper, this);
        }
        catch (Throwable t) {
            throw sneakyThrow(t.getCause());
        }
        biometricCheckActiveMobileInput.deviceId = deviceId;
        biometricCheckActiveMobileInput.enrolled = enrolled;
        // The check service reply is handled only when it is a BiometricCheckActiveMobileOutput.
        // Any other output type is ignored.
        new ServiceLauncher(new WeakReference<>(this)).launch(biometricCheckActiveMobileInput, new BiometricCheckActiveMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                if (baseOutputBean instanceof BiometricCheckActiveMobileOutput) {
                    // Biometric login already active: navigate to the removal flow without a
                    // further service call.
                    if (((BiometricCheckActiveMobileOutput)baseOutputBean).biometricActive) {
                        new AccountDetailNavigator(new WeakReference<>(LoginAndNotificationSettingsActivity.this)).launchServiceOrNavigate("cs//login/biometricremove", null, false);
                        return;
                    }
                    // Activation is only offered when the remember me preference equals "Y". A
                    // missing or any other value falls through to the error dialog.
                    if ("Y".equals(PreferenceSync.getPreferenceValue(LoginAndNotificationSettingsActivity.this, "REMEMBER_ME_KEY", "com.solrotro.cepsubesi"))) {
                        final BiometricCheckEnabledMobileInput biometricCheckEnabledMobileInput = new BiometricCheckEnabledMobileInput();
                        // The root status is sent with the request. It is true only for
                        // DeviceRootStatus.ROOTED.
                        biometricCheckEnabledMobileInput.rooted = (GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED);
                        new ServiceLauncher(new WeakReference<>(LoginAndNotificationSettingsActivity.this)).launch(biometricCheckEnabledMobileInput, new BiometricCheckEnabledMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                if (baseOutputBean instanceof BiometricCheckEnabledMobileOutput) {
                                    final BiometricCheckEnabledMobileOutput biometricCheckEnabledMobileOutput = (BiometricCheckEnabledMobileOutput)baseOutputBean;
                                    // The enabled-check output is passed on as the input bean of
                                    // the activation flow.
                                    new AccountDetailNavigator(new WeakReference<>(LoginAndNotificationSettingsActivity.this)).launchServiceOrNavigate("cs//login/biometricactivationinitial", biometricCheckEnabledMobileOutput, false);
                                }
                            }
                        }, new ServiceLauncher.ErrorCallback() {
                            @Override
                            public final void onError(final ErrorOutput errorOutput) {
                            }
                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        return;
                    }
                    // Remember me is off, so activation is refused locally with a fixed message
                    // resource and error ID, shown in a dialog that closes by dismissing.
                    final ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setExceptionInfo(LoginAndNotificationSettingsActivity.this.getResources().getString(2131104753));
                    errorOutput.setErrorID("2023");
                    LoginAndNotificationSettingsActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                }
            }
        }, new ServiceLauncher.ErrorCallback() {
            // Both error callbacks are empty, so failures are left to
            // ErrorHandlingBehaviourDefault in ServiceLauncher.
            @Override
            public final void onError(final ErrorOutput errorOutput) {
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // At the call sites, written as throw sneakyThrow(...), T is inferred as RuntimeException,
        // so checked causes pass without a throws clause. The RuntimeException return type lets
        // callers write throw, which ends the path for the compiler, although the method itself
        // never returns normally.
        throw (T)thrown;
    }

    /**
     * Supplies the adapter's per-position behaviour. View type 0 is a row with a switch or an
     * arrow, type 1 is a text info row, and both are held by SettingsViewHolder.
     */
    private final class RowAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final int viewType, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            // Every position gets a SettingsViewHolder. The viewType passed here chooses which
            // branch of bindPosition runs.
            return new SettingsViewHolder(view, adapterDelegate, onItemClickListener, viewType);
        }

        @Override
        public final int getItemLayoutId(final int viewType) {
            // Type 0 uses the notification row layout, which has a switch, an arrow, an icon and a
            // divider. Every other type uses the info layout.
            if (viewType == 0) {
                return R.layout.row_type_settings_notifications;
            }
            return R.layout.row_type_login_and_notification_info;
        }

        @Override
        public final int getViewTypeFor(final int position, final Object item) {
            // Info positions: the last row, the virtual assistant info row, and the info row that
            // follows each fixed switch. Example: mode 0 in full mode with biometric support marks
            // 2, 5 and 7, plus the last two rows when the assistant is visible.
            final int lastIndex = LoginAndNotificationSettingsActivity.this.itemCount - 1;
            if (position == lastIndex) {
                return 1;
            }
            // When the assistant rows are shown, the row just before the last holds the assistant
            // info text.
            if (LoginAndNotificationSettingsActivity.this.settings.virtualAssistantSettingVisible && position == lastIndex - LoginAndNotificationSettingsActivity.rowVirtualAssistantInfo) {
                return 1;
            }
            if (LoginAndNotificationSettingsActivity.this.settingsMode == 0) {
                if (!GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate) {
                    // Full mode 0 info rows are the remember me, paramatik and push notification
                    // info rows at 2, 4 and 6, moved to 2, 5 and 7 when the biometric row is
                    // present.
                    if (position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 2) || position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 4) || position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 6)) {
                        return 1;
                    }
                }
                else if (position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 2) || position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 4)) {
                    return 1;
                }
            }
            else if (LoginAndNotificationSettingsActivity.this.settingsMode == 1) {
                // Mode 1 has a single info row for remember me, at 2.
                if (position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 2)) {
                    return 1;
                }
            }
            else if (LoginAndNotificationSettingsActivity.this.settingsMode == 2 && position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 1)) {
                return 1;
            }
            // Everything else is a switch or arrow row, including remove device, biometric,
            // categories and the assistant switch.
            return 0;
        }
    }

    /**
     * Holders are recycled across positions, so each bind branch resets the switch listener,
     * visibility, alpha, padding, background and divider margins it needs instead of relying on
     * earlier state.
     */
    final class SettingsViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        public GBTextView nameText;
        GBSwitchCompat switchCompat;
        LinearLayout dividerLayout;
        public ImageView arrowImage;
        ImageView iconImage;

        public SettingsViewHolder(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, final int viewType) {
            super(view, adapterDelegate, onItemClickListener, viewType);
        }

        @Override
        public final void bindPosition(final Context context, int position, final int subPosition, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            switch (this.viewType) {
                case 0: {
                    // Converts dp to pixels with truncation. Example: at density 1.5, 15 dp gives
                    // 22 px and 16 dp gives 24 px; at density 2.0, 30 and 32 px.
                    final int paddingStart = (int)(context.getResources().getDisplayMetrics().density * 15.0f);
                    final int paddingEnd = (int)(context.getResources().getDisplayMetrics().density * 16.0f);
                    // The views are looked up again on every bind, so these fields always refer to
                    // the current itemView.
                    this.dividerLayout = (LinearLayout)this.itemView.findViewById(R.id.dividerImage);
                    this.nameText = (GBTextView)this.itemView.findViewById(R.id.nameTextView);
                    this.iconImage = (ImageView)this.itemView.findViewById(R.id.iconImageViewNotification);
                    this.switchCompat = (GBSwitchCompat)this.itemView.findViewById(R.id.switch_compat);
                    this.arrowImage = (ImageView)this.itemView.findViewById(R.id.arrowForRemoveDevice);
                    final LinearLayout linearLayout = (LinearLayout)this.itemView.findViewById(R.id.notificationRowLayout);

                    // Remove device row
                    if ((LoginAndNotificationSettingsActivity.this.settingsMode == 0 || LoginAndNotificationSettingsActivity.this.settingsMode == 1) && position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 0)) {
                        // The old listener is cleared first so that state changes on a recycled
                        // switch cannot trigger another row's service call.
                        this.switchCompat.setOnCheckedChangeListener(null);
                        this.switchCompat.setVisibility(View.GONE);
                        this.arrowImage.setVisibility(View.VISIBLE);
                        this.nameText.setAlpha(1.0f);
                        this.nameText.setText(2131104759);
                        this.itemView.setBackgroundResource(2131493174);
                        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.dividerLayout.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        this.dividerLayout.setLayoutParams(layoutParams);
                        this.iconImage.setVisibility(View.GONE);
                        linearLayout.setPadding(paddingStart, 0, paddingEnd, 0);
                        return;
                    }

                    // Remember me switch
                    final boolean rememberMeRow;
                    // The remember me switch is at raw index 1 in modes 0 and 1, after remove
                    // device, and at index 0 in mode 2.
                    if (LoginAndNotificationSettingsActivity.this.settingsMode != 0 && LoginAndNotificationSettingsActivity.this.settingsMode != 1) {
                        rememberMeRow = LoginAndNotificationSettingsActivity.this.settingsMode == 2 && position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 0);
                    }
                    else {
                        rememberMeRow = position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 1);
                    }
                    if (rememberMeRow) {
                        this.switchCompat.setOnCheckedChangeListener(null);
                        this.switchCompat.setVisibility(View.VISIBLE);
                        this.arrowImage.setVisibility(View.GONE);
                        this.nameText.setText(2131104752);
                        // An empty or missing stored value counts as "N". Any other value, not
                        // only "Y", shows the switch as on.
                        String s = PreferenceStore2.getString3(context, "REMEMBER_ME_KEY");
                        if (TextUtils.isEmpty(s)) {
                            s = "N";
                        }
                        final boolean b = !TextUtils.isEmpty(s) && !"N".equals(s);
                        this.switchCompat.setEnabled(true);
                        if (b) {
                            this.switchCompat.setChecked(true);
                        }
                        else {
                            this.switchCompat.setChecked(false);
                        }
                        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.dividerLayout.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        this.dividerLayout.setLayoutParams(layoutParams);
                        linearLayout.setPadding(paddingStart, 0, paddingEnd, 0);
                        this.itemView.setBackgroundResource(2131493174);
                        this.iconImage.setVisibility(View.GONE);
                        // The checked argument is ignored. The desired state is the inverse of the
                        // stored preference, and the visible switch is corrected by the rebind
                        // after the reply.
                        this.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                                String s = PreferenceStore2.getString3(context, "REMEMBER_ME_KEY");
                                if (TextUtils.isEmpty(s)) {
                                    s = "N";
                                }
                                final boolean wasRemembered = !TextUtils.isEmpty(s) && !"N".equals(s);
                                final SettingsLoginRememberUserMobileInput settingsLoginRememberUserMobileInput = new SettingsLoginRememberUserMobileInput();
                                settingsLoginRememberUserMobileInput.rememberMe = !wasRemembered;
                                // Mode 0 reads the reply with
                                // SettingsLoginRememberUserMobileOutputSpec2. Modes 1 and 2 use
                                // SettingsLoginRememberUserMobileOutputSpec.
                                ListItemFactory outputBinding = new SettingsLoginRememberUserMobileOutputSpec2();
                                if (SettingsViewHolder.this.outerActivity().settingsMode != 0) {
                                    outputBinding = new SettingsLoginRememberUserMobileOutputSpec();
                                }
                                final LoginAndNotificationSettingsActivity outerActivity = SettingsViewHolder.this.outerActivity();
                                new AccountDetailNavigator(new WeakReference<>(outerActivity)).launch(settingsLoginRememberUserMobileInput, outputBinding, new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                        final Object tokenStatus;
                                        try {
                                            // The token status is read again when the reply
                                            // arrives, so the storage update below follows the
                                            // status at that moment.
                                            tokenStatus = ReflectionLoader2.loadClass("o.alu").getMethod("\u02bd", Context.class).invoke(null, context);
                                        }
                                        catch (Throwable t) {
                                            throw sneakyThrow(t.getCause());
                                        }
                                        // This confirmation flag is set to true on every
                                        // successful toggle, whichever direction it went.
                                        PreferenceStore2.putBoolean3(context, "CORPORATE_CUST_NO_REMEMBER_CONFIRMATION_COMPLETE_STRING", true);
                                        // Turning remember me off stores "N". With a NOT_ACTIVE
                                        // token, token storage is also given null.
                                        if (wasRemembered) {
                                            PreferenceSync.putPreferenceValue(context, "REMEMBER_ME_KEY", "N");
                                            if (tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE) {
                                                // Token storage is reached through reflection.
                                                try {
                                                    ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class, String.class).invoke(null, context, null);
                                                }
                                                catch (Throwable t) {
                                                    throw sneakyThrow(t.getCause());
                                                }
                                            }
                                        }
                                        else {
                                            // Turning it on stores "Y". With a NOT_ACTIVE token,
                                            // the encryptedUserInfo from the reply is written to
                                            // token storage, which requires the reply to be a
                                            // SettingsLoginRememberUserMobileOutput.
                                            PreferenceSync.putPreferenceValue(context, "REMEMBER_ME_KEY", "Y");
                                            if (tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE) {
                                                final String encryptedUserInfo = ((SettingsLoginRememberUserMobileOutput)baseOutputBean).encryptedUserInfo;
                                                try {
                                                    ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class, String.class).invoke(null, context, encryptedUserInfo);
                                                }
                                                catch (Throwable t) {
                                                    throw sneakyThrow(t.getCause());
                                                }
                                            }
                                        }
                                        // Rebinding every row updates this switch and the remember
                                        // me info text, since both read the stored value.
                                        SettingsViewHolder.this.outerActivity().recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }, new ServiceLauncher.ErrorCallback() {
                                    @Override
                                    public final void onError(final ErrorOutput errorOutput) {
                                        // On failure the stored value is unchanged, so the rebind
                                        // moves the switch back to the stored state.
                                        SettingsViewHolder.this.outerActivity().recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        });
                        return;
                    }

                    // Biometric row
                    final boolean biometricRow;
                    // Raw biometric indices are compared directly: 3 in modes 0 and 1, 2 in mode
                    // 2. It shows an arrow, and onItemClick starts the biometric check.
                    if (LoginAndNotificationSettingsActivity.this.biometricSupported) {
                        if (LoginAndNotificationSettingsActivity.this.settingsMode != 0 && LoginAndNotificationSettingsActivity.this.settingsMode != 1) {
                            biometricRow = LoginAndNotificationSettingsActivity.this.settingsMode == 2 && position == 2;
                        }
                        else {
                            biometricRow = position == 3;
                        }
                    }
                    else {
                        biometricRow = false;
                    }
                    if (biometricRow) {
                        this.switchCompat.setOnCheckedChangeListener(null);
                        this.switchCompat.setVisibility(View.GONE);
                        this.arrowImage.setVisibility(View.VISIBLE);
                        this.nameText.setAlpha(1.0f);
                        this.nameText.setText(2131100426);
                        this.itemView.setBackgroundResource(2131493174);
                        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.dividerLayout.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        this.dividerLayout.setLayoutParams(layoutParams);
                        this.iconImage.setVisibility(View.GONE);
                        linearLayout.setPadding(paddingStart, 0, paddingEnd, 0);
                        return;
                    }

                    // Public paramatik switch
                    if (LoginAndNotificationSettingsActivity.this.settingsMode == 0 && !GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate && position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 3)) {
                        this.switchCompat.setOnCheckedChangeListener(null);
                        this.switchCompat.setVisibility(View.VISIBLE);
                        this.arrowImage.setVisibility(View.GONE);
                        this.nameText.setText(2131104618);
                        // The switch shows on only when the stored value is exactly "Y". Anything
                        // else, including a missing value, shows off.
                        final boolean b2 = "Y".equals(PreferenceStore2.getString3(context, "PUBLIC_PARAMATIK_ENABLED"));
                        this.switchCompat.setEnabled(true);
                        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.dividerLayout.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        this.dividerLayout.setLayoutParams(layoutParams);
                        linearLayout.setPadding(paddingStart, 0, paddingEnd, 0);
                        if (b2) {
                            this.switchCompat.setChecked(true);
                        }
                        else {
                            this.switchCompat.setChecked(false);
                        }
                        this.itemView.setBackgroundResource(2131493174);
                        this.iconImage.setVisibility(View.GONE);
                        // Flips the stored "Y"/"N" value locally with no service call. The rebind
                        // then refreshes the paramatik info text at shift(4).
                        this.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                                if (!"Y".equals(PreferenceStore2.getString3(context, "PUBLIC_PARAMATIK_ENABLED"))) {
                                    PreferenceSync.putPreferenceValue(context, "PUBLIC_PARAMATIK_ENABLED", "Y");
                                }
                                else {
                                    PreferenceSync.putPreferenceValue(context, "PUBLIC_PARAMATIK_ENABLED", "N");
                                }
                                SettingsViewHolder.this.outerActivity().recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                        return;
                    }

                    // Public push notification switch
                    final boolean pushRow;
                    // The push notification switch exists only in mode 0: at shift(5) in full
                    // mode, and at shift(3) when restricted or corporate, where the paramatik rows
                    // are absent.
                    if (LoginAndNotificationSettingsActivity.this.settingsMode == 0) {
                        if (!GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate && position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 5)) {
                            pushRow = true;
                        }
                        else {
                            pushRow = position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 3);
                        }
                    }
                    else {
                        pushRow = false;
                    }
                    if (pushRow) {
                        this.switchCompat.setOnCheckedChangeListener(null);
                        this.switchCompat.setVisibility(View.VISIBLE);
                        this.arrowImage.setVisibility(View.GONE);
                        this.nameText.setText(2131103086);
                        final boolean b3 = PushNotifications.isPublicNotificationEnabled(context);
                        this.switchCompat.setEnabled(true);
                        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.dividerLayout.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        this.dividerLayout.setLayoutParams(layoutParams);
                        linearLayout.setPadding(paddingStart, 0, paddingEnd, 0);
                        if (b3) {
                            this.switchCompat.setChecked(true);
                        }
                        else {
                            this.switchCompat.setChecked(false);
                        }
                        this.itemView.setBackgroundResource(2131493174);
                        this.iconImage.setVisibility(View.GONE);
                        this.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                                // The current state is read from PushNotifications, not from the
                                // switch. The request sends the registration id and the inverse
                                // state.
                                final boolean wasEnabled = PushNotifications.isPublicNotificationEnabled(context);
                                final CustDeviceMobileInput custDeviceMobileInput = new CustDeviceMobileInput();
                                custDeviceMobileInput.deviceTokenAnd = PushNotifications.getRegistrationId(context);
                                custDeviceMobileInput.publicNtfCenter = !wasEnabled;
                                final LoginAndNotificationSettingsActivity outerActivity = SettingsViewHolder.this.outerActivity();
                                new AccountDetailNavigator(new WeakReference<>(outerActivity)).launch(custDeviceMobileInput, new CustDeviceBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                        // The local flag changes only after the service succeeds.
                                        // The rebind then updates this switch and the push info
                                        // text.
                                        PushNotifications.setPublicNotificationEnabled(context, !wasEnabled);
                                        SettingsViewHolder.this.outerActivity().recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }, new ServiceLauncher.ErrorCallback() {
                                    @Override
                                    public final void onError(final ErrorOutput errorOutput) {
                                        // On failure nothing is stored, and the rebind restores
                                        // the switch to the stored state.
                                        SettingsViewHolder.this.outerActivity().recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        });
                        return;
                    }

                    // Notification category switches
                    int firstSettingIndex = LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 2);
                    if (LoginAndNotificationSettingsActivity.this.settingsMode == 0) {
                        firstSettingIndex = LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 5);
                        if (!GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate) {
                            firstSettingIndex = LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 7);
                        }
                    }
                    else if (LoginAndNotificationSettingsActivity.this.settingsMode == 1) {
                        firstSettingIndex = LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 3);
                    }
                    // A null settingList skips the category branch. Positions past the last
                    // category fall through to the assistant check.
                    if (LoginAndNotificationSettingsActivity.this.settings.settingList != null && position >= firstSettingIndex && position < LoginAndNotificationSettingsActivity.this.settings.settingList.size() + firstSettingIndex) {
                        this.switchCompat.setOnCheckedChangeListener(null);
                        this.switchCompat.setVisibility(View.VISIBLE);
                        this.arrowImage.setVisibility(View.GONE);
                        // Converts the adapter position into a settingList index. Example: mode 1
                        // with biometric support has its first category at 4, so position 5 maps
                        // to entry 1.
                        if (LoginAndNotificationSettingsActivity.this.settingsMode == 0) {
                            if (!GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate) {
                                position -= LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 7);
                            }
                            else {
                                position -= LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 5);
                            }
                        }
                        else if (LoginAndNotificationSettingsActivity.this.settingsMode == 1) {
                            position -= LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 3);
                        }
                        else if (LoginAndNotificationSettingsActivity.this.settingsMode == 2) {
                            position -= LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 2);
                        }
                        final NotificationSettingsItemMobileOutput value = LoginAndNotificationSettingsActivity.this.settings.settingList.get(position);
                        // The general entry is always enabled. The other entries follow
                        // generalNotificationEnabled, and when it is false they are disabled and
                        // shown unchecked while their stored notificationStatus stays unchanged.
                        if (value.general) {
                            this.switchCompat.setEnabled(true);
                            this.switchCompat.setChecked(value.notificationStatus);
                        }
                        else if (LoginAndNotificationSettingsActivity.this.generalNotificationEnabled) {
                            this.switchCompat.setEnabled(true);
                            this.switchCompat.setChecked(value.notificationStatus);
                        }
                        else {
                            // The listener is still null here, so showing the switch as off does
                            // not send an update.
                            this.switchCompat.setChecked(false);
                            this.switchCompat.setEnabled(false);
                        }
                        // The general entry uses the full-width style with no icon. The other
                        // entries are styled as indented sub-rows.
                        if (value.general) {
                            this.itemView.setBackgroundResource(2131493174);
                            this.iconImage.setVisibility(View.GONE);
                            final int generalPaddingEnd = (int)(context.getResources().getDisplayMetrics().density * 16.0f);
                            linearLayout.setPadding((int)(context.getResources().getDisplayMetrics().density * 15.0f), 0, generalPaddingEnd, 0);
                            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.dividerLayout.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            this.dividerLayout.setLayoutParams(layoutParams);
                        }
                        else {
                            // INVISIBLE keeps the icon's space, unlike GONE, so the sub-row text
                            // stays aligned.
                            this.iconImage.setVisibility(View.INVISIBLE);
                            this.itemView.setBackgroundResource(2131493094);
                            linearLayout.setPadding(0, 0, (int)(context.getResources().getDisplayMetrics().density * 16.0f), 0);
                            // Every non-general entry except the last in settingList gets a 16 dp
                            // inset divider. The last one gets a full-width divider that closes
                            // the group.
                            if (position < LoginAndNotificationSettingsActivity.this.settings.settingList.size() - 1) {
                                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.dividerLayout.getLayoutParams();
                                layoutParams.setMargins((int)(context.getResources().getDisplayMetrics().density * 16.0f), 0, 0, 0);
                                this.dividerLayout.setLayoutParams(layoutParams);
                            }
                            else {
                                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.dividerLayout.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, 0);
                                this.dividerLayout.setLayoutParams(layoutParams);
                            }
                        }
                        this.nameText.setText(value.notificationSettingText);
                        // Unlike the other switches, this listener sends the new checked value
                        // directly, with the entry's subAppKey.
                        this.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean notificationStatus) {
                                final NotificationCepSubeSettingsUpdateMobileInput notificationCepSubeSettingsUpdateMobileInput = new NotificationCepSubeSettingsUpdateMobileInput();
                                notificationCepSubeSettingsUpdateMobileInput.subAppKey = value.subAppKey;
                                notificationCepSubeSettingsUpdateMobileInput.notificationStatus = notificationStatus;
                                final LoginAndNotificationSettingsActivity outerActivity = SettingsViewHolder.this.outerActivity();
                                new AccountDetailNavigator(new WeakReference<>(outerActivity)).launch(notificationCepSubeSettingsUpdateMobileInput, new NotificationSettingsUpdateMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                        // The entry's status is updated only on success, and there
                                        // is no error callback. Changes to non-general entries do
                                        // not rebind the list.
                                        value.notificationStatus = notificationStatus;
                                        if (value.notificationStatus) {
                                            // Turning the general entry on re-enables the other
                                            // categories through the rebind, after a call to
                                            // PushNotifications.isPushNotificationCome with the
                                            // activity.
                                            if (value.general) {
                                                SettingsViewHolder.this.outerActivity().generalNotificationEnabled = true;
                                                PushNotifications.isPushNotificationCome(SettingsViewHolder.this.outerActivity());
                                                SettingsViewHolder.this.outerActivity().recyclerView.getAdapter().notifyDataSetChanged();
                                            }
                                        }
                                        else if (value.general) {
                                            // Turning the general entry off makes the next rebind
                                            // disable every non-general switch and show it
                                            // unchecked.
                                            SettingsViewHolder.this.outerActivity().generalNotificationEnabled = false;
                                            SettingsViewHolder.this.outerActivity().recyclerView.getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        });
                        return;
                    }

                    // Virtual assistant switch
                    if (LoginAndNotificationSettingsActivity.this.settings.virtualAssistantSettingVisible && position == LoginAndNotificationSettingsActivity.this.itemCount - 1 - LoginAndNotificationSettingsActivity.rowVirtualAssistantInfo - LoginAndNotificationSettingsActivity.rowVirtualAssistantSwitch) {
                        this.switchCompat.setOnCheckedChangeListener(null);
                        this.switchCompat.setVisibility(View.VISIBLE);
                        this.arrowImage.setVisibility(View.GONE);
                        this.nameText.setText(2131105672);
                        // The switch state comes from the settings output, which the success
                        // callback below keeps in step.
                        final boolean virtualAssistantSettingOn = LoginAndNotificationSettingsActivity.this.settings.virtualAssistantSettingOn;
                        this.switchCompat.setEnabled(true);
                        if (virtualAssistantSettingOn) {
                            this.switchCompat.setChecked(true);
                        }
                        else {
                            this.switchCompat.setChecked(false);
                        }
                        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.dividerLayout.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        this.dividerLayout.setLayoutParams(layoutParams);
                        this.itemView.setBackgroundResource(2131493174);
                        this.iconImage.setVisibility(View.GONE);
                        linearLayout.setPadding(paddingStart, 0, paddingEnd, 0);
                        this.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                                // Re-read at tap time from the outer activity's settings, so the
                                // request asks for the inverse of the current value.
                                final boolean virtualAssistantSettingOn = SettingsViewHolder.this.outerActivity().settings.virtualAssistantSettingOn;
                                final SettingsVirtualAssistantInput settingsVirtualAssistantInput = new SettingsVirtualAssistantInput();
                                settingsVirtualAssistantInput.enableVirtualAssistant = !virtualAssistantSettingOn;
                                final VirtualAssistantInitializationParametersSpec2 virtualAssistantInitializationParametersSpec2 = new VirtualAssistantInitializationParametersSpec2();
                                final LoginAndNotificationSettingsActivity outerActivity = SettingsViewHolder.this.outerActivity();
                                new AccountDetailNavigator(new WeakReference<>(outerActivity)).launch(settingsVirtualAssistantInput, virtualAssistantInitializationParametersSpec2, new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                        // On success the session flag,
                                        // settings.virtualAssistantSettingOn and the activity's
                                        // virtualAssistantAvailable field are all set to the new
                                        // value together.
                                        if (virtualAssistantSettingOn) {
                                            SessionManager.getInstance().currentUserInfo.canOpenVirtualAssistant = false;
                                            SettingsViewHolder.this.outerActivity().settings.virtualAssistantSettingOn = false;
                                            SettingsViewHolder.this.outerActivity().virtualAssistantAvailable = false;
                                        }
                                        else {
                                            SessionManager.getInstance().currentUserInfo.canOpenVirtualAssistant = true;
                                            SettingsViewHolder.this.outerActivity().settings.virtualAssistantSettingOn = true;
                                            SettingsViewHolder.this.outerActivity().virtualAssistantAvailable = true;
                                        }
                                        // The rebind also switches the assistant info row between
                                        // its on and off messages.
                                        SettingsViewHolder.this.outerActivity().recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }, new ServiceLauncher.ErrorCallback() {
                                    @Override
                                    public final void onError(final ErrorOutput errorOutput) {
                                        // On failure nothing changes, so the rebind restores the
                                        // switch.
                                        SettingsViewHolder.this.outerActivity().recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        });
                        return;
                    }
                    // A type 0 position that matches no branch keeps whatever the recycled views
                    // showed before.
                    break;
                }
                case 1: {
                    // Info rows only set text, plus the divider visibility when the assistant rows
                    // are shown.
                    final GBTextView gbTextView = (GBTextView)this.itemView.findViewById(R.id.setting_info);
                    final View viewById = this.itemView.findViewById(R.id.divider_view);
                    final int lastIndex = LoginAndNotificationSettingsActivity.this.itemCount - 1;
                    // The last row is always an info row with empty text.
                    if (position == lastIndex) {
                        gbTextView.setText("");
                        return;
                    }
                    if (LoginAndNotificationSettingsActivity.this.settings.virtualAssistantSettingVisible) {
                        final int virtualAssistantInfoIndex = lastIndex - LoginAndNotificationSettingsActivity.rowVirtualAssistantInfo;
                        // The divider is made visible only when the assistant rows are shown.
                        // Otherwise its visibility is left as the layout or an earlier bind set
                        // it.
                        viewById.setVisibility(View.VISIBLE);
                        if (position == virtualAssistantInfoIndex) {
                            if (LoginAndNotificationSettingsActivity.this.settings.virtualAssistantSettingOn) {
                                gbTextView.setText(LoginAndNotificationSettingsActivity.this.settings.virtualAssistantOnMessage);
                                return;
                            }
                            gbTextView.setText(LoginAndNotificationSettingsActivity.this.settings.virtualAssistantOffMessage);
                            return;
                        }
                    }

                    // Remember me info
                    final boolean rememberMeInfoRow;
                    // The remember me info row is at raw index 2 in modes 0 and 1 and at 1 in mode
                    // 2. Both indices lie before the biometric row, so the shift never changes
                    // them.
                    if (LoginAndNotificationSettingsActivity.this.settingsMode != 0 && LoginAndNotificationSettingsActivity.this.settingsMode != 1) {
                        rememberMeInfoRow = LoginAndNotificationSettingsActivity.this.settingsMode == 2 && position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 1);
                    }
                    else {
                        rememberMeInfoRow = position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 2);
                    }
                    if (rememberMeInfoRow) {
                        String s = PreferenceStore2.getString3(LoginAndNotificationSettingsActivity.this, "REMEMBER_ME_KEY");
                        if (TextUtils.isEmpty(s)) {
                            s = "N";
                        }
                        // Four texts from settings: the deactivate text when the stored value is
                        // anything other than "N", the activate text otherwise, and the
                        // ForTokenization variant of either one in mode 0.
                        if (!TextUtils.isEmpty(s) && !"N".equals(s)) {
                            if (LoginAndNotificationSettingsActivity.this.settingsMode == 0) {
                                gbTextView.setText(LoginAndNotificationSettingsActivity.this.settings.deactivateRememberMeTextForTokenization);
                                return;
                            }
                            gbTextView.setText(LoginAndNotificationSettingsActivity.this.settings.deactivateRememberMeText);
                            return;
                        }
                        if (LoginAndNotificationSettingsActivity.this.settingsMode == 0) {
                            gbTextView.setText(LoginAndNotificationSettingsActivity.this.settings.activateRememberMeTextForTokenization);
                            return;
                        }
                        gbTextView.setText(LoginAndNotificationSettingsActivity.this.settings.activateRememberMeText);
                        return;
                    }

                    // Public paramatik info
                    if (LoginAndNotificationSettingsActivity.this.settingsMode == 0 && !GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate && position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 4)) {
                        if ("Y".equals(PreferenceStore2.getString3(context, "PUBLIC_PARAMATIK_ENABLED"))) {
                            gbTextView.setText(2131104608);
                            return;
                        }
                        gbTextView.setText(2131104609);
                        return;
                    }

                    // Public push notification info
                    final boolean pushInfoRow;
                    // The push info row follows its switch: shift(6) in full mode 0, and shift(4)
                    // when restricted or corporate.
                    if (LoginAndNotificationSettingsActivity.this.settingsMode == 0) {
                        if (!GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate && position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 6)) {
                            pushInfoRow = true;
                        }
                        else {
                            pushInfoRow = position == LoginAndNotificationSettingsActivity.shiftForBiometricRow(LoginAndNotificationSettingsActivity.this, 4);
                        }
                    }
                    else {
                        pushInfoRow = false;
                    }
                    if (pushInfoRow) {
                        if (PushNotifications.isPublicNotificationEnabled(context)) {
                            gbTextView.setText(2131104603);
                            return;
                        }
                        gbTextView.setText(2131104604);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }

        /**
         * Gives the anonymous listeners access to the enclosing activity, so they can reach its
         * recyclerView, settings and flags.
         */
        final LoginAndNotificationSettingsActivity outerActivity() {
            return LoginAndNotificationSettingsActivity.this;
        }
    }
}
