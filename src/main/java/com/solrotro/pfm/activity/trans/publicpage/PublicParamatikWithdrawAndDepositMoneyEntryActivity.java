/*
 * Drives a public, tabbed page of QR operations where each operation code owns one panel: 0
 * withdraw, 1 deposit, 2 QR transfer (plain or TR QR, picked by trQrCodeActive) and 4 payment.
 * onDataReceived stores the server output and picks the starting operationType. createTabViews
 * then wires the panels and builds one tab per recognised code, and tab selection maps a tab back
 * to a code. Most page callbacks go through currentPanel(), so operationType decides which panel
 * answers. Scanner results in onActivityResult fill a QR panel, switch to the transfer tab and
 * enable the success tracking from getTrackingPages.
 */
package com.solrotro.pfm.activity.trans.publicpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.ParamatikWithdrawAndDepositInitParameters;
import com.solrotro.android.common.pageinitializationparameters.TRQRScannerPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.moneytransfers.qr.MoneyTransferWithQREntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.qr.MoneyTransferWithTrQrEntryMobileOutput;
import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawAndDepositMoneyEntryOutput;
import com.solrotro.pfm.utils.LoginStorage;
import com.solrotro.utils.omniture.common.Value;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import core.AccountSelectionListener;
import core.ActionConfig;
import core.BasePanel;
import core.DepositAccountClickListener;
import core.DepositContinueClickListener;
import core.DepositCorporateClickListener;
import core.DepositPanel;
import core.HeaderConfig;
import core.NonPrepaidAccountValidator;
import core.PageNavigator;
import core.PanelActionClickListener;
import core.PasswordFocusRunnable;
import core.PasswordLengthValidator;
import core.PasswordRequiredValidator;
import core.PaymentCorporateClickListener;
import core.PaymentPanel;
import core.PermissionHelper;
import core.PreferenceConfig;
import core.QrContinueClickListener;
import core.QrCorporateClickListener;
import core.QrDateValidatedListener;
import core.QrTransferPanel;
import core.RequiredFieldValidator;
import core.ResourceUtils;
import core.ServerTime;
import core.SessionCache;
import core.TaxNumberLengthValidator;
import core.TrQrContinueClickListener;
import core.TrQrCorporateClickListener;
import core.TrQrDateValidatedListener;
import core.TrQrTransferPanel;
import core.TrackingEntry;
import core.TrackingPage;
import core.WithdrawAccountClickListener;
import core.WithdrawContinueClickListener;
import core.WithdrawCorporateClickListener;
import core.WithdrawPanel;

/**
 * Acts as its own location, permission and account-selection listener; location updates are
 * ignored, while permission and account callbacks are handed to the active panel.
 */
public class PublicParamatikWithdrawAndDepositMoneyEntryActivity extends BaseTransactionActivity implements LocationListenerImpl.LocationUpdateListener, PermissionHelper.ResultListener, PermissionHelper.MessageProvider, AccountSelectionListener {
    /**
     * Dismissed by the button listener in PublicParamatikWithdrawAndDepositMoneyEntryActivity$1.
     */
    public GTDialog dialog;
    /**
     * Follows the page lifecycle when non-null: resumed in onPageResume, paused in onPagePause and
     * stopped in onPageStop.
     */
    public LocationListenerImpl locationListener;
    /**
     * Server output stored by onDataReceived; its operationType list fixes tab order, and
     * createTabViews dereferences it, so it must be set before tabs are built.
     */
    public PublicParamatikWithdrawAndDepositMoneyEntryOutput output;
    /**
     * Copied from the init parameters; selects the TR QR panel over the plain QR panel for code 2,
     * switches page titles and collapses the tab bar.
     */
    public boolean trQrCodeActive;
    private TrQrTransferPanel trQrPanel;
    private WithdrawPanel withdrawPanel;
    private DepositPanel depositPanel;
    private QrTransferPanel qrPanel;
    private PaymentPanel paymentPanel;
    /**
     * Selected operation code: 0 withdraw, 1 deposit, 2 QR transfer, 4 payment; currentPanel()
     * maps any other value to the withdraw panel.
     */
    private int operationType;
    private ParamatikWithdrawAndDepositInitParameters initParameters;
    /**
     * True until the first onPageResume; reported through isFirstRun.
     */
    private boolean firstRun = true;
    /**
     * Set when a scan result arrives and cleared on each tab change; getTrackingPages builds the
     * QR success page only while it is true.
     */
    private boolean qrResultReceived = false;

    // Panel that belongs to the selected operation type
    private BasePanel currentPanel() {
        // Example: operationType 2 with trQrCodeActive true gives trQrPanel, while 3 reaches the
        // final else and gives withdrawPanel.
        if (operationType == 0) {
            return withdrawPanel;
        } else if (operationType == 1) {
            return depositPanel;
        } else if (operationType == 2) {
            if (!trQrCodeActive) {
                return qrPanel;
            } else {
                return trQrPanel;
            }
        } else if (operationType == 4) {
            return paymentPanel;
        } else {
            return withdrawPanel;
        }
    }

    // Type of the entry that owns the given tab; entries whose type gets no tab are skipped
    private int typeAtTab(int position) {
        // Only entries with code 0, 1, 2 or 4 are counted, the same codes createTabViews gives a
        // tab. Example: codes 1, 3, 4 yield tabs 0 and 1, so position 1 returns 4; a position past
        // the last tab returns the current operationType.
        int tab = 0;
        for (int i = 0; i < output.operationType.size(); i++) {
            // Integer.valueOf throws NumberFormatException when a trimmed displayValue is not an
            // integer.
            int type = Integer.valueOf(output.operationType.get(i).displayValue.trim()).intValue();
            if (type == 0 || type == 1 || type == 2 || type == 4) {
                if (tab == position) {
                    return type;
                }
                tab++;
            }
        }
        return operationType;
    }

    // Tab position of the given type; 0 when that type has no tab
    private int tabOfType(int type) {
        // Returns how many tab-owning entries precede the first entry whose code equals type.
        // Example: codes 1, 2, 4 give tabOfType(4) = 2 and tabOfType(2) = 1; a code absent from
        // the list, or a null output or list, gives 0.
        int tab = 0;
        if (output != null && output.operationType != null) {
            for (int i = 0; i < output.operationType.size(); i++) {
                int value = Integer.valueOf(output.operationType.get(i).displayValue.trim()).intValue();
                if (value == type) {
                    return tab;
                }
                if (value == 0 || value == 1 || value == 2 || value == 4) {
                    tab++;
                }
            }
        }
        return 0;
    }

    @Override
    public final boolean shouldCheckSession() {
        return super.shouldCheckSession();
    }

    @Override
    public final void onCreateContent(Bundle bundle) {

        // Saved state means the activity is being recreated; the user is logged out with the
        // NORMAL type, yet content creation still continues below.
        if (bundle != null) {
            logout(LogoutType.NORMAL);
        }

        super.onCreateContent(bundle);
        this.loadingEnabled = false;
        // Panels are built eagerly here with the current output; createTabViews builds only those
        // still null, there with other title resources and, for some, a null output.
        withdrawPanel = new WithdrawPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_paramatik_withdraw_money_entry, null),
                R.string.qr_withdraw_name, this, output);
        depositPanel = new DepositPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_paramatik_deposit_money_entry, null),
                R.string.qr_deposit_name, this, output);
        qrPanel = new QrTransferPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_money_transfer_with_qr, null),
                R.string.qr_money_transfer_name, this, output);
        trQrPanel = new TrQrTransferPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_money_transfer_with_trqr, null),
                R.string.qr_money_transfer_name, this, output);
        paymentPanel = new PaymentPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_paramatik_payment, null),
                R.string.qr_payment_name, this, output);
    }

    @Override
    public final String getPageTitle() {
        // Codes 0 and 1 share the withdrawal titles and 2 and 4 the send-money titles, with
        // trQrCodeActive choosing the TR QR wording; any other code gets the general QR operations
        // title.
        if (operationType == 0 || operationType == 1) {
            if (!trQrCodeActive) {
                return getResources().getString(R.string.quickaction_withdrawal);
            } else {
                return getResources().getString(R.string.activity_title_qr_withdrawal_deposit_in_atm);
            }
        } else if (operationType == 2 || operationType == 4) {
            if (!trQrCodeActive) {
                return getResources().getString(R.string.quickaction_sendmoney);
            } else {
                return getResources().getString(R.string.send_money_with_tr_qr);
            }
        } else {
            return getResources().getString(R.string.activity_title_qr_operations);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared session data
        if (SessionCache.instance == null) {
            SessionCache.instance = new SessionCache();
        }
        SessionCache.instance.data = "";
    }

    @Override
    public final boolean isFirstRun() {
        return firstRun;
    }

    @Override
    public final void onDataReceived(BaseOutputBean outputBean, BaseOutputBean initParams) {
        // Both beans are cast without type checks, so the caller must pass exactly these types;
        // output itself is dereferenced below.
        output = (PublicParamatikWithdrawAndDepositMoneyEntryOutput) outputBean;
        initParameters = (ParamatikWithdrawAndDepositInitParameters) initParams;

        if (initParameters != null) {
            // Without init parameters trQrCodeActive keeps its previous value.
            trQrCodeActive = initParameters.trQrCodeActive;
        }

        // With a null or empty list operationType keeps its prior value, 0 on a fresh activity.
        if (output.operationType != null && output.operationType.size() > 0) {
            boolean foundSelected = false;
            // The loop does not stop at the first selected entry, so when several are selected the
            // last one wins.
            for (int i = 0; i < output.operationType.size(); i++) {
                if (output.operationType.get(i).isSelected()) {
                    foundSelected = true;
                    operationType = Integer.valueOf(output.operationType.get(i).displayValue.trim()).intValue();
                }
            }

            // With no selected entry the first entry's code is used. Example: codes 2, 4 with none
            // selected give 2.
            if (!foundSelected && output.operationType.size() > 0) {
                operationType = Integer.valueOf(output.operationType.get(0).displayValue.trim()).intValue();
            }

            // Init parameters override only a withdraw start: a deep link forces the QR transfer
            // code 2, otherwise the requested code is taken. Example: selected code 0 with
            // fromDeeplink true gives 2; a selected 4 is kept whatever the parameters say.
            if (initParameters != null && operationType == 0) {
                if (initParameters.fromDeeplink) {
                    operationType = 2;
                } else {
                    operationType = initParameters.operationType;
                }
            }
        }
    }

    @Override
    public final void onTabSelected(String title, int viewPagerId) {
        super.onTabSelected(title, viewPagerId);

        if (output != null && output.operationType != null && output.operationType.size() > 0) {
            // The tab position is matched to the entry of output.operationType that owns that tab,
            // skipping types that get no tab.
            operationType = typeAtTab(getSelectedTabPosition());
        }

        // Clearing the flag keeps getTrackingPages from reporting a QR success once the user has
        // changed tabs.
        qrResultReceived = false;
        // The panel is notified after operationType is updated, so currentPanel() already returns
        // the new tab's panel.
        currentPanel().onSelected();

        // Page view tracking runs only when trackPageView returns a non-empty value.
        if (!TextUtils.isEmpty(trackPageView())) {
            trackPageView();
        }
    }

    @Override
    public final String getPageName() {
        // Built as the QR operations name, a separator, then the panel's own name; for the TR QR
        // panel the camera page name replaces the panel name while cameraPage is true, which
        // onPermissionResult sets around its tracking call.
        StringBuilder pageName = new StringBuilder();
        pageName.append(getString(R.string.page_name_qr_operations));
        pageName.append(getResources().getString(R.string.page_name_separator));

        if (currentPanel() instanceof TrQrTransferPanel) {
            if (((TrQrTransferPanel) currentPanel()).cameraPage) {
                pageName.append(getString(R.string.page_name_money_transfer_with_qr_camera));
            } else {
                pageName.append(currentPanel().getPageName());
            }
        } else {
            pageName.append(currentPanel().getPageName());
        }

        return pageName.toString();
    }

    @Override
    public final View[] createTabViews() {
        // Each panel is built here only if still null; otherwise the panels from onCreateContent
        // are reused.
        if (withdrawPanel == null) {
            withdrawPanel = new WithdrawPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_paramatik_withdraw_money_entry, null),
                    R.string.header_tab_withdraw_money, this, output);
        }

        if (depositPanel == null) {
            depositPanel = new DepositPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_paramatik_deposit_money_entry, null),
                    R.string.header_tab_deposit_money, this, null);
        }

        if (!trQrCodeActive) {
            if (qrPanel == null) {
                qrPanel = new QrTransferPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_money_transfer_with_qr, null),
                        R.string.activity_title_money_transfer_with_qr, this, null);
            }
        } else {
            if (trQrPanel == null) {
                trQrPanel = new TrQrTransferPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_money_transfer_with_trqr, null),
                        R.string.activity_title_money_transfer_with_qr, this, null);
            }
        }

        if (paymentPanel == null) {
            paymentPanel = new PaymentPanel((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_public_paramatik_payment, null),
                    R.string.header_tab_withdraw_money, this, output);
        }

        // Wiring runs once per panel and is skipped when the panel's view state reports
        // initialized.
        if (withdrawPanel.getViewState() == null || !withdrawPanel.getViewState().initialized) {
            final WithdrawPanel panel = withdrawPanel;

            // Corporate customer selection is shown unless hidden by preference
            SharedPreferences prefs = panel.activity.getSharedPreferences(PreferenceConfig.preferencesName == null ? "com.solrotro.preferences" : PreferenceConfig.preferencesName, Context.MODE_PRIVATE);

            // The selector is shown only when the HIDE_CORPORATE_ENABLED flag is off and the
            // output has a corporate customer list, and index 0 is then passed to
            // selectCorporateCustomer; the other panels repeat this rule.
            if (!prefs.getBoolean("HIDE_CORPORATE_ENABLED", false) && panel.output.corporateCustomerList != null) {
                panel.corporateSelector.setVisibility(View.VISIBLE);
                panel.corporateSelector.setDataSource(panel.output.corporateCustomerList);
                panel.corporateSelector.setOnClickListener(new WithdrawCorporateClickListener(panel));
                panel.selectCorporateCustomer(null, 0);
            } else {
                panel.corporateSelector.setVisibility(View.GONE);
            }

            panel.accountSelector.setDataSource(panel.output.accountList);
            panel.accountSelector.setOnClickListener(new WithdrawAccountClickListener(panel));
            panel.initViews();
            panel.updateFields();

            // Rules are looked up with the negation of isCorporateSelected, so the corporate
            // choice above must come first; they set the password field's input type and maximum
            // length and go to the continue listener.
            final LoginStorage.PasswordRules passwordRules = LoginStorage
                    .getPasswordRules(panel.activity, !panel.isCorporateSelected());

            panel.passwordView.setInputType(passwordRules.inputType);
            panel.passwordView.setMaxLength(passwordRules.maxLength);

            // flowChanged chooses between the password field and the old-flow view, and the amount
            // field's next-focus target follows whichever is shown.
            if (panel.output.flowChanged) {
                panel.oldFlowView.setVisibility(View.GONE);
                panel.passwordView.setVisibility(View.VISIBLE);
                panel.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, panel.passwordView.getId());
            } else {
                panel.passwordView.setVisibility(View.GONE);
                panel.oldFlowView.setVisibility(View.VISIBLE);
                panel.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, panel.oldFlowView.getId());
            }

            panel.continueButton.setOnClickListener(new WithdrawContinueClickListener(panel, passwordRules));

            String amountText = panel.amountView.getAmountText();
            // Views are refreshed only when the amount already holds non-blank text.
            if (amountText != null && !amountText.trim().equals("")) {
                panel.updateViews();
            }
        }

        if (depositPanel.getViewState() == null || !depositPanel.getViewState().initialized) {
            final DepositPanel panel = this.depositPanel;
            SharedPreferences prefs = panel.activity.getSharedPreferences(PreferenceConfig.preferencesName == null ? "com.solrotro.preferences" : PreferenceConfig.preferencesName, Context.MODE_PRIVATE);

            if (!prefs.getBoolean("HIDE_CORPORATE_ENABLED", false) && panel.output.corporateCustomerList != null) {
                panel.corporateSelector.setVisibility(View.VISIBLE);
                panel.corporateSelector.setDataSource(panel.output.corporateCustomerList);
                panel.corporateSelector.setOnClickListener(new DepositCorporateClickListener(panel));
                panel.selectCorporateCustomer(null, 0);
            } else {
                panel.corporateSelector.setVisibility(View.GONE);
            }

            panel.accountSelector.setDataSource(panel.output.accountList);
            panel.accountSelector.setOnClickListener(new DepositAccountClickListener(panel));
            panel.updateFields();

            final LoginStorage.PasswordRules passwordRules = LoginStorage
                    .getPasswordRules(panel.activity, !panel.isCorporateSelected());

            panel.passwordView.setInputType(passwordRules.inputType);
            panel.passwordView.setMaxLength(passwordRules.maxLength);

            if (panel.output.flowChanged) {
                panel.oldFlowView.setVisibility(View.GONE);
                panel.passwordView.setVisibility(View.VISIBLE);
            } else {
                panel.passwordView.setVisibility(View.GONE);
                panel.oldFlowView.setVisibility(View.VISIBLE);
            }

            panel.continueButton.setOnClickListener(new DepositContinueClickListener(panel, passwordRules));

            // The deposit password starts empty with no error shown.
            panel.passwordView.clear();
            panel.passwordView.hideError();
        }

        // Only one of the two QR panels is wired, the same one the tab loop below adds for code 2.
        if (!trQrCodeActive) {
            if (qrPanel.getViewState() == null || !qrPanel.getViewState().initialized) {
                final QrTransferPanel panel = qrPanel;
                panel.scanView.setVisibility(View.VISIBLE);
                panel.initViews();
                panel.continueButton.setOnClickListener(new QrContinueClickListener(panel));

                SharedPreferences prefs = panel.activity.getSharedPreferences(PreferenceConfig.preferencesName == null ? "com.solrotro.preferences" : PreferenceConfig.preferencesName, Context.MODE_PRIVATE);

                if (!prefs.getBoolean("HIDE_CORPORATE_ENABLED", false) && panel.output.corporateCustomerList != null) {
                    panel.corporateSelector.setVisibility(View.VISIBLE);
                    panel.corporateSelector.setDataSource(panel.output.corporateCustomerList);
                    panel.corporateSelector.setOnClickListener(new QrCorporateClickListener(panel));
                    panel.selectCorporateCustomer(null, 0);
                } else {
                    panel.corporateSelector.setVisibility(View.GONE);
                }
            }
        } else {
            if (trQrPanel.getViewState() == null || !trQrPanel.getViewState().initialized) {
                final TrQrTransferPanel panel = trQrPanel;
                panel.scanView.setVisibility(View.VISIBLE);
                panel.updateViews();
                panel.continueButton.setOnClickListener(new TrQrContinueClickListener(panel));

                SharedPreferences prefs = panel.activity.getSharedPreferences(PreferenceConfig.preferencesName == null ? "com.solrotro.preferences" : PreferenceConfig.preferencesName, Context.MODE_PRIVATE);

                if (!prefs.getBoolean("HIDE_CORPORATE_ENABLED", false) && panel.output.corporateCustomerList != null) {
                    panel.corporateSelector.setVisibility(View.VISIBLE);
                    panel.corporateSelector.setDataSource(panel.output.corporateCustomerList);
                    panel.corporateSelector.setOnClickListener(new TrQrCorporateClickListener(panel));
                    panel.selectCorporateCustomer(null, 0);
                } else {
                    panel.corporateSelector.setVisibility(View.GONE);
                }
            }
        }

        if (paymentPanel.getViewState() == null || !paymentPanel.getViewState().initialized) {
            final PaymentPanel panel = this.paymentPanel;

            SharedPreferences prefs = panel.activity.getSharedPreferences(PreferenceConfig.preferencesName == null ? "com.solrotro.preferences" : PreferenceConfig.preferencesName, Context.MODE_PRIVATE);

            if (!prefs.getBoolean("HIDE_CORPORATE_ENABLED", false) && panel.output.corporateCustomerList != null) {
                panel.corporateSelector.setVisibility(View.VISIBLE);
                panel.corporateSelector.setDataSource(panel.output.corporateCustomerList);
                panel.corporateSelector.setOnClickListener(new PaymentCorporateClickListener(panel));
                panel.selectCorporateCustomer(null, 0);
            } else {
                panel.corporateSelector.setVisibility(View.GONE);
            }
        }

        // Views are added in list order, so each view's array index is its tab position; codes
        // other than 0, 1, 2 and 4 get neither view nor title, the same skip rule typeAtTab and
        // tabOfType follow.
        List<View> list = new ArrayList<>();

        if (output.operationType != null && output.operationType.size() > 0) {
            for (int i = 0; i < output.operationType.size(); i++) {
                if (Integer.valueOf(output.operationType.get(i).displayValue.trim()).intValue() == 0) {
                    list.add(withdrawPanel.contentView);
                    addTabTitle(output.operationType.get(i).displayName);
                } else if (Integer.valueOf(output.operationType.get(i).displayValue.trim()).intValue() == 1) {
                    list.add(depositPanel.contentView);
                    addTabTitle(output.operationType.get(i).displayName);
                } else if (Integer.valueOf(output.operationType.get(i).displayValue.trim()).intValue() == 2) {
                    if (!trQrCodeActive) {
                        list.add(qrPanel.contentView);
                        addTabTitle(output.operationType.get(i).displayName);
                    } else {
                        list.add(trQrPanel.contentView);
                        // The tab bar is collapsed for the TR QR transfer
                        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
                        // Zero height and width make the bar take no space, while the title is
                        // still added so tab positions stay aligned with the view list.
                        lp.height = 0;
                        lp.width = 0;
                        tabLayout.setLayoutParams(lp);
                        addTabTitle(output.operationType.get(i).displayName);
                    }
                } else if (Integer.valueOf(output.operationType.get(i).displayValue.trim()).intValue() == 4) {
                    list.add(paymentPanel.contentView);
                    addTabTitle(output.operationType.get(i).displayName);
                }
            }
        }

        tabLayout.setBackgroundColor(ResourceUtils.getColor(this, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ResourceUtils.getColor(this, R.color.greenQuinary));
        tabLayout.setTabTextColors(ResourceUtils.getColor(this, R.color.textSecondary), ResourceUtils.getColor(this, R.color.greenQuinary));
        setTabsVisible(true);

        tabLayout.setTabMode(1);

        return list.toArray(new View[list.size()]);
    }

    @Override
    public final ActionConfig getActionConfig() {
        // Action config and click listener come from the panel of the current operationType, so
        // they change with the selected tab.
        return currentPanel().getActionConfig();
    }

    @Override
    public final View.OnClickListener getActionClickListener() {
        return new PanelActionClickListener(currentPanel());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Used when the languagePref preference is missing or empty.
        String defaultLanguage = "tr";

        // Request code 1903 with result -1, the value of Activity.RESULT_OK, carries a plain QR
        // scan under the QR_ENTRY_OUTPUT extra and fills qrPanel.
        if (i == 1903 && i2 == -1) {
            MoneyTransferWithQREntryMobileOutput moneyTransferWithQREntryOutput = (MoneyTransferWithQREntryMobileOutput) intent.getParcelableExtra("QR_ENTRY_OUTPUT");
            qrResultReceived = true;
            QrTransferPanel panel = qrPanel;
            panel.qrScanned = true;
            panel.qrOutput = moneyTransferWithQREntryOutput;
            panel.receiverView.setValueText(panel.qrOutput.customerName);
            panel.receiverView.setLabelTextColorToDisabled();
            panel.continueButton.setVisibility(View.VISIBLE);
            panel.dateView.setVisibility(View.VISIBLE);

            // Without server time this branch passes a null calendar to the date view, while the
            // TR QR branch falls back to the device calendar.
            Calendar calendar = !ServerTime.isNotSet() ? ServerTime.getInstance().getCalendar() : null;
            SharedPreferences prefs = panel.activity.getSharedPreferences(PreferenceConfig.preferencesName == null ? "com.solrotro.preferences" : PreferenceConfig.preferencesName, Context.MODE_PRIVATE);
            String language = prefs.getString("languagePref", null);
            // Locale comes from languagePref, or is tr when that preference is unset or empty.
            panel.dateView.init(panel.activity, calendar, new Locale(!TextUtils.isEmpty(language) ? language : defaultLanguage));
            panel.dateView.setText(panel.qrOutput.processDate);
            panel.dateView.setAfterValidateCalledListener(new QrDateValidatedListener(panel));

            // QR mode is switched on first, then fields and views are refreshed from the scanned
            // output.
            panel.setQrMode(true);
            panel.refreshFields();
            panel.updateViews();
            // Both option checks start unchecked, only the primary one is shown, and the panel
            // itself listens to both.
            panel.primaryOptionCheck.setChecked(false);
            panel.secondaryOptionCheck.setChecked(false);
            panel.secondaryOptionCheck.setVisibility(View.GONE);
            panel.primaryOptionCheck.setVisibility(View.VISIBLE);
            panel.optionInputView.clear();
            panel.optionInputView.setVisibility(View.GONE);
            panel.primaryOptionCheck.resetState();
            panel.primaryOptionCheck.setOnCheckedChangeListener(panel);
            panel.secondaryOptionCheck.setOnCheckedChangeListener(panel);
            panel.descriptionView.clear();
            panel.descriptionView.setVisibility(View.VISIBLE);
            // The description is limited to 35 characters; IME option 6 equals
            // EditorInfo.IME_ACTION_DONE.
            panel.descriptionView.setMaxLength(35);
            panel.descriptionView.setImeOptions(6);

            // Unless the password is skipped, it is cleared, shown and given required and length
            // validators built from the current login password rules, both using one message.
            if (!panel.skipPassword) {
                panel.passwordView.clear();
                panel.passwordView.setVisibility(View.VISIBLE);
                LoginStorage.PasswordRules passwordRules = LoginStorage.getPasswordRules(panel.activity, !panel.isCorporateSelected());
                panel.passwordView.setInputType(passwordRules.inputType);
                panel.passwordView.setMaxLength(passwordRules.maxLength);
                String passwordMessage = panel.activity.getResources().getString(R.string.public_paramatik_password_validation_message);
                panel.passwordView.addValidator(new PasswordRequiredValidator(passwordMessage));
                panel.passwordView.addValidator(new PasswordLengthValidator(passwordRules.minLength, passwordRules.maxLength, passwordMessage));
            }

            // Code 2 and its tab are selected after the panel is filled so currentPanel() returns
            // that panel; the early return skips the generic delegation at the end.
            operationType = 2;
            selectTab(tabOfType(2));

            if (!TextUtils.isEmpty(trackPageView())) {
                trackPageView();
            }

            return;
        }

        // Request code 1906 carries a TR QR scan under the same extra key and fills trQrPanel.
        if (i == 1906 && i2 == -1) {
            MoneyTransferWithTrQrEntryMobileOutput moneyTransferWithTrQrEntryOutput = (MoneyTransferWithTrQrEntryMobileOutput) intent.getParcelableExtra("QR_ENTRY_OUTPUT");
            qrResultReceived = true;
            TrQrTransferPanel panel = trQrPanel;
            panel.qrScanned = true;
            panel.qrOutput = moneyTransferWithTrQrEntryOutput;
            panel.receiverView.setValueText(panel.qrOutput.getReceiverNameSurnameFormatted());
            panel.receiverView.setLabelTextColorToDisabled();
            panel.ibanView.setVisibility(View.VISIBLE);
            panel.ibanView.setValueText(panel.qrOutput.getIbanFormatted());

            // A non-zero amount left from earlier input is reset before the new QR data is
            // applied.
            if (BigDecimal.ZERO.compareTo(panel.amountView.getAmount()) != 0) {
                panel.amountView.reset();
            }

            panel.refreshFields();
            panel.dateView.reset();
            // After the date reset the validation listener, when present, is told the value
            // changed.
            ViewWithErrorView.ValidationListener validationListener = panel.dateView.validationListener;
            if (validationListener != null) {
                validationListener.notifyChanged();
            }
            panel.continueButton.setVisibility(View.VISIBLE);
            panel.dateView.setVisibility(View.VISIBLE);

            // Here a missing server time falls back to the device calendar.
            Calendar calendar = !ServerTime.isNotSet() ? ServerTime.getInstance().getCalendar() : Calendar.getInstance();
            SharedPreferences prefs = panel.activity.getSharedPreferences(PreferenceConfig.preferencesName == null ? "com.solrotro.preferences" : PreferenceConfig.preferencesName, Context.MODE_PRIVATE);
            String language = prefs.getString("languagePref", null);
            panel.dateView.init(panel.activity, calendar, new Locale(!TextUtils.isEmpty(language) ? language : defaultLanguage));
            panel.dateView.setText(panel.qrOutput.getProcessDate());
            panel.dateView.setSelectable(false);

            // Fast operations keep the QR date fixed; other transfers let the user pick the date.
            if (panel.qrOutput.getFastOperation()) {
                panel.dateView.setSelectable(false);
            } else {
                panel.dateView.setSelectable(true);
            }

            panel.refreshFields();
            panel.dateView.setAfterValidateCalledListener(new TrQrDateValidatedListener(panel));
            panel.initAmountViews();

            // A non-null, non-zero QR amount is prefilled into amountView when the password is
            // skipped, otherwise into secondaryAmountView. Example: a QR amount of 0 leaves both
            // fields unchanged.
            if (panel.skipPassword) {
                if (panel.qrOutput != null && panel.qrOutput.getTransferAmount() != null
                        && BigDecimal.ZERO.compareTo(panel.qrOutput.getTransferAmount()) != 0) {
                    panel.amountView.setAmount(panel.qrOutput.getTransferAmount());
                }
            } else {
                if (panel.qrOutput != null && panel.qrOutput.getTransferAmount() != null
                        && BigDecimal.ZERO.compareTo(panel.qrOutput.getTransferAmount()) != 0) {
                    panel.secondaryAmountView.setAmount(panel.qrOutput.getTransferAmount());
                }
            }

            panel.initSenderViews();

            // The fast info box shows only when fastOpen and fastOperation are both true and an
            // info text exists; the text is parsed as HTML.
            if (panel.qrOutput.getFastOpen() && panel.qrOutput.getFastOperation()
                    && panel.qrOutput.getFastInfoText() != null) {
                panel.fastInfoContainer.setVisibility(View.VISIBLE);
                panel.fastInfoText.setText(Html.fromHtml(panel.qrOutput.getFastInfoText()));
            } else {
                panel.fastInfoContainer.setVisibility(View.GONE);
            }

            panel.senderAccountView.setAccountCardContainer(panel.qrOutput.getAccountContainer());

            // For fast operations the sender account must be chosen and must not be prepaid; the
            // field is reset after its validators are added.
            if (panel.qrOutput.getFastOperation()) {
                panel.senderAccountView.addValidator(new RequiredFieldValidator(panel.activity.getString(R.string.money_transfer_list_base_required_condition)));
                panel.senderAccountView.addValidator(new NonPrepaidAccountValidator(panel.activity.getString(R.string.ptuxnew_non_prepaid)));
                panel.senderAccountView.reset();
            }

            panel.resetOptions();
            panel.primaryOptionCheck.setChecked(false);
            panel.secondaryOptionCheck.setChecked(false);
            panel.secondaryOptionCheck.setVisibility(View.GONE);
            panel.optionInputView.clear();
            panel.optionInputView.setVisibility(View.GONE);
            panel.primaryOptionCheck.resetState();
            panel.primaryOptionCheck.setOnCheckedChangeListener(panel);
            panel.secondaryOptionCheck.setOnCheckedChangeListener(panel);
            panel.descriptionView.clear();
            panel.descriptionView.setVisibility(View.VISIBLE);
            panel.descriptionView.setMaxLength(35);
            panel.descriptionView.setImeOptions(6);
            // Unlike the plain QR branch, the description label switches to the optional wording.
            panel.descriptionView.setLabelText(panel.activity.getResources().getString(R.string.description_for_optional));

            if (!panel.skipPassword) {
                panel.passwordView.clear();
                panel.passwordView.setVisibility(View.VISIBLE);
                LoginStorage.PasswordRules passwordRules = LoginStorage.getPasswordRules(panel.activity, !panel.isCorporateSelected());
                panel.passwordView.setInputType(passwordRules.inputType);
                panel.passwordView.setMaxLength(passwordRules.maxLength);
                String passwordMessage = panel.activity.getResources().getString(R.string.public_paramatik_password_validation_message);
                panel.passwordView.addValidator(new PasswordRequiredValidator(passwordMessage));
                panel.passwordView.addValidator(new PasswordLengthValidator(passwordRules.minLength, passwordRules.maxLength, passwordMessage));
            }

            // The tax number field is shown only for fast operations, while its length validator
            // is added either way; IME option 5 equals EditorInfo.IME_ACTION_NEXT.
            if (panel.qrOutput.getFastOperation()) {
                panel.taxNumberView.setVisibility(View.VISIBLE);
            } else {
                panel.taxNumberView.setVisibility(View.GONE);
            }

            panel.taxNumberView.setImeOptions(5);
            panel.taxNumberView.addValidator(new TaxNumberLengthValidator(panel.activity.getString(R.string.eft_receiver_taxno_tckn_length_err)));

            operationType = 2;
            selectTab(tabOfType(2));

            if (!TextUtils.isEmpty(trackPageView())) {
                trackPageView();
            }

            return;
        }

        // Any other request code or result goes to the panel of the current operationType.
        currentPanel().onActivityResult(i, i2);
    }

    @Override
    public final void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);
        BasePanel panel = currentPanel();
        // When flowChanged, focus moves to the password field through a runnable posted 50 ms
        // later; a throwable from posting is logged under the panel's class name rather than
        // propagated.
        if (panel.output.flowChanged) {
            try {
                panel.passwordView.postDelayed(new PasswordFocusRunnable(panel), 50L);
            } catch (Throwable e) {
                GBLogger.write(panel.getClass().getSimpleName(), "PasswordView requestFocus failed! " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPageResume() {
        if (locationListener != null) {
            locationListener.resume();
        }

        // Drops to false on the first resume, so isFirstRun is true only before it.
        if (firstRun) {
            firstRun = false;
        }

        // Selects the tab whose type matches operationType. It stays on tab 0 when there is no match
        // or no list.
        selectTab(tabOfType(operationType));
    }

    @Override
    public final void onPagePause() {
        if (locationListener != null) {
            locationListener.pause();
        }

        // The current panel receives its own pause callback after location updates pause.
        if (currentPanel() != null) {
            currentPanel().onPause();
        }
    }

    @Override
    public final void onPageStop() {
        if (locationListener != null) {
            locationListener.stop();
        }
    }

    @Override
    public final int getPermissionErrorMessage(int i) {
        BasePanel panel = currentPanel();
        // Request code 111 maps to the location-settings message; every other code, 101 included,
        // maps to the camera error message.
        return 101 != i && 111 == i ? R.string.qr_location_permission_forward_settings_msg : R.string.qr_code_camera_error;
    }

    @Override
    public final void onPermissionResult(int requestCode, boolean isAllPermissionsGranted) {

        // For code 2 with all permissions granted, the scanner page opens instead of the continue
        // click below; cameraPage is true only around the tracking call, so getPageName reports
        // the camera page name for it.
        if (operationType == 2 && isAllPermissionsGranted) {

            ((TrQrTransferPanel) currentPanel()).cameraPage = true;
            if (!TextUtils.isEmpty(trackPageView())) {
                trackPageView();
            }
            ((TrQrTransferPanel) currentPanel()).cameraPage = false;

            TRQRScannerPageInitializationParameters pageInitializationParamsQr = new TRQRScannerPageInitializationParameters();
            pageInitializationParamsQr.isPublic = true;
            // The TR QR scanner route opens as a public page through a weak reference to this
            // activity.
            new PageNavigator(new WeakReference<>(this))
                    .navigate("cs//trqrcode/scanner", pageInitializationParamsQr, true);

            return;
        }

        BasePanel panel = currentPanel();

        // Once request code 101 or 111 is fully granted, the current panel's continue button is
        // clicked again in code.
        if ((101 == requestCode || 111 == requestCode) && isAllPermissionsGranted) {
            panel.continueButton.performClick();
        }
    }

    @Override
    public final void onAccountSelected(AccountSelectorView view, Object saveInstance, int onClickIndex, Object aboutProductSocialMedia, List<Integer> integers) {
        // Account selections are forwarded unchanged to the current panel.
        currentPanel().onAccountSelected(view, saveInstance, onClickIndex, aboutProductSocialMedia, integers);
    }

    @Override
    public final Context getListenerContext() {
        return this;
    }

    @Override
    public final SingleAccountInfo getSelectedAccountInfo() {
        return currentPanel().getSelectedAccountInfo();
    }

    @Override
    public final void onLocationUpdated(Location location) {

    }

    @Override
    public final void refresh() {
        // The base refresh runs before the current panel refreshes its own content.
        super.refresh();

        currentPanel().refresh();

    }

    @Override
    public final boolean hasOptionsMenu() {
        return false;
    }

    @Override
    public final boolean isPublicPage() {
        return true;
    }

    @Override
    public final HeaderConfig getHeaderConfig() {
        return null;
    }

    @Override
    public final boolean isLocationRequired() {
        return true;
    }

    @Override
    public final boolean isPermissionCheckEnabled() {
        return true;
    }

    @Override
    public final View getFooterView() {
        return null;
    }

    @Override
    public final boolean hasTabs() {
        return true;
    }

    @Override
    public final List<TrackingPage> getTrackingPages() {
        List<TrackingPage> trackingDataList = null;
        // Tracking data exists only for code 2 after a scan result since the last tab change;
        // otherwise null is returned, not an empty list.
        if (operationType == 2 && qrResultReceived) {
            if (!trQrCodeActive) {
                if (qrPanel != null) {
                    // Missing views give empty strings, and currency is filled only when the
                    // selected sender data is a TransAccountMobileOutput.
                    String date = qrPanel.dateView != null ? qrPanel.dateView.getValue() : "";
                    String amount = qrPanel.amountView != null && qrPanel.amountView.getAmount() != null ? qrPanel.amountView.getAmount().toPlainString() : "";
                    String currencyType = "";
                    if (qrPanel.senderAccountView != null && qrPanel.senderAccountView.getSelectedData() != null) {
                        Object account = qrPanel.senderAccountView.getSelectedData();
                        if (account instanceof TransAccountMobileOutput) {
                            currencyType = ((TransAccountMobileOutput) account).currency;
                        }
                    }
                    // The first entry carries amount and payment date under the list name; the
                    // second carries the currency type.
                    TrackingEntry.Builder entry1Builder = new TrackingEntry.Builder();
                    entry1Builder.name = Value.Custom.LIST_1.getName();
                    TrackingEntry.Builder amountEntryBuilder = entry1Builder.put(Value.Custom.AMOUNT.getName(), amount);
                    TrackingEntry.Builder dateEntryBuilder = amountEntryBuilder.put(Value.Custom.PAYMENT_DATE.getName(), date);
                    TrackingEntry amountEntry = new TrackingEntry(dateEntryBuilder);
                    TrackingEntry.Builder entry2Builder = new TrackingEntry.Builder();
                    entry2Builder.name = Value.Evar.CURRENCY_TYPE.getName();
                    entry2Builder.value = currencyType;
                    TrackingEntry currencyEntry = new TrackingEntry(entry2Builder);
                    TrackingPage trackingPage = new TrackingPage("cs//moneytransfers/qr/ok");
                    // Each entry's tracking key is the page name joined directly to the entry
                    // name.
                    amountEntry.trackingKey = trackingPage.pageName + amountEntry.name;
                    trackingPage.entries.add(amountEntry);
                    currencyEntry.trackingKey = trackingPage.pageName + currencyEntry.name;
                    trackingPage.entries.add(currencyEntry);

                    // Wrapped in an immutable single-element list.
                    trackingDataList = Collections.singletonList(trackingPage);
                }
            } else {
                // The TR QR branch builds the same page and entries from trQrPanel's fields.
                if (trQrPanel != null) {
                    String date = trQrPanel.dateView != null ? trQrPanel.dateView.getValue() : "";
                    String amount = trQrPanel.amountView != null && trQrPanel.amountView.getAmount() != null ? trQrPanel.amountView.getAmount().toPlainString() : "";
                    String currencyType = "";
                    if (trQrPanel.senderAccountView != null && trQrPanel.senderAccountView.getSelectedData() != null) {
                        Object account = trQrPanel.senderAccountView.getSelectedData();
                        if (account instanceof TransAccountMobileOutput) {
                            currencyType = ((TransAccountMobileOutput) account).currency;
                        }
                    }
                    TrackingEntry.Builder entry1Builder = new TrackingEntry.Builder();
                    entry1Builder.name = Value.Custom.LIST_1.getName();
                    TrackingEntry.Builder amountEntryBuilder = entry1Builder.put(Value.Custom.AMOUNT.getName(), amount);
                    TrackingEntry.Builder dateEntryBuilder = amountEntryBuilder.put(Value.Custom.PAYMENT_DATE.getName(), date);
                    TrackingEntry amountEntry = new TrackingEntry(dateEntryBuilder);
                    TrackingEntry.Builder entry2Builder = new TrackingEntry.Builder();
                    entry2Builder.name = Value.Evar.CURRENCY_TYPE.getName();
                    entry2Builder.value = currencyType;
                    TrackingEntry currencyEntry = new TrackingEntry(entry2Builder);
                    TrackingPage trackingPage = new TrackingPage("cs//moneytransfers/qr/ok");
                    amountEntry.trackingKey = trackingPage.pageName + amountEntry.name;
                    trackingPage.entries.add(amountEntry);
                    currencyEntry.trackingKey = trackingPage.pageName + currencyEntry.name;
                    trackingPage.entries.add(currencyEntry);

                    trackingDataList = Collections.singletonList(trackingPage);
                }
            }
        }
        return trackingDataList;
    }
}
