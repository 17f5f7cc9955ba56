/*
 * Builds a transaction-signing screen whose inputs depend on pageParameters.signMethod. "S" shows
 * two label/value rows and a six-character code field; "N" lets the user pick a phone, request an
 * SMS code and pass it through a JavaScript function in a WebView; "C" shows a refreshable
 * captcha; "M" starts verification at once with no typed value. applySavedData must run before
 * createContentView, which reads pageParameters to choose the branch and look up signProcessor.
 * The click listeners are built in the constructor and shared between branches, and each confirm
 * path that passes its checks ends in CepSubeSecurity.verifySignature, whose error callback clears
 * the input or offers a retry.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.AdditionalInformationCommonPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.CaptchaView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SMSRemainTimeView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SignInputView;
import com.solrotro.android.widget.SignInputViewForCaptcha;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.additionalconfirm.ExtendedCaptchaMobileInput;
import com.solrotro.pfm.input.additionalconfirm.SigningVerificationSMSSendMobileInput;
import com.solrotro.pfm.output.additionalconfirm.ExtendedCaptchaMobileOutput;
import com.solrotro.pfm.output.additionalconfirm.SigningVerificationSMSSendMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.core.BaseServiceRequest;
import app.core.CepSubeSecurity;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.ExtendedCaptchaMobileMapping;
import app.core.IntValued;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.SigningVerificationSmsSend;
import app.core.TransactionRegistry;

/**
 * Sets isSubmitButtonHidden to true and wires its own submit, send and resend buttons inside
 * contentView.
 */
public class TransactionCepSubesiSignActivity extends BaseTransactionActivity
{
    /**
     * Makes the "M" branch call verifySignature at most once per activity instance, even if
     * createContentView runs again.
     */
    private boolean fingerPrintStarted;
    /**
     * Set by applySavedData and read everywhere else, so it is null until that call and
     * createContentView dereferences it without a check.
     */
    private AdditionalInformationCommonPageInitializationParameters pageParameters;
    /**
     * Assigned only in the "N" branch when no phone is preselected; the SMS listeners check it for
     * null before reading the chosen phone.
     */
    private SelectorView phonePicker;
    private ComboPickerDialog phoneDialog;
    /**
     * Created only in the "N" branch, so onPageDestroy checks it for null before destroying it.
     */
    private WebView rsaWebView;
    /**
     * Looked up in createContentView; while it is null the submit listener returns without doing
     * anything.
     */
    private BaseServiceRequest signProcessor;
    /**
     * Final and created in the constructor, so it exists before any branch or listener starts it;
     * each start runs the full 180 s.
     */
    private final CountDownTimer smsCountDownTimer;
    private final View.OnClickListener resendSmsClickListener;
    private final View.OnClickListener sendSmsClickListener;
    /**
     * Re-runs the no-input verification for the "M" mode and re-attaches itself to the retry
     * button whenever that attempt fails.
     */
    final View.OnClickListener resendMobileSignClickListener;
    private final View.OnClickListener submitClickListener;
    /**
     * Root LinearLayout holding the inflated layout; every listener finds its views through it, so
     * none may fire before createContentView has run.
     */
    ViewGroup contentView;
    
    public TransactionCepSubesiSignActivity() {
        super();
        this.fingerPrintStarted = false;
        // Three-minute countdown for the SMS code, ticking every second
        this.smsCountDownTimer = new CountDownTimer(180000L, 1000L) {
            // Formats the remaining milliseconds as mm:ss, e.g. n = 125000 gives 125 s, 125 % 3600
            // / 60 = 2 and 125 % 60 = 5, shown as "02:05"; the % 3600 drops whole hours, which
            // never occur within 180 s.
            @Override
            public final void onTick(final long n) {
                ((SMSRemainTimeView)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.smsRemainTimeView)).setRemainingTimeTextSecondPart(TransactionCepSubesiSignActivity.this.getResources().getString(2131100291, String.format("%02d:%02d", (int)(n / 1000L % 3600L / 60L), (int)(n / 1000L % 3600L % 60L))));
            }
            
            // At expiry shows 00:00, reveals the resend button and sets the submit button's top
            // margin to 0; a successful resend sets it back to 25 dp.
            @Override
            public final void onFinish() {
                ((SMSRemainTimeView)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.smsRemainTimeView)).setRemainingTimeTextSecondPart(TransactionCepSubesiSignActivity.this.getResources().getString(2131100291, String.format("%02d:%02d", 0, 0)));
                final GBButton gbButton = (GBButton)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.resend_button);
                gbButton.setVisibility(View.VISIBLE);
                gbButton.setOnClickListener(TransactionCepSubesiSignActivity.this.resendSmsClickListener);
                ((ViewGroup.MarginLayoutParams)((GBButton)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.submit_button)).getLayoutParams()).topMargin = 0;
            }
        };
        // Asks the service to send the SMS again with resend = true; mobilePhone is filled only
        // when a picker exists, has a data object and that object's displayValue is not null,
        // otherwise the field keeps its default.
        this.resendSmsClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final SigningVerificationSMSSendMobileInput signingVerificationSMSSendMobileInput = new SigningVerificationSMSSendMobileInput();
                signingVerificationSMSSendMobileInput.resend = true;
                if (TransactionCepSubesiSignActivity.this.phonePicker != null && TransactionCepSubesiSignActivity.this.phonePicker.getDataObject() != null && ((ComboOutputData)TransactionCepSubesiSignActivity.this.phonePicker.getDataObject()).displayValue != null) {
                    signingVerificationSMSSendMobileInput.mobilePhone = ((ComboOutputData)TransactionCepSubesiSignActivity.this.phonePicker.getDataObject()).displayValue;
                }
                // Runs through ServiceLauncher with a weak reference to the activity, using the
                // default error behaviour; the success callback acts only when the output reports
                // smsSent.
                new ServiceLauncher(new WeakReference<>(TransactionCepSubesiSignActivity.this)).launch(signingVerificationSMSSendMobileInput, new SigningVerificationSmsSend(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(final BaseOutputBean baseOutputBean) {
                        if (((SigningVerificationSMSSendMobileOutput)baseOutputBean).smsSent) {
                            // Cancelling before starting restarts the countdown from the full 180
                            // s rather than continuing the old run.
                            TransactionCepSubesiSignActivity.this.smsCountDownTimer.cancel();
                            TransactionCepSubesiSignActivity.this.smsCountDownTimer.start();
                            ((Button)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.resend_button)).setVisibility(View.GONE);
                            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)((Button)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.submit_button)).getLayoutParams();
                            // Converts 25 dp to pixels, e.g. density 2.0 gives 50 px, which
                            // restores the gap that onFinish removed.
                            marginLayoutParams.topMargin = (int)(TransactionCepSubesiSignActivity.this.getResources().getDisplayMetrics().density * 25.0f);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        };
        // Sends the first SMS with resend = false, copying the chosen phone's displayValue
        // whenever the picker has a data object.
        this.sendSmsClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final SigningVerificationSMSSendMobileInput signingVerificationSMSSendMobileInput = new SigningVerificationSMSSendMobileInput();
                signingVerificationSMSSendMobileInput.resend = false;
                if (TransactionCepSubesiSignActivity.this.phonePicker != null && TransactionCepSubesiSignActivity.this.phonePicker.getDataObject() != null) {
                    signingVerificationSMSSendMobileInput.mobilePhone = ((ComboOutputData)TransactionCepSubesiSignActivity.this.phonePicker.getDataObject()).displayValue;
                }
                new ServiceLauncher(new WeakReference<>(TransactionCepSubesiSignActivity.this)).launch(signingVerificationSMSSendMobileInput, new SigningVerificationSmsSend(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(final BaseOutputBean baseOutputBean) {
                        // On success it swaps the send button for the code input, the
                        // remaining-time label and the submit button; nothing changes when smsSent
                        // is false.
                        if (((SigningVerificationSMSSendMobileOutput)baseOutputBean).smsSent) {
                            ((Button)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.send_button)).setVisibility(View.GONE);
                            TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.signInputView).setVisibility(View.VISIBLE);
                            final SMSRemainTimeView smsRemainTimeView = (SMSRemainTimeView)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.smsRemainTimeView);
                            smsRemainTimeView.setVisibility(View.VISIBLE);
                            TransactionCepSubesiSignActivity.this.smsCountDownTimer.start();
                            // Puts the full "03:00" in the label straight away, before the timer's
                            // first tick writes its own value.
                            smsRemainTimeView.setRemainingTimeTextSecondPart(TransactionCepSubesiSignActivity.this.getResources().getString(2131100291, "03:00"));
                            // Cancel then start leaves exactly one running countdown beginning at
                            // 180 s.
                            TransactionCepSubesiSignActivity.this.smsCountDownTimer.cancel();
                            TransactionCepSubesiSignActivity.this.smsCountDownTimer.start();
                            final Button button = (Button)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.submit_button);
                            button.setVisibility(View.VISIBLE);
                            button.setOnClickListener(TransactionCepSubesiSignActivity.this.submitClickListener);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        };
        // Starts verification with null value and null encrypted data for the transaction type; on
        // error the retry button is shown again and keeps this same listener.
        this.resendMobileSignClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                CepSubeSecurity.verifySignature(null, null, TransactionCepSubesiSignActivity.this.pageParameters.transactionType, new WeakReference<BaseActivity>(TransactionCepSubesiSignActivity.this), new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(final ErrorOutput errorOutput) {
                        final Button button = (Button)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.resend_mobilesign_button);
                        button.setVisibility(View.VISIBLE);
                        button.setOnClickListener(TransactionCepSubesiSignActivity.this.resendMobileSignClickListener);
                    }
                });
            }
        };
        // Shared submit handler for the "S", "N" and "C" modes; it stops early when validateForm
        // fails or no signProcessor was found.
        this.submitClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (!TransactionCepSubesiSignActivity.this.validateForm()) {
                    return;
                }
                if (null == TransactionCepSubesiSignActivity.this.signProcessor) {
                    return;
                }
                // In the "N" mode the code is not sent directly: it is passed to the script in
                // rsaWebView, the result comes back through onJsAlert, and the return skips the
                // direct verifySignature call below.
                if ("N".equals(TransactionCepSubesiSignActivity.this.pageParameters.signMethod)) {
                    String formatted = "";
                    // Prefers the server-supplied formattedDate; otherwise formats the session
                    // calendar's time, and if that throws a RuntimeException the date argument
                    // stays the empty string.
                    if (TransactionCepSubesiSignActivity.this.pageParameters.formattedDate != null) {
                        formatted = TransactionCepSubesiSignActivity.this.pageParameters.formattedDate;
                    }
                    else {
                        try {
                            formatted = DateFormats.shortDateTimeFormat.format(SessionManager.getInstance().getCalendar().getTime());
                        }
                        catch (RuntimeException ex) {}
                    }
                    // Reads the typed code from the same input that onJsAlert later reads again to
                    // pass as the plain value.
                    final String value = ((SignInputView)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.signInputView)).getValue();
                    // Escape the typed code so it stays inside the JavaScript string literal
                    final String escapedValue = value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
                    // Key handed to the rsa.html encryption script, chosen by environment
                    String s = null;
                    // Environments 3 and 4 share one key and every other environment value uses
                    // the default key.
                    switch (GBApplication.getEnvironment()) {
                        case 4:
                        case 3: {
                            s = "9F2EEA4AA03D55B33172E9A86CFF6156AC1628C67983193A337B98995151F9B0F41562290DB98697280E805803E4B18914519CEB55CEA5D03A927C28C36A4BC7";
                            break;
                        }
                        default: {
                            s = "A588A4895A2F1BE7D4155B29C67A1F918944A313D54B9693F71A7E003F05AE52A5181CD8E31C9C2F7BF0DE4C8E0C97F1A19501DE23191DFE0330C5B07085F4A1";
                            break;
                        }
                    }
                    // Builds a call with three quoted arguments, e.g. a typed value of 12'3
                    // becomes '12\'3'; a null value is concatenated as the text null.
                    final String string = "encryptpassword('" + escapedValue + "', '" + formatted + "', '" + s + "')";
                    // A javascript: URL runs the expression inside the page loaded from rsa.html,
                    // so that page must already define encryptpassword.
                    TransactionCepSubesiSignActivity.this.rsaWebView.loadUrl("javascript:" + string);
                    return;
                }
                // Sends the captcha field's text in the "C" mode and the sign input's text in any
                // other mode that reaches here, such as "S", with null as the second argument.
                CepSubeSecurity.verifySignature("C".equals(TransactionCepSubesiSignActivity.this.pageParameters.signMethod) ? ((SignInputViewForCaptcha)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.signInputViewForCaptcha)).getValue() : ((SignInputView)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.signInputView)).getValue(), null, TransactionCepSubesiSignActivity.this.pageParameters.transactionType, new WeakReference<BaseActivity>(TransactionCepSubesiSignActivity.this), new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(final ErrorOutput errorOutput) {
                        // After a failed attempt in the "C" mode it fetches a fresh captcha and
                        // clears the typed text; other modes leave the screen unchanged.
                        if ("C".equals(TransactionCepSubesiSignActivity.this.pageParameters.signMethod)) {
                            final ExtendedCaptchaMobileInput extendedCaptchaMobileInput = new ExtendedCaptchaMobileInput();
                            // Requests a captcha as wide as the screen on phones and as wide as
                            // the dialog width limit on tablets.
                            if (!GBApplication.isTablet()) {
                                extendedCaptchaMobileInput.width = UIUtils.getScreenSize(TransactionCepSubesiSignActivity.this)[0];
                            }
                            else {
                                extendedCaptchaMobileInput.width = ScreenUtils.getDialogWidthLimit(TransactionCepSubesiSignActivity.this);
                            }
                            new ServiceLauncher(new WeakReference<>(TransactionCepSubesiSignActivity.this)).launch(extendedCaptchaMobileInput, new ExtendedCaptchaMobileMapping(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                    ((ImageView)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.captchaImageView)).setImageBitmap(((ExtendedCaptchaMobileOutput)baseOutputBean).captchaImage);
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            ((SignInputViewForCaptcha)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.signInputViewForCaptcha)).clearText();
                        }
                    }
                });
            }
        };
    }
    
    /**
     * Returning true keeps the base class's submit button hidden; this screen shows its own
     * submit_button only in the modes that need it.
     */
    @Override
    public final boolean isSubmitButtonHidden() {
        return true;
    }
    
    /**
     * Only the first bean is used and is cast directly, so any other type throws
     * ClassCastException; the second bean is ignored.
     */
    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        this.pageParameters = (AdditionalInformationCommonPageInitializationParameters)baseOutputBean;
    }
    
    /**
     * Hides the toolbar menu items once the base class has finished laying out the page.
     */
    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
        this.hideToolbarMenuItems();
    }
    
    @Override
    public final View createContentView() {
        // The layout is inflated into a fresh LinearLayout, and every view lookup in this class
        // goes through that root.
        this.contentView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_transaction_sign_view, this.contentView);
        // Chooses the handler for this transaction type; the submit listener depends on it being
        // non-null.
        this.signProcessor = TransactionRegistry.getSecondHandler(this.pageParameters.transactionType);
        // The information row stays hidden unless the parameters carry text for it.
        if (null != this.pageParameters.informationText) {
            final PrefilledSimpleView prefilledSimpleView = (PrefilledSimpleView)this.contentView.findViewById(R.id.informationText);
            prefilledSimpleView.setVisibility(View.VISIBLE);
            prefilledSimpleView.setValueText(this.pageParameters.informationText);
        }
        // Fills two label/value rows from signWithSifrematikInfoOutput, then shows a code input
        // limited to 6 characters and the submit button.
        if ("S".equals(this.pageParameters.signMethod)) {
            final PrefilledLabelListView prefilledLabelListView = (PrefilledLabelListView)this.contentView.findViewById(R.id.sifrematikValueList);
            prefilledLabelListView.setVisibility(View.VISIBLE);
            final ArrayList<ComboItem> list = new ArrayList<>();
            final ComboItem comboItem = new ComboItem();
            comboItem.displayName = this.pageParameters.signWithSifrematikInfoOutput.firstLabel;
            comboItem.displayValue = this.pageParameters.signWithSifrematikInfoOutput.firstValue;
            final ComboItem comboItem2 = new ComboItem();
            comboItem2.displayName = this.pageParameters.signWithSifrematikInfoOutput.secondLabel;
            comboItem2.displayValue = this.pageParameters.signWithSifrematikInfoOutput.secondValue;
            list.add(comboItem);
            list.add(comboItem2);
            prefilledLabelListView.addItems(list);
            final SignInputView signInputView = (SignInputView)this.contentView.findViewById(R.id.signInputView);
            signInputView.setVisibility(View.VISIBLE);
            signInputView.setMaxLength(6);
            final Button button = (Button)this.contentView.findViewById(R.id.submit_button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this.submitClickListener);
        }
        else if ("N".equals(this.pageParameters.signMethod)) {
            // Shows the phone picker only when the server has not already chosen a phone, so
            // phonePicker stays null otherwise.
            if (!this.pageParameters.signWithSMSInfoOutput.phoneSelected) {
                (this.phonePicker = (SelectorView)this.contentView.findViewById(R.id.phone_picker_view)).setVisibility(View.VISIBLE);
                ((ImageView)this.phonePicker.findViewById(R.id.helpIconImageView)).setVisibility(View.GONE);
                this.setupPhoneSelector();
                this.phonePicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        // Opens the dialog only while the activity is not stopped.
                        if (TransactionCepSubesiSignActivity.this.activityStatus != ActivityStatus.STOPPED) {
                            TransactionCepSubesiSignActivity.this.phoneDialog.show();
                        }
                    }
                });
            }
            // If no SMS has been sent yet, only the send button appears; otherwise the screen goes
            // straight to the masked code input, the countdown and the submit button.
            if (!this.pageParameters.signWithSMSInfoOutput.smsSent) {
                final Button button2 = (Button)this.contentView.findViewById(R.id.send_button);
                button2.setVisibility(View.VISIBLE);
                button2.setOnClickListener(this.sendSmsClickListener);
            }
            else {
                final SignInputView signInputView2 = (SignInputView)this.contentView.findViewById(R.id.signInputView);
                signInputView2.setVisibility(View.VISIBLE);
                // The SMS code is masked here; the other modes do not call setInputTypePassword.
                signInputView2.setInputTypePassword();
                signInputView2.setMaxLength(6);
                ((SMSRemainTimeView)this.contentView.findViewById(R.id.smsRemainTimeView)).setVisibility(View.VISIBLE);
                this.smsCountDownTimer.start();
                final Button button3 = (Button)this.contentView.findViewById(R.id.submit_button);
                button3.setVisibility(View.VISIBLE);
                button3.setOnClickListener(this.submitClickListener);
            }
            (this.rsaWebView = new WebView(this)).setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            this.rsaWebView.getSettings().setJavaScriptEnabled(true);
            this.rsaWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Cache mode 2 is WebSettings.LOAD_NO_CACHE, and together with clearCache(true) it
            // makes the WebView read rsa.html from the app assets rather than from its cache.
            this.rsaWebView.getSettings().setCacheMode(2);
            this.rsaWebView.getSettings().setDomStorageEnabled(true);
            this.rsaWebView.clearCache(true);
            this.rsaWebView.loadUrl("file:///android_asset/rsa.html");
            // The encryption script reports its result through an alert
            this.rsaWebView.setWebChromeClient(new WebChromeClient() {
                // The alert message s2 is passed on as the second argument of verifySignature,
                // together with the unencrypted input value; s is the page URL and is not used.
                @Override
                public final boolean onJsAlert(final WebView webView, final String s, final String s2, final JsResult jsResult) {
                    // Confirming releases the script's pending alert, and returning true tells the
                    // WebView that no dialog needs to be shown.
                    jsResult.confirm();
                    CepSubeSecurity.verifySignature(((SignInputView)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.signInputView)).getValue(), s2, TransactionCepSubesiSignActivity.this.pageParameters.transactionType, new WeakReference<BaseActivity>(TransactionCepSubesiSignActivity.this), new ServiceLauncher.ErrorCallback() {
                        @Override
                        public final void onError(final ErrorOutput errorOutput) {
                            ((SignInputView)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.signInputView)).clearText();
                        }
                    });
                    return true;
                }
            });
        }
        else if ("C".equals(this.pageParameters.signMethod)) {
            // Shows the captcha that came with the page parameters; the refresh button below
            // requests a new image of the same computed width.
            final CaptchaView captchaView = (CaptchaView)this.contentView.findViewById(R.id.captchaView);
            captchaView.setVisibility(View.VISIBLE);
            captchaView.setCaptchaImageBitmap(this.pageParameters.captchaImage);
            captchaView.setOnCaptchaRefreshButtonClickedListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    final ExtendedCaptchaMobileInput extendedCaptchaMobileInput = new ExtendedCaptchaMobileInput();
                    if (!GBApplication.isTablet()) {
                        extendedCaptchaMobileInput.width = UIUtils.getScreenSize(TransactionCepSubesiSignActivity.this)[0];
                    }
                    else {
                        extendedCaptchaMobileInput.width = ScreenUtils.getDialogWidthLimit(TransactionCepSubesiSignActivity.this);
                    }
                    new ServiceLauncher(new WeakReference<>(TransactionCepSubesiSignActivity.this)).launch(extendedCaptchaMobileInput, new ExtendedCaptchaMobileMapping(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean baseOutputBean) {
                            ((ImageView)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.captchaImageView)).setImageBitmap(((ExtendedCaptchaMobileOutput)baseOutputBean).captchaImage);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });
            // Captcha answers are limited to 5 characters and sent through the shared submit
            // listener.
            final SignInputViewForCaptcha signInputViewForCaptcha = (SignInputViewForCaptcha)this.contentView.findViewById(R.id.signInputViewForCaptcha);
            signInputViewForCaptcha.setVisibility(View.VISIBLE);
            signInputViewForCaptcha.setMaxLength(5);
            final Button button4 = (Button)this.contentView.findViewById(R.id.submit_button);
            button4.setVisibility(View.VISIBLE);
            button4.setOnClickListener(this.submitClickListener);
        }
        else if ("M".equals(this.pageParameters.signMethod)) {
            // Shows fingerPrintValue and then starts verification without any typed input; a
            // failure reveals the retry button.
            final PrefilledSimpleView prefilledSimpleView2 = (PrefilledSimpleView)this.contentView.findViewById(R.id.fingerPrintText);
            prefilledSimpleView2.setVisibility(View.VISIBLE);
            prefilledSimpleView2.setValueText(this.pageParameters.signWithMobileSignInfoOutput.fingerPrintValue);
            if (!this.fingerPrintStarted) {
                CepSubeSecurity.verifySignature(null, null, this.pageParameters.transactionType, new WeakReference<BaseActivity>(this), new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(final ErrorOutput errorOutput) {
                        final Button button = (Button)TransactionCepSubesiSignActivity.this.contentView.findViewById(R.id.resend_mobilesign_button);
                        button.setVisibility(View.VISIBLE);
                        button.setOnClickListener(TransactionCepSubesiSignActivity.this.resendMobileSignClickListener);
                    }
                });
                // Set after the call so that a later createContentView does not start a second
                // verification.
                this.fingerPrintStarted = true;
            }
        }
        return this.contentView;
    }
    
    /**
     * Selects the first phone marked selectedItem and builds the dialog over the same list.
     */
    private void setupPhoneSelector() {
        this.phonePicker.setDataSource(this.pageParameters.signWithSMSInfoOutput.phones);
        // i ends at the selected index, or at the list size when none is marked, e.g. 3 for a
        // three-phone list with no selection, and that value becomes the dialog's selectedIndex.
        int i = 0;
        for (final ComboOutputData comboOutputData : this.pageParameters.signWithSMSInfoOutput.phones) {
            if (comboOutputData.selectedItem) {
                this.phonePicker.setSelectedIndex(i);
                this.phonePicker.setDataObject(comboOutputData);
                this.phonePicker.setValueText(comboOutputData.displayName);
                break;
            }
            ++i;
        }
        (this.phoneDialog = new ComboPickerDialog(this, this.pageParameters.signWithSMSInfoOutput.phones)).selectedIndex = i;
        this.phoneDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(final int selectedIndex, final Object o) {
                // Clears focus in the content layout, then looks up the chosen phone by index in
                // the picker's data source, which is the same phones list.
                BaseTransactionActivity.clearFocusOnlyComponents(TransactionCepSubesiSignActivity.this.findViewById(R.id.contentLayout));
                final ComboOutputData dataObject = ((List<ComboOutputData>)TransactionCepSubesiSignActivity.this.phonePicker.getDataSource()).get(selectedIndex);
                TransactionCepSubesiSignActivity.this.phonePicker.setValueText(dataObject.displayName);
                // The data object set here is what the send and resend listeners read as the
                // mobile phone.
                TransactionCepSubesiSignActivity.this.phonePicker.setDataObject(dataObject);
                TransactionCepSubesiSignActivity.this.phonePicker.setSelectedIndex(selectedIndex);
            }
        });
    }
    
    @Override
    public final IntValued getHowToType() {
        // No how-to content is offered for this screen.
        return HowToType.HowToTypeNone;
    }
    
    /**
     * Cancelling the timer stops onTick and onFinish from touching views after the page is gone,
     * and the WebView is released only if the "N" branch created it.
     */
    @Override
    protected final void onPageDestroy() {
        if (this.smsCountDownTimer != null) {
            this.smsCountDownTimer.cancel();
        }
        if (this.rsaWebView != null) {
            this.rsaWebView.destroy();
        }
    }
}
