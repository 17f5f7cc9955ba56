/*
 * Screen for confirming a Kolas definition add or update with an SMS one-time code. applySavedData
 * must run before onLayoutReady and createContentView, since both read the SMS output and page
 * data it stores. createContentView shows either a send button or, if the SMS was already sent,
 * the code field, countdown and submit button; the send callback later reaches that same state.
 * One three-minute timer is shared by the first display, the send callback and resend, and it is
 * cancelled when the page is destroyed. Submitting validates the form, posts the typed code to the
 * verification service, and completes with a page chosen by input and address type.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SMSRemainTimeView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SignInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.adapter.moneytransfer.KolasSMSOTPPageData;
import com.solrotro.mobilebanking.moneytransfer.model.KolasAddNewDefinitionInput;
import com.solrotro.mobilebanking.moneytransfer.model.KolasDefinitionSmsOtpVerificationInput;
import com.solrotro.mobilebanking.moneytransfer.model.KolasUpdateDefinitionInput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.KolasDefinitionSmsOtpOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.services.moneytransfer.KolasDefinitionService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.List;

import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.KolasAddressType;
import app.core.SessionManager;
import app.core.SigningVerificationSmsSend;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;
import app.core.AccountDetailNavigator;

public class KolasSMSOTPSignActivity extends BaseTransactionEntryActivity {

    /**
     * Output of the previous step: information text, phone list, the smsSent flag and an optional
     * formatted date; set in applySavedData.
     */
    private KolasDefinitionSmsOtpOutput smsOtpOutput;
    /**
     * Null until createContentView builds it; package-visible so the send listener classes can
     * look up child views.
     */
    ViewGroup rootView;
    /**
     * Created in setUpPhoneSelector, so it exists only when the output lists phones.
     */
    private ComboPickerDialog phonePicker;
    /**
     * Package-visible so the send listener can read the chosen phone's display value.
     */
    SelectorView phoneSelector;
    /**
     * Holds the page name and the add or update input that chose this flow; the submit response
     * uses it to pick the completion route.
     */
    private KolasSMSOTPPageData pageData;
    private boolean submitted = false;

    /**
     * Counts down 180000 ms, three minutes, in one-second ticks, which matches the 03:00 text set
     * before the send callback starts it. The single final instance lets resend and onPageDestroy
     * cancel the same timer that was started.
     */
    private final CountDownTimer smsTimer = new CountDownTimer(180000L, 1000L) {

        @Override
        public final void onTick(long millisUntilFinished) {
            SMSRemainTimeView sMSRemainTimeView = (SMSRemainTimeView) KolasSMSOTPSignActivity.this.rootView.findViewById(R.id.smsRemainTimeView);
            // Whole seconds left, folded into an hour; for example 125000 ms gives 125 s, which
            // prints as 02:05 below.
            long remainingSeconds = (millisUntilFinished / 1000) % 3600;
            sMSRemainTimeView.setRemainingTimeTextSecondPart(KolasSMSOTPSignActivity.this.getResources().getString(R.string.additional_confirmation_sms_remain_time_second_part, new Object[]{String.format("%02d:%02d", new Object[]{Integer.valueOf((int) (remainingSeconds / 60)), Integer.valueOf((int) (remainingSeconds % 60))})}));
        }

        @Override
        public final void onFinish() {
            // Pins the display at 00:00 and only now offers the resend button.
            SMSRemainTimeView sMSRemainTimeView = (SMSRemainTimeView) KolasSMSOTPSignActivity.this.rootView.findViewById(R.id.smsRemainTimeView);
            sMSRemainTimeView.setRemainingTimeTextSecondPart(KolasSMSOTPSignActivity.this.getResources().getString(R.string.additional_confirmation_sms_remain_time_second_part, new Object[]{String.format("%02d:%02d", new Object[]{0, 0})}));
            GBButton gBButton = (GBButton) KolasSMSOTPSignActivity.this.rootView.findViewById(R.id.resend_button);
            gBButton.setVisibility(View.VISIBLE);
            gBButton.setOnClickListener(KolasSMSOTPSignActivity.this.resendClickListener);
        }
    };

    private final View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            AppConnectInternal.collectButtonClickEvent(view);
            // Resend posts a bare BaseGsonInput to the same send service, not the first request
            // with its phone and resend flag.
            new ServiceLauncher(new WeakReference<>(KolasSMSOTPSignActivity.this)).launch(new BaseGsonInput(), new SigningVerificationSmsSend(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    // Cancelling before starting restarts the countdown from the full 180 s; the
                    // resend button is hidden until it expires again.
                    KolasSMSOTPSignActivity.getSmsTimer(KolasSMSOTPSignActivity.this).cancel();
                    KolasSMSOTPSignActivity.getSmsTimer(KolasSMSOTPSignActivity.this).start();
                    ((Button) KolasSMSOTPSignActivity.this.rootView.findViewById(R.id.resend_button)).setVisibility(View.GONE);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    };

    /**
     * Send handling lives in its own listener class, which needs the package-visible rootView,
     * phoneSelector and submitClickListener.
     */
    private final View.OnClickListener sendSmsClickListener = new KolasSMSOTPSignActivity$2(this);

    final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            AppConnectInternal.collectButtonClickEvent(view);
            // validateForm decides; if it fails, nothing is sent.
            if (KolasSMSOTPSignActivity.checkInput(KolasSMSOTPSignActivity.this)) {
                if (KolasSMSOTPSignActivity.this.smsOtpOutput.getFormattedDate() != null) {
                    KolasSMSOTPSignActivity.this.smsOtpOutput.getFormattedDate();
                } else {
                    try {
                        Calendar calendar = SessionManager.getInstance().getCalendar();
                        DateFormats.shortDateTimeFormat.format(calendar.getTime());
                    } catch (RuntimeException e) {
                        // the fallback date is not needed further, so a parse failure is ignored
                    }
                }
                final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(KolasSMSOTPSignActivity.this));
                KolasSMSOTPSignActivity activity = KolasSMSOTPSignActivity.this;
                // A dynamic proxy of KolasDefinitionService whose calls go through a
                // ServiceInvocationHandler bound to this activity.
                KolasDefinitionService service = (KolasDefinitionService) Proxy.newProxyInstance(KolasDefinitionService.class.getClassLoader(), new Class[]{KolasDefinitionService.class}, new ServiceInvocationHandler(activity));
                KolasDefinitionSmsOtpVerificationInput input = new KolasDefinitionSmsOtpVerificationInput();
                // The code typed into the sign field; only the already-sent path in
                // createContentView caps it at six characters.
                input.setSign(((SignInputView) KolasSMSOTPSignActivity.this.rootView.findViewById(R.id.signInputView)).getValue());
                input.setEncfield("");
                service.callVerificationKolasOkService(input).send(new ServiceResponseCallback() {
                    @Override
                    public final void onResponse(Object result) {
                        BaseTransactionOKMobileOutput output = (BaseTransactionOKMobileOutput) result;
                        // The route depends on the input that started the flow. Add inputs cover
                        // phone, email and passport, and update inputs cover phone and email. Any
                        // other pairing calls no completion. Each address type is compared with a
                        // field of a fresh KolasAddressType.
                        if (KolasSMSOTPSignActivity.getPageData(KolasSMSOTPSignActivity.this).getInput() instanceof KolasAddNewDefinitionInput) {
                            if (((KolasAddNewDefinitionInput) KolasSMSOTPSignActivity.getPageData(KolasSMSOTPSignActivity.this).getInput()).getAddressType().equals(new KolasAddressType().phone)) {
                                // Each match returns, so no later check can start a second
                                // completion.
                                navigator.completeTransaction(output, "cs//kolas/definition/add/phone/ok", null, null, false, null);
                                return;
                            }
                            if (((KolasAddNewDefinitionInput) KolasSMSOTPSignActivity.getPageData(KolasSMSOTPSignActivity.this).getInput()).getAddressType().equals(new KolasAddressType().email)) {
                                navigator.completeTransaction(output, "cs//kolas/definition/add/email/ok", null, null, false, null);
                                return;
                            }
                            if (((KolasAddNewDefinitionInput) KolasSMSOTPSignActivity.getPageData(KolasSMSOTPSignActivity.this).getInput()).getAddressType().equals(new KolasAddressType().passport)) {
                                navigator.completeTransaction(output, "cs//kolas/definition/add/passport/ok", null, null, false, null);
                                return;
                            }
                        } else if (KolasSMSOTPSignActivity.getPageData(KolasSMSOTPSignActivity.this).getInput() instanceof KolasUpdateDefinitionInput) {
                            if (((KolasUpdateDefinitionInput) KolasSMSOTPSignActivity.getPageData(KolasSMSOTPSignActivity.this).getInput()).getAddressType().equals(new KolasAddressType().phone)) {
                                navigator.completeTransaction(output, "cs//kolas/definition/update/phone/ok", null, null, false, null);
                                return;
                            }
                            if (((KolasUpdateDefinitionInput) KolasSMSOTPSignActivity.getPageData(KolasSMSOTPSignActivity.this).getInput()).getAddressType().equals(new KolasAddressType().email)) {
                                navigator.completeTransaction(output, "cs//kolas/definition/update/email/ok", null, null, false, null);
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Static accessors give the listener classes reach to this activity's private timer,
     * validateForm and page data.
     */
    static CountDownTimer getSmsTimer(KolasSMSOTPSignActivity kolasSMSOTPSignActivity) {
        return kolasSMSOTPSignActivity.smsTimer;
    }

    static boolean checkInput(KolasSMSOTPSignActivity kolasSMSOTPSignActivity) {
        return kolasSMSOTPSignActivity.validateForm();
    }

    static KolasSMSOTPPageData getPageData(KolasSMSOTPSignActivity kolasSMSOTPSignActivity) {
        return kolasSMSOTPSignActivity.pageData;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The first bean is the SMS output and the second the page data; the casts throw if a
        // caller passes other types.
        this.pageData = (KolasSMSOTPPageData) baseOutputBean2;
        this.smsOtpOutput = (KolasDefinitionSmsOtpOutput) baseOutputBean;
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        hideToolbarMenuItems();
        // The header title changes only for a non-null, non-empty page name; otherwise the default
        // header stays.
        if (this.pageData.getPageName() != null && !this.pageData.getPageName().equals("")) {
            setHeaderTitle(this.pageData.getPageName());
        }
    }

    @Override
    public final View createContentView() {
        // Inflates the layout into a new LinearLayout kept as rootView, which every later lookup,
        // the timer and the listeners use.
        View.inflate(this, R.layout.transactions_additional_confirm_kolas, this.rootView = new LinearLayout(this));
        // The information text is rendered as HTML and is shown only when the output has it.
        if (this.smsOtpOutput.getInformationText() != null) {
            PrefilledSimpleView prefilledSimpleView = (PrefilledSimpleView) this.rootView.findViewById(R.id.informationText);
            prefilledSimpleView.setVisibility(View.VISIBLE);
            prefilledSimpleView.setValueText(Html.fromHtml(this.smsOtpOutput.getInformationText()));
        }
        // With a null or empty phone list, the selector stays hidden and phoneSelector and
        // phonePicker stay null.
        if (this.smsOtpOutput.getPhones() != null && this.smsOtpOutput.getPhones().size() != 0) {
            this.phoneSelector = (SelectorView) this.rootView.findViewById(R.id.phone_picker_view);
            this.phoneSelector.setVisibility(View.VISIBLE);
            ((ImageView) this.phoneSelector.findViewById(R.id.helpIconImageView)).setVisibility(View.GONE);
            setUpPhoneSelector();
            this.phoneSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // The dialog opens only while the activity is not stopped.
                    if (KolasSMSOTPSignActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        KolasSMSOTPSignActivity.this.phonePicker.show();
                    }
                }
            });
        }
        // Only the already-sent branch sets password input and a six-character limit on the sign
        // field; the send callback just makes the field visible.
        if (!this.smsOtpOutput.getSmsSent()) {
            Button button = (Button) this.rootView.findViewById(R.id.send_button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this.sendSmsClickListener);
        } else {
            SignInputView signInputView = (SignInputView) this.rootView.findViewById(R.id.signInputView);
            signInputView.setVisibility(View.VISIBLE);
            signInputView.setInputTypePassword();
            signInputView.setMaxLength(6);
            ((SMSRemainTimeView) this.rootView.findViewById(R.id.smsRemainTimeView)).setVisibility(View.VISIBLE);
            this.smsTimer.start();
            Button button2 = (Button) this.rootView.findViewById(R.id.submit_button);
            button2.setVisibility(View.VISIBLE);
            button2.setOnClickListener(this.submitClickListener);
        }
        return this.rootView;
    }

    /**
     * Fills the selector from the phone list and selects the first item flagged selectedItem. The
     * loop index i is also passed to the picker as its starting selection.
     */
    private void setUpPhoneSelector() {
        this.phoneSelector.setDataSource(this.smsOtpOutput.getPhones());
        int i = 0;
        for (ComboOutputData comboOutputData : this.smsOtpOutput.getPhones()) {
            if (comboOutputData.selectedItem) {
                this.phoneSelector.setSelectedIndex(i);
                this.phoneSelector.setDataObject(comboOutputData);
                this.phoneSelector.setValueText(comboOutputData.displayName);
                break;
            }
            i++;
        }
        this.phonePicker = new ComboPickerDialog(this, this.smsOtpOutput.getPhones());
        this.phonePicker.selectedIndex = i;
        this.phonePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                KolasSMSOTPSignActivity.this.clearContentFocus();
                // Looks up the picked index in the selector's own data source, so the dialog and
                // selector must share the getPhones order they were both built from.
                ComboOutputData comboOutputData = (ComboOutputData) ((List) KolasSMSOTPSignActivity.this.phoneSelector.getDataSource()).get(i);
                KolasSMSOTPSignActivity.this.phoneSelector.setValueText(comboOutputData.displayName);
                KolasSMSOTPSignActivity.this.phoneSelector.setDataObject(comboOutputData);
                KolasSMSOTPSignActivity.this.phoneSelector.setSelectedIndex(i);
            }
        });
    }

    @Override
    public final IntValued getHowToType() {
        // This screen offers no how-to content.
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    protected final void onPageDestroy() {
        // Cancels the countdown so no tick or finish touches views after the page is destroyed.
        if (this.smsTimer != null) {
            this.smsTimer.cancel();
        }
    }

    @Override
    protected final boolean shouldRebuildOnNewIntent() {
        // A new intent keeps the current screen and its timer instead of rebuilding the page.
        return false;
    }

    @Override
    public final boolean isSubmitButtonHidden() {
        // The base submit button is hidden because this screen shows its own submit_button once a
        // code can be entered.
        return true;
    }
}
