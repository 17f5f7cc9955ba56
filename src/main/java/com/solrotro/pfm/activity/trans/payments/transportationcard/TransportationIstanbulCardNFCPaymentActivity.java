/*
 * Runs an NFC top-up screen for a transportation card. It builds the layout, loads the
 * card-service info (url, client key and pass, timeout) if none was passed in, and stores a
 * discovered tag while no error dialog is showing. A Timer started in onResume posts nfcCheckTask
 * to the main handler every 500 ms. That task gives the tag and info to setAllowUpDragging, which
 * reports progress and a result, and then sends the result codes to the server. A success
 * navigates to the ok2 page with withoutNfcPayment false; a third failed response, the OK text, or
 * the error dialog's alternate action navigate with it true.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.content.Context;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TransportationIstanbulCardOkParameters;
import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.animation.RippleAnimationBackground;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationIstanbulCardNfcCodeMobileInput;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardNfcInfoMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardNfcReturnDataMobileOutput;
import com.solrotro.pfm.view.IstanbulCardFastIntroErrorDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import o.AbstractFuture$SafeAtomicHelper;
import o.InAppMessageBroadcastModel;
import o.collectSwipeEvent;
import o.putThread;
import o.registerForActivityResult;
import o.setAlignmentMode;
import o.setAllowUpDragging;

/**
 * Screen logic lives in the NFCBaseSettingsActivity hooks overridden here. nfcTagPending and
 * requestSent together let only one tag be processed at a time, and each result path shown clears
 * both.
 */
public class TransportationIstanbulCardNFCPaymentActivity extends NFCBaseSettingsActivity {
    /**
     * Animation shown while waiting for a card; setLoading ends it once a result arrives.
     */
    private RippleAnimationBackground     rippleView;

    private GBTextView                    okButtonText;
    private GBTextView                    titleText;
    private GBTextView                    loadingText;
    private ImageView                     iconView;
    /**
     * Created when the activity is constructed, so posted tasks run on that thread and may touch
     * views.
     */
    Handler                               handler                 = new Handler();
    private ViewGroup                     contentView;
    /**
     * Set by onTagDiscovered and cleared after each result; while it is true, later tags are
     * dropped.
     */
    boolean                               nfcTagPending;
    private Tag                           nfcTag;
    /**
     * While this dialog is added, new tags are ignored and card results are discarded.
     */
    IstanbulCardFastIntroErrorDialog      errorDialog;
    /**
     * Set in read; its message may be replaced by the server's ok message before it is passed to
     * write.
     */
    TransactionsCompletePageInitializationParameters completeParams;
    /**
     * Must be non-null before a tag is accepted, because nfcCheckTask reads its connection fields.
     */
    private IstanbulCardNfcInfoMobileOutput info;
    /**
     * Set before the asynchronous card call so that later timer ticks do not start a second read
     * of the same tag.
     */
    boolean                               requestSent;
    /**
     * Created in onResume and cancelled in onPause and T_ while holding the activity's monitor.
     */
    private Timer                         timer;
    /**
     * Counts failed server responses; reset on success and whenever the content view is rebuilt.
     */
    int                                   errorCount              = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with true; onDestroy makes the matching call with false.
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, true);
    }

    @Override
    public final void T_() {
        super.T_();
        // Takes the same lock as onPause, so a timer is cancelled and cleared only once.
        synchronized (TransportationIstanbulCardNFCPaymentActivity.this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Stores the completion parameters when task has that type, and casts input as the
     * card-service info. When input is null, it requests the info with an empty BaseGsonInput and
     * assigns it in the callback. Until that arrives, onTagDiscovered ignores every tag.
     */
    @Override
    public final void read(BaseOutputBean task, BaseOutputBean input) {
        if (task instanceof TransactionsCompletePageInitializationParameters)
            completeParams = (TransactionsCompletePageInitializationParameters) task;
        info = (IstanbulCardNfcInfoMobileOutput) input;
        if (input == null) {
            new ServiceLauncher(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new putThread(), new ServiceLauncher.ItemReceiver() {
                @Override
                public void RemoteActionCompatParcelizer(BaseOutputBean result) {
                    info = (IstanbulCardNfcInfoMobileOutput) result;
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Inflates the content, resets errorCount, and marks the NFC dialog type as the payment page.
     * The progress label starts hidden at "%0". Tapping the OK text skips NFC through
     * sendWithoutNfc.
     */
    @Override
    public final View isPlayable() {
        LayoutInflater layoutInflater = LayoutInflater.from(TransportationIstanbulCardNFCPaymentActivity.this);
        contentView = (ViewGroup) layoutInflater.inflate(R.layout.activity_content_transportation_istanbul_card_nfc_payment, null);
        errorCount = 0;
        iconView = (ImageView) contentView.findViewById(R.id.imageView);
        titleText = (GBTextView) contentView.findViewById(R.id.textView);
        loadingText = (GBTextView) contentView.findViewById(R.id.uploadPercentageTextView);
        okButtonText = (GBTextView) contentView.findViewById(R.id.clickableText);
        rippleView = (RippleAnimationBackground) contentView.findViewById(R.id.rippleContent);
        fromMediaItem = NFCBaseSettingsActivity.NfcControlDialogType.ON_PAYMENT_PAGE;

        iconView.setImageDrawable(getResources().getDrawable(R.drawable.nfc_yaklastirin_icon));
        titleText.setText(R.string.transportation_card_balance_topup_exp);
        okButtonText.setText(R.string.transportation_card_ok_do_process_later);
        // The percent sign comes before the number, matching the progress updates, so the label
        // reads "%0".
        loadingText.setText(Html.fromHtml(getResources().getString(R.string.loading_nfc)+" <b>%0</b>"));
        loadingText.setVisibility(View.INVISIBLE);

        okButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                sendWithoutNfc();
            }
        });

        return contentView;
    }
    @Override
    public final void RemoteActionCompatParcelizer(Bundle outState) {
        getString = false;
        super.RemoteActionCompatParcelizer(outState);
    }
    @Override
    public final boolean k_() {
        return false;
    }
    @Override
    public final collectSwipeEvent i_() {
        return HowToType.HOW_TO_TYPE_ISTANBUL_CARD_ENTRY;
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        if (info != null && (errorDialog == null || !errorDialog.isAdded()) && !nfcTagPending) {
            nfcTagPending = true;
            this.nfcTag = tag;
        }
    }

    /**
     * Posted every 500 ms; it does nothing unless a tag is pending and no request is in flight.
     */
    Runnable nfcCheckTask = new Runnable() {
        @Override
        public void run() {
            if (nfcTagPending && nfcTag != null && !requestSent) {
                if (rippleView != null) {
                    rippleView.RemoteActionCompatParcelizer();
                }
                requestSent = true;
                // Carries info.url, clientKey, clientPass, timeoutValue and the stored tag to the
                // card operation.
                setAllowUpDragging.CustomActionResultReceiver param = new setAllowUpDragging.CustomActionResultReceiver();
                param.MediaBrowserCompat$CustomActionResultReceiver = info.url;
                param.RemoteActionCompatParcelizer = info.clientKey;
                param.IconCompatParcelizer = info.clientPass;
                param.read = info.timeoutValue;
                param.write = nfcTag;
                new setAllowUpDragging().MediaBrowserCompat$CustomActionResultReceiver(TransportationIstanbulCardNFCPaymentActivity.this, param, new setAllowUpDragging.read() {
                    @Override
                    public void RemoteActionCompatParcelizer(setAllowUpDragging.IconCompatParcelizer output) {
                        // A result that arrives while the error dialog is up is dropped. The flags
                        // are reset so a fresh tag can be read after the dialog closes.
                        if (errorDialog != null && errorDialog.isAdded()){
                            setLoading(false);
                            nfcTagPending = false;
                            requestSent = false;
                        } else if (output.read == null) {
                            TransportationIstanbulCardNfcCodeMobileInput param2 = new TransportationIstanbulCardNfcCodeMobileInput();
                            param2.returnCode = output.write;
                            param2.returnMessage = output.MediaBrowserCompat$CustomActionResultReceiver;
                            param2.returnStatus = output.IconCompatParcelizer;
                            new ServiceLauncher(new WeakReference<>(TransportationIstanbulCardNFCPaymentActivity.this)).MediaBrowserCompat$CustomActionResultReceiver(param2, new AbstractFuture$SafeAtomicHelper(), new ServiceLauncher.ItemReceiver() {
                                @Override
                                public void RemoteActionCompatParcelizer(BaseOutputBean result) {
                                    Vibrator VM = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                    // Vibrates for 300 ms on every server response, success or
                                    // failure.
                                    VM.vibrate(300);
                                    IstanbulCardNfcReturnDataMobileOutput returnData = (IstanbulCardNfcReturnDataMobileOutput) result;
                                    // On success it resets the count, copies any ok message, shows
                                    // 100 percent and navigates with withoutNfcPayment false.
                                    if (returnData.responseOk) {
                                        errorCount = 0;
                                        if (!TextUtils.isEmpty(returnData.returnOkMessage)) {
                                            completeParams.message = returnData.returnOkMessage;
                                        }
                                        setLoading(true);
                                        write(false);
                                    } else {
                                        setLoading(false);
                                        // The try-again-later message is shown on every failure,
                                        // including the third.
                                        showTryAgainLater(TransportationIstanbulCardNFCPaymentActivity.this);
                                        errorCount++;
                                        // Worked count: the first and second failures show the
                                        // error dialog. The third makes errorCount 3, so the flow
                                        // navigates through write(true) instead.
                                        if (errorCount >= 3) {
                                            if (!TextUtils.isEmpty(returnData.returnOkMessage)) {
                                                completeParams.message = returnData.returnOkMessage;
                                            }
                                            write(true);
                                        } else {
                                            // Dismisses any previous dialog before a new one
                                            // replaces it.
                                            if (errorDialog != null && errorDialog.getShowsDialog()) {
                                                errorDialog.dismiss();
                                            }
                                            errorDialog = IstanbulCardFastIntroErrorDialog.RemoteActionCompatParcelizer(getResources().getString(R.string.transportation_istanbul_card_nfc_page_title), returnData.returnMessage);
                                            // Closing the dialog only dismisses it, while the
                                            // callback set below resets loading and switches to
                                            // the no-NFC path.
                                            errorDialog.RemoteActionCompatParcelizer = new IstanbulCardFastIntroErrorDialog.read() {
                                                @Override
                                                public void IconCompatParcelizer() {
                                                    errorDialog.dismiss();
                                                }
                                            };
                                            errorDialog.show(TransportationIstanbulCardNFCPaymentActivity.this.describeContents(), "ISTANBULCARD_NFC_FAST_INTRO_ERROR_DIALOG_TAG");
                                            errorDialog.MediaBrowserCompat$CustomActionResultReceiver = new IstanbulCardFastIntroErrorDialog.RemoteActionCompatParcelizer() {
                                                @Override
                                                public void RemoteActionCompatParcelizer() {
                                                    setLoading(false);
                                                    sendWithoutNfc();
                                                }
                                            };
                                        }
                                    }
                                    // Cleared after both branches so the next tag can be accepted.
                                    nfcTagPending = false;
                                    requestSent = false;
                                }
                            }, new ServiceLauncher.write() {
                                @Override
                                public void write(ErrorOutput error) {
                                    setLoading(false);
                                    nfcTagPending = false;
                                    requestSent = false;
                                }
                            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        } else {
                            // A non-null read field means the card step failed; the state resets
                            // without contacting the server or counting a failure.
                            setLoading(false);
                            nfcTagPending = false;
                            requestSent = false;
                        }
                    }

                    @Override
                    public void MediaBrowserCompat$CustomActionResultReceiver(String progress) {
                        loadingText.setText(Html.fromHtml(getResources().getString(R.string.loading_nfc)+" <b>%"+progress+"</b>"));
                        loadingText.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    };

    /**
     * Opens the ok2 route with completeParams, passing flow as withoutNfcPayment.
     */
    public final void write(boolean flow) {
        setAlignmentMode navigatior = new setAlignmentMode(new WeakReference<>(TransportationIstanbulCardNFCPaymentActivity.this));
        TransportationIstanbulCardOkParameters parameters = new TransportationIstanbulCardOkParameters();
        parameters.withoutNfcPayment = flow;
        navigatior.IconCompatParcelizer("cs//pymnt/transportationcard/istanbulcard/topup/ok2", completeParams, parameters);
    }

    /**
     * Reports a fixed result to the server: code "0", an empty message, status true and withoutNfc
     * true. On response it copies any ok message and navigates with withoutNfcPayment true. No
     * error receiver is passed.
     */
    private void sendWithoutNfc() {
        final TransportationIstanbulCardNfcCodeMobileInput input = new TransportationIstanbulCardNfcCodeMobileInput();
        input.returnCode = "0";
        input.returnMessage = "";
        input.returnStatus = true;
        input.withoutNfc = true;
        new ServiceLauncher(new WeakReference<>(TransportationIstanbulCardNFCPaymentActivity.this)).MediaBrowserCompat$CustomActionResultReceiver(input, new AbstractFuture$SafeAtomicHelper(), new ServiceLauncher.ItemReceiver() {
            @Override
            public void RemoteActionCompatParcelizer(BaseOutputBean result) {
                IstanbulCardNfcReturnDataMobileOutput returnData = (IstanbulCardNfcReturnDataMobileOutput) result;
                if(!TextUtils.isEmpty(returnData.returnOkMessage)){
                    completeParams.message = returnData.returnOkMessage;
                }
                write(true);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Stops the ripple animation if it is running. A success shows "%100" visibly; otherwise the
     * label returns to a hidden "%0". It does nothing before rippleView exists.
     */
    private void setLoading(boolean success) {
        if (rippleView != null) {
            if (rippleView.RemoteActionCompatParcelizer_3) {
                rippleView.read.end();
                rippleView.RemoteActionCompatParcelizer_3 = false;
            }
            if (success) {
                loadingText.setText(Html.fromHtml(getResources().getString(R.string.loading_nfc)+" <b>%100</b>"));
                loadingText.setVisibility(View.VISIBLE);
            } else {
                loadingText.setText(Html.fromHtml(getResources().getString(R.string.loading_nfc)+" <b>%0</b>"));
                loadingText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        synchronized (TransportationIstanbulCardNFCPaymentActivity.this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // polls for a discovered tag every 500 ms
        timer = new Timer();
        // The first tick comes after 500 ms, and further ticks follow every 500 ms until the timer
        // is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the check is posted to the handler
                // to update views safely.
                handler.post(nfcCheckTask);
            }
        }, 500, 500);
    }
    @Override
    public void onBackPressed() {

    }
    @Override
    public void onDestroy() {
        setLoading(false);
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, false);
        super.onDestroy();
    }
    @Override
    public final void equals() {
        sendWithoutNfc();
    }

    /**
     * Shows the try-again-later page name as a message through InAppMessageBroadcastModel, with
     * Boolean.TRUE and null.
     */
    private static void showTryAgainLater(final TransportationIstanbulCardNFCPaymentActivity activity){
        new InAppMessageBroadcastModel(activity).RemoteActionCompatParcelizer(activity.getResources().getString(R.string.page_name_nfc_try_again_later), Boolean.TRUE, null);
    }
}
