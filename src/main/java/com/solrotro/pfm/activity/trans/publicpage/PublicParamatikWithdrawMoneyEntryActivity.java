/*
 * Runs a cash-withdrawal entry form: an account or card selector, an amount field, and either a
 * PIN or a password field, chosen by output.flowChanged. The withdraw button validates the form,
 * builds a secret string and passes it, with an environment-specific key, to doEncrypt in a hidden
 * WebView page. The page answers through alert(), and onJsAlert wraps that ciphertext with the
 * chosen account or card, the amount, the last location and the quick-withdrawal flag into a
 * confirm request. A successful reply opens the confirm page, either directly or after a
 * confirmation dialog and an approval call; some error IDs first reset the PIN or password. All of
 * this reads the output that applySavedData stores, and the location listener follows the page
 * lifecycle.
 */
package com.solrotro.pfm.activity.trans.publicpage;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.PublicAccountCardSelectionInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PinView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.paramatik.PublicParamatikWithdrawMoneyConfirmInput;
import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawMoneyConfirmOutput;
import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawMoneyEntryOutput;
import com.solrotro.pfm.output.publicpage.PublicTransAccountOutput;
import com.solrotro.pfm.output.publicpage.PublicTransCardOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.CardSelectionKeys;
import app.core.PublicParamatikWithdrawMoneyConfirmApprovalBinding;
import app.core.DivisibleByValidator;
import app.core.EmptyStateModel;
import app.core.FileNameHelper;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.NumberFormatter;
import app.core.PhoneDialer;
import app.core.PublicQrScanExtras;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.ValueRangeValidator;
import app.core.Validator;

/**
 * Implements LocationUpdateListener so LocationListenerImpl can call back into this screen;
 * onJsAlert reads the last location on demand rather than through the callback.
 */
public class PublicParamatikWithdrawMoneyEntryActivity extends BaseTransactionActivity implements LocationListenerImpl.LocationUpdateListener {
    private static String saveDataKey = PublicParamatikWithdrawMoneyEntryActivity.class.getName() + "SAVE_DATA_KEY";
    AmountView amountView;
    private SelectorView accountSelector;
    private ViewGroup contentView;
    /**
     * Server data for the page, set by applySavedData and read by getContentConfig,
     * createContentView and the click handlers, so it must be assigned before any of them run.
     */
    PublicParamatikWithdrawMoneyEntryOutput output;
    LocationListenerImpl locationListener;
    /**
     * Only one of cardOutput and accountOutput is meant to describe the current choice; onJsAlert
     * sends the account when accountOutput is non-null and falls back to the card otherwise.
     */
    PublicTransCardOutput cardOutput;
    PublicTransAccountOutput accountOutput;
    CheckBoxErrorView saveAsQuickCheckBox;
    PinView pinView;
    SimpleInputView passwordView;
    WebView webView;
    /**
     * Holds the dial-failure error dialog so a later failure can dismiss the one still showing
     * before it creates a new one.
     */
    GTDialog dialog;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypePublicQRWithdrawMoney;
    }

    @Override
    public final boolean isSubmitButtonHidden() {
        // Returns true so the base submit button is hidden; submission goes through
        // withdraw_now_button, set up in createContentView.
        return true;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Returns null when no warning is flagged; otherwise builds an EmptyStateModel from the
        // warning text, the routing flag, and an icon and button label picked by warningType.
        // warningType must be non-null here, since equals is called on it.
        if (this.output.showWarning) {
            String string = this.output.warningText;
            boolean z = this.output.hasRouting;
            String string2 = "";
            int i = 0;
            boolean z2 = false;
            // T and S share one icon and label. K uses the fixed "Support Line" label, and H and B
            // use resource labels; these three set specialWarning. Any other code leaves the icon
            // at 0, the label empty and specialWarning false.
            if (this.output.warningType.equals("T") || this.output.warningType.equals("S")) {
                i = 2130838263;
                string2 = getResources().getString(2131104960);
            } else if (this.output.warningType.equals("K")) {
                i = 2130837576;
                string2 = "Support Line";
                z2 = true;
            } else if (this.output.warningType.equals("H")) {
                int i2 = 2130837579;
                String string3 = getResources().getString(2131102315);
                z2 = true;
                i = i2;
                string2 = string3;
            } else if (this.output.warningType.equals("B")) {
                i = 2130837657;
                string2 = getResources().getString(2131100642);
                z2 = true;
            }
            // The third argument is a fixed image resource used for every warning type; the first
            // is always true on this path.
            EmptyStateModel emptyStateModel = new EmptyStateModel(this.output.showWarning, string, 2130838261, z, i, string2);
            emptyStateModel.specialWarning = z2;
            return emptyStateModel;
        }
        return null;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Maps warningType to a deep link: T or S opens notification settings, H the transaction
        // hub, B cards. K, or any code not listed, leaves str empty and shows the support-call
        // dialog instead, so "X" would also reach the dialog.
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String str = "";
                if (PublicParamatikWithdrawMoneyEntryActivity.this.output.warningType.equals("T") || PublicParamatikWithdrawMoneyEntryActivity.this.output.warningType.equals("S")) {
                    str = "cs//settings/notification";
                } else if (!PublicParamatikWithdrawMoneyEntryActivity.this.output.warningType.equals("K")) {
                    if (PublicParamatikWithdrawMoneyEntryActivity.this.output.warningType.equals("H")) {
                        str = "cs//transactionhubview";
                    } else if (PublicParamatikWithdrawMoneyEntryActivity.this.output.warningType.equals("B")) {
                        str = "cs//crds";
                    }
                }
                if (str.equals("")) {
                    // The message resource is formatted with the display form of the support
                    // number, while the dialer below gets the same number in international form.
                    GTDialog dialog = GTDialog.newInstanceWithButtons("Support Line", PublicParamatikWithdrawMoneyEntryActivity.this.getResources().getString(2131100532, "0 800 555 0 100"), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, PublicParamatikWithdrawMoneyEntryActivity.this.getResources().getString(2131105721), PublicParamatikWithdrawMoneyEntryActivity.this.getResources().getString(2131103004));
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int i) {
                            // Only button code -1 starts a call; any other button just closes the
                            // dialog.
                            if (-1 == i) {
                                // Dialing can throw, for example when no app can place the call;
                                // the catch swaps in an error dialog, first dismissing a previous
                                // one held in this.dialog.
                                try {
                                    PhoneDialer.dial(PublicParamatikWithdrawMoneyEntryActivity.this, "+908005550100");
                                } catch (Exception e) {
                                    if (PublicParamatikWithdrawMoneyEntryActivity.this.dialog != null && PublicParamatikWithdrawMoneyEntryActivity.this.dialog.getShowsDialog()) {
                                        PublicParamatikWithdrawMoneyEntryActivity.this.dialog.dismiss();
                                    }
                                    PublicParamatikWithdrawMoneyEntryActivity.this.dialog = GTDialog.newInstance(PublicParamatikWithdrawMoneyEntryActivity.this.getResources().getString(2131101455), PublicParamatikWithdrawMoneyEntryActivity.this.getResources().getString(2131101719), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                                    PublicParamatikWithdrawMoneyEntryActivity.this.dialog.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public final void onButtonClick(int i) {
                                            PublicParamatikWithdrawMoneyEntryActivity.this.dialog.dismiss();
                                        }
                                    };
                                    // Shown only while the activity is not STOPPED, and show
                                    // failures are swallowed so a dialog problem cannot crash the
                                    // click.
                                    if (PublicParamatikWithdrawMoneyEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                                        try {
                                            PublicParamatikWithdrawMoneyEntryActivity.this.dialog.show(PublicParamatikWithdrawMoneyEntryActivity.this.getSupportFragmentManager(), "FIND_GARANTI_ERROR");
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                }
                            }
                        }
                    };
                    // Unlike the error dialog, this one lives in a local variable, so it is not
                    // tracked in the dialog field.
                    if (PublicParamatikWithdrawMoneyEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        try {
                            dialog.show(PublicParamatikWithdrawMoneyEntryActivity.this.getSupportFragmentManager(), "CALL_ACCOUNT_MANAGER_DIALOG");
                        } catch (Throwable ignored) {
                        }
                        return;
                    }
                    return;
                }
                // Reached only when a deep link was chosen above; it opens in personal login mode
                // with default navigation.
                NavigationUtils.navigate(str, PublicParamatikWithdrawMoneyEntryActivity.this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
            }
        };
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        // Clears logonRequired as soon as the bundle is ready, before the layout is built.
        this.logonRequired = false;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // In the password flow the field's focus request is posted with a 50 ms delay, so it runs
        // after the view has been laid out. This relies on passwordView already being set by
        // createContentView; any failure is ignored.
        if (this.output.flowChanged) {
            try {
                passwordView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        passwordView.getInputField().requestFocus();
                    }
                }, 50);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent; the base activity receives the returned view.
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_public_paramatik_withdraw_money_entry, null, false);
        this.accountSelector = (SelectorView) this.contentView.findViewById(R.id.qr_withdraw_money_accountSelector);
        // The selector's data source is the account list only; cards become reachable through the
        // selection page opened on click.
        this.accountSelector.setDataSource(this.output.accountList);
        // Opens the account-and-card selection page with both lists. The choice comes back through
        // onActivityResult, which reads the picked item and index from SessionStore.
        this.accountSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PublicAccountCardSelectionInitializationParameters publicAccountCardSelectionInitializationParameters = new PublicAccountCardSelectionInitializationParameters();
                publicAccountCardSelectionInitializationParameters.accountList = PublicParamatikWithdrawMoneyEntryActivity.this.output.accountList;
                publicAccountCardSelectionInitializationParameters.cardList = PublicParamatikWithdrawMoneyEntryActivity.this.output.cardList;
                publicAccountCardSelectionInitializationParameters.headerTitle = PublicParamatikWithdrawMoneyEntryActivity.this.getResources().getString(2131104615);
                new AccountDetailNavigator(new WeakReference(PublicParamatikWithdrawMoneyEntryActivity.this)).navigateToPage("cs//publicpage/accountcardselection", null, publicAccountCardSelectionInitializationParameters, NavigationTarget.findRequestCode("cs//publicpage/accountcardselection"));
            }
        });
        // Applies the server's preselection. Neither loop stops early, so when several items are
        // flagged the last one wins. Cards are checked after accounts, so a flagged card writes
        // the selector's lines and index last.
        List<PublicTransAccountOutput> list = this.output.accountList;
        List<PublicTransCardOutput> list2 = this.output.cardList;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    this.accountOutput = list.get(i);
                    this.accountSelector.setSelectedIndex(i);
                    this.accountSelector.setDataObject(this.accountOutput);
                    updateAccountLines();
                }
            }
        }
        if (list2 != null && list2.size() > 0) {
            for (int i2 = 0; i2 < list2.size(); i2++) {
                if (list2.get(i2).isSelected()) {
                    this.cardOutput = list2.get(i2);
                    this.accountSelector.setSelectedIndex(i2);
                    this.accountSelector.setDataObject(this.cardOutput);
                    updateCardLines();
                }
            }
        }
        this.amountView = (AmountView) this.contentView.findViewById(R.id.qr_withdraw_money_amountview);
        if (this.amountView.validators == null) {
            this.amountView.validators = new ArrayList<>();
        }
        // Validators run in the order added: this message validator first, then the range and
        // divisibility validators appended at the end of this method.
        this.amountView.validators.add(new Validator(getResources().getString(2131102808)));
        this.amountView.setCurrency("TL");
        // Prefills only a positive saved amount; a null, zero or negative recordAmount leaves the
        // field empty.
        if (!(this.output.recordAmount == null || this.output.recordAmount.compareTo(BigDecimal.ZERO) <= 0)) {
            this.amountView.setAmount(this.output.recordAmount);
        }
        this.pinView = (PinView) this.contentView.findViewById(R.id.qr_withdraw_money_pinView);
        this.passwordView = (SimpleInputView) this.contentView.findViewById(R.id.qr_withdraw_money_passwordView);
        // Shows exactly one secret field and points the amount field's next-focus at it, so moving
        // on from the amount goes straight to the PIN or the password.
        if (this.output.flowChanged) {
            this.pinView.setVisibility(View.GONE);
            this.passwordView.setVisibility(View.VISIBLE);
            this.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, this.passwordView.getId());
        } else {
            this.passwordView.setVisibility(View.GONE);
            this.pinView.setVisibility(View.VISIBLE);
            this.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, this.pinView.getId());
        }
        // Created here and driven by onPageResume, onPagePause and onPageDestroy; onJsAlert reads
        // its last location when a request is built.
        this.locationListener = new LocationListenerImpl(this, 10000L, 500.0f);
        this.saveAsQuickCheckBox = (CheckBoxErrorView) this.contentView.findViewById(R.id.save_as_quick_withdrawal_checkbox);
        // Starts checked, so the request carries "Y" unless the user unticks it.
        this.saveAsQuickCheckBox.setChecked(true);
        ((Button) this.contentView.findViewById(R.id.withdraw_now_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String data;
                String key;
                // Nothing is encrypted or sent unless validateForm returns true.
                if (PublicParamatikWithdrawMoneyEntryActivity.this.validateForm()) {
                    // Password flow example: password "abc123" and flowData "F1" give
                    // "999999999_abc123__F1". PIN flow sends the PIN through
                    // FileNameHelper.appendTimestamp instead.
                    if (output.flowChanged) {
                        data = "999999999_" + passwordView.getValue() + "__" + output.flowData;
                    } else {
                        data = FileNameHelper.appendTimestamp(pinView.getValue());
                    }
                    // Environments 3 and 4 share one key and every other value uses the default
                    // key.
                    switch (GBApplication.getEnvironment()) {
                        case 3:
                            key = "C38CEC6F53E4D03BB9A65963626575F6ED0B4FA72D71775368B89411D0A7D2FEA462A3C34957EF002D9250FB2B9C1C37D9D9C2CC6E4FCBFA4D3D12C28786AA0B0BC1A658E197FF6091F7F3859B53B4ED0E63C1344AF1FDC17A36F91C1D4C31A741ED61CF1ABF8015D14968A0A14503C5509891F7F351C7C5DFE15693AEEF6FBD6BAEDF627AD5AE237D08C2F53B051D2A189366BB7C02D23E10F4083AEB02E2F830791F02C39D853C02B4FFA025F79E86A25A32A4327EE43C8D60A67D542F7B72A7F0B258855D9AB3AB06B1740C67F38146A4FCA0E7745CE07EAE858B9A59F799398003F36C160334E5FCF918D93B74B2AFA5C7165BAA22B57E2C3B6801DDBD95";
                            break;
                        case 4:
                            key = "C38CEC6F53E4D03BB9A65963626575F6ED0B4FA72D71775368B89411D0A7D2FEA462A3C34957EF002D9250FB2B9C1C37D9D9C2CC6E4FCBFA4D3D12C28786AA0B0BC1A658E197FF6091F7F3859B53B4ED0E63C1344AF1FDC17A36F91C1D4C31A741ED61CF1ABF8015D14968A0A14503C5509891F7F351C7C5DFE15693AEEF6FBD6BAEDF627AD5AE237D08C2F53B051D2A189366BB7C02D23E10F4083AEB02E2F830791F02C39D853C02B4FFA025F79E86A25A32A4327EE43C8D60A67D542F7B72A7F0B258855D9AB3AB06B1740C67F38146A4FCA0E7745CE07EAE858B9A59F799398003F36C160334E5FCF918D93B74B2AFA5C7165BAA22B57E2C3B6801DDBD95";
                            break;
                        default:
                            key = "C65E24A81B4C07CB29D50E1F5016F595DA29D1D9193585130E506940BFBF771490A999EFF30556212FD871C5EBB4084F57790281B2FE534EAB8956B9ECDC7806E93696BBB6F6DC6E609D992C7475B63B2C78CA3D6A6EE840E471671CE9401EBF5CA5DFF31B2A941A15BC34154E32B3A194293AEAD04DBA7B19AD544CE7F8C3574873C82FD06FA62B4DAD366F8E9D6445DC4CBCE1FE7617FA4D2ADCB7029561B9DE95B56880E65064A1933EB966F85D728A3CADCA8F5CAB2E22633D591CA56DED977BA533B0F90B258B090E411B9EA842F6A0DA3156691A3DFA6904D7DB1A68D7DF5742B39EBB03AF1C28EE01342DB0E5F77AA055886CB68F4D39E2F0C9E2F0A1";
                            break;
                    }
                    // Escape the value so it stays inside the JavaScript string literal
                    String escapedData = data.replace("\\", "\\\\").replace("'", "\\'");
                    // The second argument is passed as the literal '3'. The result comes back
                    // through onJsAlert, not as a return value.
                    String encData = "doEncrypt('" + escapedData + "', '3', '" + key + "')";
                    // Runs the call inside the page loaded below. The button can only be pressed
                    // after createContentView finishes, so the WebView and its client are set by
                    // then.
                    PublicParamatikWithdrawMoneyEntryActivity.this.webView.loadUrl("javascript:" + encData);
                }
            }
        });
        // Created in code and not added to contentView, so the encryption page runs without being
        // shown.
        this.webView = new WebView(this);
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // JavaScript must be on for doEncrypt to run. No-cache mode and clearCache make the asset
        // load fresh each time.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.clearCache(true);
        this.webView.loadUrl("file:///android_asset/rsaUtility.html");
        // The encryption page reports its result through alert(); the alert message is the encrypted payload
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Confirming releases the page's alert() call at once. Returning true at the end
                // tells the WebView the alert was handled, so no native alert box appears.
                result.confirm();
                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(PublicParamatikWithdrawMoneyEntryActivity.this));
                PublicParamatikWithdrawMoneyConfirmInput publicParamatikWithdrawMoneyConfirmInput = new PublicParamatikWithdrawMoneyConfirmInput();
                // Both fields default to "" so the unused one is sent empty. If neither selection
                // is set, both go out empty.
                publicParamatikWithdrawMoneyConfirmInput.card = "";
                publicParamatikWithdrawMoneyConfirmInput.account = "";
                if (PublicParamatikWithdrawMoneyEntryActivity.this.accountOutput != null) {
                    publicParamatikWithdrawMoneyConfirmInput.account = PublicParamatikWithdrawMoneyEntryActivity.this.accountOutput.itemValue;
                } else if (PublicParamatikWithdrawMoneyEntryActivity.this.cardOutput != null) {
                    publicParamatikWithdrawMoneyConfirmInput.card = PublicParamatikWithdrawMoneyEntryActivity.this.cardOutput.itemValue;
                }
                publicParamatikWithdrawMoneyConfirmInput.amount = PublicParamatikWithdrawMoneyEntryActivity.this.amountView.getAmount();
                // The alert message is the ciphertext produced by doEncrypt, sent as is.
                publicParamatikWithdrawMoneyConfirmInput.hiddenENCFIELDS = message;
                Location lastLocation = PublicParamatikWithdrawMoneyEntryActivity.this.locationListener.getLastLocation();
                if (lastLocation != null) {
                    // %f gives six decimal places, e.g. 41.0 becomes "41.000000". Locale.US keeps
                    // the decimal separator a dot. With no fix yet, both coordinates are sent as
                    // "".
                    publicParamatikWithdrawMoneyConfirmInput.latitude = String.format(Locale.US, "%f", lastLocation.getLatitude());
                    publicParamatikWithdrawMoneyConfirmInput.longitude = String.format(Locale.US, "%f", lastLocation.getLongitude());
                } else {
                    publicParamatikWithdrawMoneyConfirmInput.latitude = "";
                    publicParamatikWithdrawMoneyConfirmInput.longitude = "";
                }
                // Reads the inner checkBox of the wrapper view to set "Y" or "N".
                if (PublicParamatikWithdrawMoneyEntryActivity.this.saveAsQuickCheckBox.checkBox.isChecked()) {
                    publicParamatikWithdrawMoneyConfirmInput.saveAsQuickMoneyWithdrawalFlag = "Y";
                } else {
                    publicParamatikWithdrawMoneyConfirmInput.saveAsQuickMoneyWithdrawalFlag = "N";
                }
                transactionLauncher.launch(publicParamatikWithdrawMoneyConfirmInput, new PublicQrScanExtras(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        final PublicParamatikWithdrawMoneyConfirmOutput publicParamatikWithdrawMoneyConfirmOutput = (PublicParamatikWithdrawMoneyConfirmOutput) baseOutputBean;
                        // When the server asks for confirmation, a dialog shows its message.
                        // Button -1 triggers an approval call with an empty BaseGsonInput, and
                        // that call's output opens the confirm page. Without the flag, the first
                        // reply goes to the confirm page directly.
                        if (publicParamatikWithdrawMoneyConfirmOutput.showConfirmDialog) {
                            GTDialog dialog = GTDialog.newInstanceWithButtons(PublicParamatikWithdrawMoneyEntryActivity.this.getResources().getString(2131105686), publicParamatikWithdrawMoneyConfirmOutput.message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, PublicParamatikWithdrawMoneyEntryActivity.this.getResources().getString(2131099811), PublicParamatikWithdrawMoneyEntryActivity.this.getResources().getString(2131099810));
                            dialog.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public final void onButtonClick(int i) {
                                    if (-1 == i) {
                                        new ServiceLauncher(new WeakReference(PublicParamatikWithdrawMoneyEntryActivity.this)).launch(new BaseGsonInput(), new PublicParamatikWithdrawMoneyConfirmApprovalBinding(), new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                                PublicParamatikWithdrawMoneyConfirmOutput output = (PublicParamatikWithdrawMoneyConfirmOutput) baseOutputBean;
                                                new AccountDetailNavigator(new WeakReference(PublicParamatikWithdrawMoneyEntryActivity.this)).navigateToPage("cs//public/paramatik/withdrawmoney/confirm", output, null, NavigationTarget.findRequestCode("cs//public/paramatik/withdrawmoney/confirm"));
                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                    }
                                }
                            };
                            // The warning-image flag is added only when the dialog already has an
                            // arguments bundle; otherwise it is skipped.
                            if (dialog.getArguments() != null) {
                                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            try {
                                dialog.show(PublicParamatikWithdrawMoneyEntryActivity.this.getSupportFragmentManager(), "PUBLIC_PARAMATIK_DIALOG");
                            } catch (Throwable ignored) {
                            }
                            return;
                        }
                        new AccountDetailNavigator(new WeakReference(PublicParamatikWithdrawMoneyEntryActivity.this)).navigateToPage("cs//public/paramatik/withdrawmoney/confirm", publicParamatikWithdrawMoneyConfirmOutput, null, NavigationTarget.findRequestCode("cs//public/paramatik/withdrawmoney/confirm"));
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        // Only these IDs get handling here. 020006 shows the error and then opens
                        // personal logon once it is dismissed. 037983 or 037984 reset the PIN.
                        // 020002 to 020004 clear the password. Any other ID does nothing in this
                        // callback.
                        if (errorOutput.errorID.equals("020006")) {
                            PublicParamatikWithdrawMoneyEntryActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
                                @Override
                                public final void onDismissed() {
                                    LoginLauncher.getInstance().launchLogon(PublicParamatikWithdrawMoneyEntryActivity.this, LoginLauncher.LoginOpenMode.PERSONAL, null, null, Integer.valueOf(NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue()), null, Boolean.valueOf(false));
                                }
                            });
                        } else if (errorOutput.errorID.equals("037983") || errorOutput.errorID.equals("037984")) {
                            // Each of the four PIN boxes is made numeric, masked, enabled and
                            // emptied, and the PIN error is hidden, so the user can type again
                            // before the error dialog shows.
                            PinView pinView = PublicParamatikWithdrawMoneyEntryActivity.this.pinView;
                            pinView.firstPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            pinView.firstPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            pinView.firstPinEditText.setEnabled(true);
                            pinView.firstPinEditText.setText("");
                            pinView.secondPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            pinView.secondPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            pinView.secondPinEditText.setEnabled(true);
                            pinView.secondPinEditText.setText("");
                            pinView.thirdPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            pinView.thirdPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            pinView.thirdPinEditText.setEnabled(true);
                            pinView.thirdPinEditText.setText("");
                            pinView.fourthPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            pinView.fourthPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            pinView.fourthPinEditText.setEnabled(true);
                            pinView.fourthPinEditText.setText("");
                            pinView.hideError();
                            PublicParamatikWithdrawMoneyEntryActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                        } else if (errorOutput.errorID.equals("020002") || errorOutput.errorID.equals("020003") || errorOutput.errorID.equals("020004")) {
                            PublicParamatikWithdrawMoneyEntryActivity.this.passwordView.clearText();
                            PublicParamatikWithdrawMoneyEntryActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                        }
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                // Reloads the encryption page after every alert, so the next submission runs
                // doEncrypt in a freshly loaded page.
                PublicParamatikWithdrawMoneyEntryActivity.this.webView.loadUrl("file:///android_asset/rsaUtility.html");
                return true;
            }
        });
        // One message is shared by both password validators added below.
        String passwordMessage = getResources().getString(2131104611);
        if (this.passwordView.validators == null) {
            this.passwordView.validators = new ArrayList<>();
        }
        this.passwordView.validators.add(new Validator(passwordMessage));
        this.passwordView.setInputType(524432);
        // maxLength 8 stops typing past eight characters; the length validator below is given 6
        // and 8 as its bounds.
        this.passwordView.setMaxLength(8);
        this.passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (this.passwordView.validators == null) {
            this.passwordView.validators = new ArrayList<>();
        }
        this.passwordView.validators.add(new LengthRangeValidator2(6, 8, passwordMessage));
        // Limits come from output.limitOutput, which must be non-null. Both bounds are formatted
        // with the same two-decimal pattern for the message.
        BigDecimal bigDecimal = this.output.limitOutput.minLimit;
        BigDecimal bigDecimal2 = this.output.limitOutput.maxLimit;
        String string = String.format(getResources().getString(2131104651), NumberFormatter.format(bigDecimal, "###,###,###,###,##0.00"), NumberFormatter.format(bigDecimal2, "###,###,###,###,##0.00"));
        if (this.amountView.validators == null) {
            this.amountView.validators = new ArrayList<>();
        }
        // The same message is passed for both failure cases, so an amount below the minimum and
        // one above the maximum get identical text.
        this.amountView.validators.add(new ValueRangeValidator(bigDecimal, bigDecimal2, string, string));
        BigDecimal bigDecimal3 = this.output.limitOutput.multipleLimit;
        // The message is built from the multiple limit and "TL"; the divisibility validator is
        // added last, after the range check.
        String string2 = getResources().getString(2131101591, bigDecimal3, "TL");
        if (this.amountView.validators == null) {
            this.amountView.validators = new ArrayList<>();
        }
        this.amountView.validators.add(new DivisibleByValidator(string2, bigDecimal3));
        // Only the inflated layout is returned; the WebView stays outside it.
        return this.contentView;
    }

    /**
     * Example: branchNum "123", maskedAccountNum "****45" and branchName "Center" give "123-****45
     * Center" on the first line, with nick on the second.
     */
    private void updateAccountLines() {
        this.accountSelector.setLines(this.accountOutput.branchNum + "-" + this.accountOutput.maskedAccountNum + " " + this.accountOutput.branchName, this.accountOutput.nick);
    }

    /**
     * Card name goes on the first line; the second is a label resource, ": " and the formatted
     * card number.
     */
    private void updateCardLines() {
        this.accountSelector.setLines(this.cardOutput.cardName, getResources().getString(2131100734) + ": " + this.cardOutput.formattedCardNum);
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    protected final void onPageResume() {
        // Null-checked because the listener exists only after createContentView has run.
        if (this.locationListener != null) {
            this.locationListener.resumeUpdates();
        }
    }

    @Override
    protected final void onPagePause() {
        // Updates are removed while paused, so getLastLocation may return an older fix after a
        // resume.
        if (this.locationListener != null) {
            this.locationListener.removeUpdates();
        }
    }

    @Override
    protected final void onPageDestroy() {
        // Releases the listener when the page is destroyed; it is not recreated afterwards.
        if (this.locationListener != null) {
            this.locationListener.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only for request code 1699; other codes and
        // cancelled results leave the current selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1699:
                    // The picker leaves its choice in SessionStore. When an item is present, the
                    // index must also be present, since intValue unboxes it.
                    Object object = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                    Integer integer = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                    if (object != null) {
                        // Both selections are cleared first, so at most one stays set. An item of
                        // any other type leaves both null, and the request then sends empty
                        // account and card.
                        this.cardOutput = null;
                        this.accountOutput = null;
                        if (object instanceof PublicTransAccountOutput) {
                            this.accountOutput = (PublicTransAccountOutput) object;
                            this.accountSelector.setDataObject(this.accountOutput);
                            this.accountSelector.setSelectedIndex(integer.intValue());
                            updateAccountLines();
                        } else if (object instanceof PublicTransCardOutput) {
                            this.cardOutput = (PublicTransCardOutput) object;
                            this.accountSelector.setDataObject(this.cardOutput);
                            this.accountSelector.setSelectedIndex(integer.intValue());
                            updateCardLines();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean dataOutput, BaseOutputBean warningOutput) {
        // The only place output is assigned; its casts assume the data bean is the entry output
        // type.
        this.output = (PublicParamatikWithdrawMoneyEntryOutput) dataOutput;
    }

    @Override
    public final FragmentActivity getContextForLocationListener2() {
        // Gives the location listener this activity as its context.
        return this;
    }

    @Override
    public final void onLocationUpdated(Location location) {
    }

    @Override
    protected final boolean hasCustomerData() {
        return false;
    }
}
