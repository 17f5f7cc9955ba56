/*
 * Runs one NFC top-up of a transit card per tap and shows the outcome in a dialog. While the
 * activity is resumed, a Timer posts tagRunnable to the main-thread handler every second.
 * onTagDiscovered only records the tag, and the runnable then starts IstanbulCardNfcUploader with
 * the url, credentials and timeout from the page data. A successful card write is forwarded to
 * IstanbulCardNfcCodeService, and that service's reply picks a success or an error dialog. The
 * tagReceived and uploading flags allow only one upload at a time, and each outcome clears them so
 * the next tap is accepted.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.content.Context;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.ralvara.iksdk.IKInterface;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.animation.RippleAnimationBackground;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationIstanbulCardNfcCodeMobileInput;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardNfcInfoMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardNfcReturnDataMobileOutput;
import com.solrotro.pfm.view.IstanbulCardFastIntroErrorDialog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import common.IstanbulCardNfcCodeService;
import common.PageTracker;
import common.HowToItem;
import common.ActivityRegistry;
import common.IstanbulCardNfcUploader;
import common.ParameterStore;

/**
 * The superclass delivers the page data, the NFC tags and the lifecycle calls that this class
 * overrides.
 */
public class TransportationIstanbulCardNFCTransferUploadActivity extends NFCBaseSettingsActivity {
    private ViewGroup contentView;
    private ImageView imageView;
    /**
     * Holds only the most recent success or error dialog. Its showing state blocks new tags and
     * also causes late upload results to be discarded.
     */
    IstanbulCardFastIntroErrorDialog dialog;
    private GBTextView textView;
    private GBTextView percentageText;
    private RippleAnimationBackground rippleBackground;
    private GBTextView clickableText;
    /**
     * Set by onTagDiscovered and read on the main thread by tagRunnable. It is also used again on
     * success to look up the card UID.
     */
    Tag nfcTag;
    /**
     * True from the start of an upload until one of its outcomes resets it. This stops later timer
     * ticks from starting a second upload with the same tag.
     */
    boolean uploading;
    /**
     * Stays null until onPageDataLoaded runs. Until then onTagDiscovered ignores every tag,
     * because the upload request is built from this object.
     */
    private IstanbulCardNfcInfoMobileOutput infoOutput;
    private boolean tagReceived;
    private Timer timer;

    /**
     * Created with the activity on the main thread, so the runnables posted to it from the Timer
     * thread run on the UI thread.
     */
    Handler handler = new Handler();

    // Run by the timer; starts the card upload once a tag has been discovered.
    Runnable tagRunnable = new Runnable() {
        @Override
        public final void run() {
            // All three conditions must hold. A tag must be waiting, and no upload may be in
            // progress.
            if (tagReceived && nfcTag != null && !uploading) {

                if (rippleBackground != null) {
                    rippleBackground.startRippleAnimation();
                }

                // Set before the asynchronous upload starts, so the next tick a second later sees
                // it and does nothing.
                uploading = true;

                IstanbulCardNfcUploader.Request request = new IstanbulCardNfcUploader.Request();
                request.url = infoOutput.url;
                request.clientKey = infoOutput.clientKey;
                request.clientPass = infoOutput.clientPass;
                request.timeoutValue = infoOutput.timeoutValue;
                request.tag = nfcTag;

                new IstanbulCardNfcUploader().upload(TransportationIstanbulCardNFCTransferUploadActivity.this, request, new IstanbulCardNfcUploader.Callback() {

                    @Override
                    public void onResult(final IstanbulCardNfcUploader.Result outpu) {
                        // A dialog that is already showing means a result is on screen. This late
                        // result is dropped and the flags are cleared.
                        if (dialog != null && dialog.getShowsDialog()) {
                            updateProgress(false);
                            tagReceived = false;
                            uploading = false;
                            return;
                        }

                        final TransportationIstanbulCardNFCTransferUploadActivity activity = TransportationIstanbulCardNFCTransferUploadActivity.this;

                        // The card write failed. The progress display is reset and the flags are
                        // cleared so the user can tap again, with no dialog shown.
                        if (outpu.error != null) {
                            activity.updateProgress(false);
                            tagReceived = false;
                            uploading = false;
                        } else {
                            // Passes the card's return code, message and status to the service,
                            // and marks that the request came from the upload page.
                            TransportationIstanbulCardNfcCodeMobileInput input = new TransportationIstanbulCardNfcCodeMobileInput();
                            input.returnCode = outpu.returnCode;
                            input.returnMessage = outpu.returnMessage;
                            input.returnStatus = outpu.returnStatus;
                            input.cameFromUploadPage = true;

                            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
                            // No loading overlay is shown. The ripple animation and the percentage
                            // text already show the work in progress.
                            serviceLauncher.showLoading = false;
                            serviceLauncher.launch(input, new IstanbulCardNfcCodeService(), new ServiceLauncher.ResponseListener() {
                                @Override
                                public final void onResponse(BaseOutputBean out) {
                                    ((Vibrator) TransportationIstanbulCardNFCTransferUploadActivity.this
                                            .getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300L);
                                    // The device vibrates for 300 ms before either branch. This
                                    // response is then cast to the service's own output type.
                                    IstanbulCardNfcReturnDataMobileOutput output = (IstanbulCardNfcReturnDataMobileOutput) out;

                                    if (output.responseOk) {
                                        updateProgress(true);

                                        // The balance comes from the uploader result, not from the
                                        // service reply. A text that cannot be parsed becomes
                                        // zero.
                                        final BigDecimal decimal = toCardBalance(outpu.balance);

                                        if (dialog != null && dialog.getShowsDialog()) {
                                            dialog.dismiss();
                                        }

                                        String message;
                                        // Uses the bundled success text when the service gives no
                                        // OK message of its own.
                                        if (output == null || TextUtils.isEmpty(output.returnOkMessage) || !output.responseOk) {
                                            message = getResources().getString(R.string.istanbulcard_upload_ok_text);
                                        } else {
                                            message = output.returnOkMessage;
                                        }

                                        // Replaces the dialog field. Any earlier dialog was
                                        // dismissed just above.
                                        dialog = IstanbulCardFastIntroErrorDialog.newSuccessDialog(getResources()
                                                .getString(R.string.transportation_istanbul_card_nfc_page_title), message);
                                        dialog.successActionListener = new IstanbulCardFastIntroErrorDialog.SuccessActionListener() {
                                            @Override
                                            public final void onSuccessAction() {
                                                // These ParameterStore values are written only when
                                                // the user confirms the success dialog, and the
                                                // activity then finishes.
                                                ParameterStore.put("CHANGE_RESERVED_AMOUNT_VIEW_UPLOADED", Boolean.TRUE);

                                                // A zero balance, including a parse failure, skips
                                                // both the balance key and the card-number key. Only
                                                // the uploaded flag is stored in that case.
                                                if (BigDecimal.ZERO.compareTo(decimal) != 0) {
                                                    ParameterStore.put("ISTANBULCARD_CARD_BALANCE_UPDATE_PARAMETER", decimal);
                                                    if (nfcTag != null) {
                                                        ParameterStore.put("CHANGE_RESERVED_CARD_NUMBER_UPLOADED", IKInterface.getCardUID(nfcTag));
                                                    }
                                                }

                                                TransportationIstanbulCardNFCTransferUploadActivity.this.finish();
                                            }
                                        };

                                        showResultDialog(TransportationIstanbulCardNFCTransferUploadActivity.this);
                                    } else {
                                        updateProgress(false);

                                        // Records that the user was shown the try-again-later page
                                        // before the error dialog appears.
                                        new PageTracker(TransportationIstanbulCardNFCTransferUploadActivity.this)
                                                .trackPage(getResources()
                                                        .getString(R.string.page_name_nfc_upload_try_again_later), Boolean.TRUE, null);

                                        if (dialog != null && dialog.getShowsDialog()) {
                                            dialog.dismiss();
                                        }

                                        dialog = IstanbulCardFastIntroErrorDialog.newErrorDialog(getResources()
                                                .getString(R.string.transportation_istanbul_card_nfc_page_title), output.returnMessage);
                                        dialog.errorActionListener = new IstanbulCardFastIntroErrorDialog.ErrorActionListener() {
                                            @Override
                                            public final void onErrorAction() {
                                                // Runs the back navigation and then finishes, so the
                                                // activity closes even if the back handling does not
                                                // close it.
                                                TransportationIstanbulCardNFCTransferUploadActivity.this.onBackPressed();
                                                TransportationIstanbulCardNFCTransferUploadActivity.this.finish();
                                            }
                                        };

                                        showResultDialog(TransportationIstanbulCardNFCTransferUploadActivity.this);
                                    }

                                    // Reached after both branches. With the flags cleared, the
                                    // next discovered tag can start a new upload.
                                    tagReceived = false;
                                    uploading = false;
                                }
                            }, new ServiceLauncher.FailureListener() {
                                @Override
                                public final void onFailure(ErrorOutput errorOutput) {
                                    // The service call failed. The display and the flags are reset
                                    // as in the card-error path, and the launcher's default error
                                    // handling deals with any message.
                                    updateProgress(false);
                                    tagReceived = false;
                                    uploading = false;
                                }
                            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }

                    }

                    @Override
                    public final void onProgress(String readInfo) {
                        // The reported value is used as a percentage. For example, readInfo "45"
                        // shows the loading text followed by a bold "%45".
                        getPercentageText(TransportationIstanbulCardNFCTransferUploadActivity.this).setText(Html.fromHtml(getResources()
                                .getString(R.string.loading_nfc) + " <b>%" + readInfo + "</b>"));
                        getPercentageText(TransportationIstanbulCardNFCTransferUploadActivity.this).setVisibility(View.VISIBLE);
                    }

                });
            }
        }
    };

    /**
     * Static accessor that the anonymous callbacks use to reach the percentage view.
     */
    static GBTextView getPercentageText(TransportationIstanbulCardNFCTransferUploadActivity activity) {
        return activity.percentageText;
    }

    // The card reports its balance in hundredths.
    private static BigDecimal toCardBalance(String str) {
        BigDecimal result;
        try {
            // Example: "1250" gives 1250.0 / 100 = 12.5, and BigDecimal.valueOf turns that into
            // 12.5. Any parse exception is caught and the result is zero.
            result = BigDecimal.valueOf(Double.valueOf(str) / 100);
        } catch (Exception e) {
            Log.e("CardBalance Convert Err", e.getMessage());
            result = BigDecimal.ZERO;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks this activity active in the registry. onDestroy clears the mark.
        ActivityRegistry.Companion.setActive(this, true);
    }

    @Override
    public final void onPageDataLoaded(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.onPageDataLoaded(baseOutputBean, baseOutputBean2);
        // Assumes the first bean is the NFC info output. A different type would throw
        // ClassCastException here.
        infoOutput = (IstanbulCardNfcInfoMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent. The returned view is presumably attached by the base class.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_istanbul_card_nfc_payment, null);

        this.contentView = viewGroup;

        imageView = (ImageView) this.contentView.findViewById(R.id.imageView);
        textView = (GBTextView) this.contentView.findViewById(R.id.textView);
        percentageText = (GBTextView) this.contentView.findViewById(R.id.uploadPercentageTextView);
        rippleBackground = (RippleAnimationBackground) this.contentView.findViewById(R.id.rippleContent);
        clickableText = (GBTextView) this.contentView.findViewById(R.id.clickableText);

        // Tells the base class which NFC-settings dialog variant belongs to this page.
        nfcControlDialogType = NFCBaseSettingsActivity.NfcControlDialogType.ON_UPLOAD_PAGE;

        this.textView.setText(R.string.transportation_card_balance_topup_exp);
        // Starts the progress text at 0 percent. updateProgress later sets it to 0 or 100, and
        // onProgress fills in the values in between.
        this.percentageText.setText(Html.fromHtml(getResources().getString(R.string.loading_nfc) + " <b>%0</b>"));

        this.clickableText.setVisibility(View.GONE);

        return this.contentView;
    }

    @Override
    public final void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);
    }

    @Override
    public final HowToItem getHowToType() {
        return HowToType.HOW_TO_TYPE_ISTANBUL_CARD_ENTRY;
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        // Keeps only the first tag. Further taps are ignored until the current attempt resets
        // tagReceived, and all taps are ignored while a dialog is showing or the page data is
        // missing.
        if (infoOutput != null && ((dialog == null || !dialog.getShowsDialog()) && !tagReceived)) {
            tagReceived = true;
            nfcTag = tag;
        }
    }

    @Override
    public final boolean isCancellable() {
        // Tells the base class that this page cannot be cancelled.
        return false;
    }

    /**
     * The caller must assign dialog first. This method only adds the dismiss listener and shows
     * the dialog with a fixed fragment tag.
     */
    final void showResultDialog(BaseActivity baseActivity) {
        dialog.dismissListener = new IstanbulCardFastIntroErrorDialog.DismissListener() {
            @Override
            public final void onDismissRequested() {
                TransportationIstanbulCardNFCTransferUploadActivity.this.dialog.dismiss();
            }
        };

        dialog.show(((FragmentActivity) baseActivity).getSupportFragmentManager(), "ISTANBULCARD_NFC_FAST_INTRO_ERROR_DIALOG_TAG");
    }

    @Override
    public final void onNavigateBack() {
        onBackPressed();
    }

    /**
     * Stops the ripple animation and sets the percentage text. Nothing changes if the ripple view
     * was never found.
     */
    private void updateProgress(boolean isSuccess) {
        RippleAnimationBackground rippleAnimationBackground = this.rippleBackground;
        if (rippleAnimationBackground != null) {
            // The animator is ended only while it is running, and the flag is cleared afterwards
            // so the next upload can start the animation again.
            if (rippleAnimationBackground.animationRunning) {
                rippleAnimationBackground.rippleAnimator.end();
                rippleAnimationBackground.animationRunning = false;
            }

            if (isSuccess) {
                percentageText.setText(Html.fromHtml(getResources().getString(R.string.loading_nfc) + " <b>%100</b>"));
                percentageText.setVisibility(View.VISIBLE);
            } else {
                // On failure the text goes back to 0 and becomes INVISIBLE, which keeps its layout
                // space so the screen does not shift.
                percentageText.setText(Html.fromHtml(getResources().getString(R.string.loading_nfc) + " <b>%0</b>"));
                percentageText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onPageHidden() {
        super.onPageHidden();

        // The same cancel as in onPause, under the same lock. Whichever call runs first clears the
        // timer, and the second call finds null.
        synchronized (this) {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();

        synchronized (this) {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts polling on resume. The first tick comes after one second and the ticks repeat
        // every second until onPause or onPageHidden cancels the timer.
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                // TimerTask runs on the Timer's own thread. Posting moves tagRunnable to the UI
                // thread, where it can touch views and start the uploader.
                handler.post(tagRunnable);
            }
        }, 1000L, 1000L);
    }

    @Override
    public void onDestroy() {
        // Resets the ripple and the percentage text, then clears this activity's registry mark
        // before the base class tears it down.
        updateProgress(false);
        ActivityRegistry.Companion.setActive(this, false);
        super.onDestroy();
    }
}
