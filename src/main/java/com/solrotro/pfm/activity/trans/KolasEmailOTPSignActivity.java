/*
 * Screen where the user confirms adding or updating a Kolas definition by entering a six-digit
 * code sent by email. applySavedData stores the service output and page data, and
 * createContentView then builds the page from that output: an optional information text, an email
 * picker when emails are present, the code field, a three-minute countdown and the submit button.
 * When the countdown ends a resend button appears, and a successful resend restarts the countdown.
 * Submit validates the form, sends the code through a proxied service and, on response, completes
 * the transaction under a tracking path chosen from the input type. The countdown is cancelled
 * when the page is destroyed.
 */
package com.solrotro.pfm.activity.trans;

import app.core.SessionManager;
import app.core.ComboPickerDialog;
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
import com.solrotro.cepsubesi.adapter.moneytransfer.KolasEmailOTPPageData;
import com.solrotro.mobilebanking.moneytransfer.model.KolasAddNewDefinitionInput;
import com.solrotro.mobilebanking.moneytransfer.model.KolasEmailOtpVerificationInput;
import com.solrotro.mobilebanking.moneytransfer.model.KolasUpdateDefinitionInput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.KolasDefinitionEmailOtpOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.services.moneytransfer.KolasDefinitionService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.List;

import app.core.DateFormats;
import app.core.KolasAddressType;
import app.core.SigningVerificationSmsSend;
import app.core.AccountDetailNavigator;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

public class KolasEmailOTPSignActivity extends BaseTransactionEntryActivity {
    private boolean getFlags = false;
    private SelectorView emailSelector;
    /**
     * Created only in setupEmailSelector, so it stays null when the output has no emails. The
     * selector's click listener, which shows it, is registered only in that same case.
     */
    private ComboPickerDialog emailDialog;
    /**
     * Set by createContentView. The timer and the listeners find their child views through it, so
     * they rely on createContentView having run first.
     */
    ViewGroup contentView;
    private KolasEmailOTPPageData pageData;
    private KolasDefinitionEmailOtpOutput output;
    /**
     * Counts down 180000 ms, three minutes, and ticks every 1000 ms. It is started in
     * createContentView and restarted after a successful resend.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(180000L, 1000L) {
        @Override
        public final void onTick(long millisUntilFinished) {
            SMSRemainTimeView remainTimeView = (SMSRemainTimeView) KolasEmailOTPSignActivity.this.contentView.findViewById(R.id.smsRemainTimeView);
            // Worked example: 125400 ms left gives 125 s, and 125 % 3600 is 125, so minutes is 2
            // and seconds is 5, shown as "02:05". At the start 180 s shows "03:00".
            int timeInSeconds = (int)(millisUntilFinished / 1000L);
            int secondsOfHour = (timeInSeconds % 3600);
            int minutes = secondsOfHour / 60;
            int seconds = secondsOfHour % 60;
            remainTimeView.setRemainingTimeTextSecondPart(KolasEmailOTPSignActivity.this.getResources().getString(R.string.additional_confirmation_sms_remain_time_second_part, String.format("%02d:%02d", minutes, seconds)));
        }

        @Override
        public final void onFinish() {
            SMSRemainTimeView remainTimeView = (SMSRemainTimeView) KolasEmailOTPSignActivity.this.contentView.findViewById(R.id.smsRemainTimeView);
            // CountDownTimer calls onFinish instead of a final onTick at zero, so "00:00" is
            // written here explicitly.
            remainTimeView.setRemainingTimeTextSecondPart(KolasEmailOTPSignActivity.this.getResources().getString(R.string.additional_confirmation_sms_remain_time_second_part, String.format("%02d:%02d", 0, 0)));
            // The resend button is shown and given its listener only once the code has expired.
            View resendButton = (GBButton) KolasEmailOTPSignActivity.this.contentView.findViewById(R.id.resend_button);
            resendButton.setVisibility(View.VISIBLE);
            resendButton.setOnClickListener(KolasEmailOTPSignActivity.this.resendClickListener);
        }
    };
    private final View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            AppConnectInternal.collectButtonClickEvent(v);
            // Sends a SigningVerificationSmsSend request with an empty BaseGsonInput. No failure
            // callback is passed, so errors go through the default error handling only.
            new ServiceLauncher(new WeakReference<>(KolasEmailOTPSignActivity.this)).launch(new BaseGsonInput(), new SigningVerificationSmsSend(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean dataBundle) {
                    // Cancelling before starting gives a fresh three-minute window even if a
                    // countdown were still running.
                    KolasEmailOTPSignActivity.this.countDownTimer.cancel();
                    KolasEmailOTPSignActivity.this.countDownTimer.start();
                    ((Button) KolasEmailOTPSignActivity.this.contentView.findViewById(R.id.resend_button)).setVisibility(View.GONE);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    };
    private final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            AppConnectInternal.collectButtonClickEvent(v);
            // Nothing is sent unless validateForm() returns true.
            if (KolasEmailOTPSignActivity.this.validateForm()) {
                if (KolasEmailOTPSignActivity.this.output.getFormattedDate() != null) {
                    KolasEmailOTPSignActivity.this.output.getFormattedDate();
                } else {
                    try {
                        Calendar currentCalendar = SessionManager.getInstance().getCalendar();
                        DateFormats.shortDateTimeFormat.format(currentCalendar.getTime());
                    } catch (RuntimeException ignored) {}
                }
                AccountDetailNavigator trackingUtils = new AccountDetailNavigator(new WeakReference<>(KolasEmailOTPSignActivity.this));
                // A dynamic proxy for KolasDefinitionService, so each interface call is handled by
                // a ServiceInvocationHandler bound to this activity.
                KolasDefinitionService service = (KolasDefinitionService) Proxy.newProxyInstance(KolasDefinitionService.class.getClassLoader(), new Class[]{KolasDefinitionService.class}, new ServiceInvocationHandler(KolasEmailOTPSignActivity.this));
                KolasEmailOtpVerificationInput input = new KolasEmailOtpVerificationInput();
                // The code is taken from the masked sign field, which createContentView limits to
                // six characters.
                String sign = ((SignInputView) KolasEmailOTPSignActivity.this.contentView.findViewById(R.id.signInputView)).getValue();
                input.setSign(sign);
                input.setEncfield("");
                service.callEmailVerificationKolasOkService(input).send(new ServiceResponseCallback() {
                    @Override
                    public final void onResponse(Object result) {
                        BaseTransactionOKMobileOutput okOutput = (BaseTransactionOKMobileOutput) result;
                        // The tracking path depends on the stored input. An add input with the
                        // email address type uses the add path, and an update input with the email
                        // type uses the update path. Any other address type, or any other input
                        // class, reaches no completeTransaction call, so nothing happens after the
                        // response.
                        if (KolasEmailOTPSignActivity.this.pageData.getInput() instanceof KolasAddNewDefinitionInput) {
                            if (((KolasAddNewDefinitionInput) KolasEmailOTPSignActivity.this.pageData.getInput()).getAddressType().equals(new KolasAddressType().email)) {
                                trackingUtils.completeTransaction(okOutput, "cs//kolas/definition/add/email/ok", null, null, false, null);
                            } else {
                                return;
                            }
                        } else if (KolasEmailOTPSignActivity.this.pageData.getInput() instanceof KolasUpdateDefinitionInput) {
                            if (((KolasUpdateDefinitionInput) KolasEmailOTPSignActivity.this.pageData.getInput()).getAddressType().equals(new KolasAddressType().email)) {
                                trackingUtils.completeTransaction(okOutput, "cs//kolas/definition/update/email/ok", null, null, false, null);
                            } else {
                                return;
                            }
                        }
                    }
                });
            }
        }
    };

    @Override
    protected final boolean shouldRebuildOnNewIntent() {
        return false;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        // The page data and the output are stored here and read later by createContentView and the click
        // listeners.
        this.pageData = (KolasEmailOTPPageData) baseOutputBean1;
        // The first argument is the service output and the second is the page data. Beans of other
        // types fail these casts with a ClassCastException.
        this.output = (KolasDefinitionEmailOtpOutput) baseOutputBean;
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        hideToolbarMenuItems();
        // The header is replaced only when the page name is non-null and non-empty. Otherwise the
        // base class title stays.
        if (this.pageData != null && this.pageData.getPageName() != null && !"".equals(this.pageData.getPageName())) {
            setHeaderTitle(this.pageData.getPageName());
        }
    }

    @Override
    public final View createContentView() {
        this.contentView = new LinearLayout(this);
        View.inflate(this, R.layout.transactions_additional_confirm_kolas_email, this.contentView);
        // With no output, only the bare inflated layout is returned. No code field, timer or
        // submit button is shown, so nothing can be submitted.
        if (this.output != null) {
            if (this.output.getInformationText() != null) {
                PrefilledSimpleView informationTextView = (PrefilledSimpleView) this.contentView.findViewById(R.id.informationText);
                informationTextView.setVisibility(View.VISIBLE);
                // The information text is rendered as HTML through Html.fromHtml, not as plain
                // text.
                informationTextView.setValueText(Html.fromHtml(this.output.getInformationText()));
            }
            // The picker is set up only for a non-empty email list. Otherwise the selector stays
            // in its layout default state.
            if (this.output.getEmails() != null && this.output.getEmails().size() != 0) {
                this.emailSelector = (SelectorView) this.contentView.findViewById(R.id.phone_picker_view);
                this.emailSelector.setVisibility(View.VISIBLE);
                ((ImageView) this.emailSelector.findViewById(R.id.helpIconImageView)).setVisibility(View.GONE);
                setupEmailSelector();
                this.emailSelector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        AppConnectInternal.collectButtonClickEvent(v);
                        // The dialog is shown only while the activity is not STOPPED.
                        if (KolasEmailOTPSignActivity.this.activityStatus != ActivityStatus.STOPPED) {
                            KolasEmailOTPSignActivity.this.emailDialog.show();
                        }
                    }
                });
            }
            SignInputView signInputView = (SignInputView) this.contentView.findViewById(R.id.signInputView);
            signInputView.setVisibility(View.VISIBLE);
            signInputView.setInputTypePassword();
            signInputView.setMaxLength(6);
            ((SMSRemainTimeView) this.contentView.findViewById(R.id.smsRemainTimeView)).setVisibility(View.VISIBLE);
            // The countdown starts each time the content view is built.
            this.countDownTimer.start();
            View submitButton = (Button) this.contentView.findViewById(R.id.submit_button);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(this.submitClickListener);
        }
        return this.contentView;
    }

    /**
     * Binds the email list to both the selector and the picker dialog, and pre-selects the item
     * whose selectedItem flag is set.
     */
    private void setupEmailSelector() {
        this.emailSelector.setDataSource(this.output.getEmails());
        int i = 0;
        // Only the first flagged item is applied. If no item is flagged, the selector gets no
        // index or value text here.
        for (ComboOutputData data : this.output.getEmails()) {
            if (data.selectedItem) {
                this.emailSelector.setSelectedIndex(i);
                this.emailSelector.setDataObject(data);
                this.emailSelector.setValueText(data.displayName);
                break;
            }
            i++;
        }
        this.emailDialog = new ComboPickerDialog(this, this.output.getEmails());
        ComboPickerDialog emailDialogBuilder = this.emailDialog;
        int indexToSelect = 0;
        // Repeats the search for the dialog. It stops at the first flagged item, so with the
        // second of three items flagged it is 1, the same index the selector received.
        for (ComboOutputData data : this.output.getEmails()) {
            if (data.selectedItem) {
                break;
            }
            indexToSelect++;
        }
        emailDialogBuilder.selectedIndex = indexToSelect;
        this.emailDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int indexSelected, Object selectedObject) {
                KolasEmailOTPSignActivity.this.clearContentFocus();
                // Reads the item from the selector's data source, the same list the dialog was
                // given, so the dialog index maps to the same ComboOutputData.
                ComboOutputData data = (ComboOutputData) ((List) KolasEmailOTPSignActivity.this.emailSelector.getDataSource()).get(indexSelected);
                KolasEmailOTPSignActivity.this.emailSelector.setValueText(data.displayName);
                KolasEmailOTPSignActivity.this.emailSelector.setDataObject(data);
                KolasEmailOTPSignActivity.this.emailSelector.setSelectedIndex(indexSelected);
            }
        });
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    protected final void onPageDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // this page's views after it is destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
}
