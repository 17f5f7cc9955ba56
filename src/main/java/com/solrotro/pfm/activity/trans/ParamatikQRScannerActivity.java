/*
 * Turns a scanned QR code into a money-withdrawal request to the server. applySavedData sets two
 * flags from the page parameters. onLayoutReady then reads either a saved confirm input or an
 * operation output from SessionStore, depending on the direct flag, starts location updates and
 * opens the scanner with a callback. Each parsed code is combined with the last known location and
 * sent through a ServiceLauncher, and requestInProgress blocks further sends until a callback
 * clears it. Dialogs and the progress indicator are shown on the scanner's CaptureActivity,
 * reached through scanner.activity, not on this activity.
 */
package com.solrotro.pfm.activity.trans;

import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AdjustTracker;
import app.core.AnalyticsTracker;
import app.core.CodeInfo;
import app.core.CodeParser;
import app.core.CodeSource;
import app.core.IntValued;
import app.core.ParamatikWithdrawMoneyOkOutput;
import app.core.QrScannerLauncher;
import app.core.ResultCallback;
import app.core.ScanSettings;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

import client.android.CaptureActivity;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.ParamatikQRScannerPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.dialog.ProgressDialogFragment;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.paramatik.ParamatikWithdrawMoneyConfirmMobileInput;
import com.solrotro.pfm.input.paramatik.ParamatikWithdrawMoneyDirectOkMobileInput;
import com.solrotro.pfm.input.paramatik.ParamatikWithdrawMoneyOkMobileInput;
import com.solrotro.pfm.output.paramatik.ParamatikOperationMobileOutput;
import com.solrotro.pfm.output.paramatik.ParamatikWithdrawMoneyOkMobileOutput;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ParamatikQRScannerActivity extends BaseAppStepActivity implements LocationListenerImpl.LocationUpdateListener {
    /**
     * Set true just before a request is sent. It is cleared in both the success and error
     * callbacks and when parsing throws, and while it is true a new scan sends nothing.
     */
    boolean requestInProgress = false;
    /**
     * Singleton from QrScannerLauncher.getInstance(). Its activity field is cast to
     * CaptureActivity wherever a dialog or the progress indicator is shown, so those paths expect
     * the scanner screen to exist.
     */
    QrScannerLauncher scanner;
    /**
     * Read from SessionStore only when directOperation is false; its itemValue becomes
     * paramatikOperation in the non-direct request.
     */
    ParamatikOperationMobileOutput operationOutput;
    /**
     * Most recent successfully parsed code; its fullCode is sent as qrCode in either request type.
     */
    CodeInfo qrResult;
    /**
     * Read from SessionStore only when directOperation is true. If it is null, the direct request
     * is sent without account, prepaid card, amount or save flag.
     */
    ParamatikWithdrawMoneyConfirmMobileInput withdrawConfirmInput;
    /**
     * Created in onLayoutReady; the null checks in onResume, onPause and onDestroy cover calls
     * that arrive before it exists.
     */
    LocationListenerImpl locationListener;
    /**
     * Chooses both which SessionStore value is loaded and which of the two request types a scan
     * produces.
     */
    boolean directOperation;
    /**
     * Used only by the direct request, where it is copied into quickMoneyWithdrawal.
     */
    boolean quickOperation;

    /**
     * Stores nothing in the bundle; the flags come back through page initialization parameters and
     * the inputs through SessionStore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public final String getDefaultTitle() {
        return null;
    }

    /**
     * Returns no view here; the layout is set with setContentView in onLayoutReady, and the
     * scanner screen builds its header and toolbar through the scan callback.
     */
    @Override
    public final View createContentView() {
        return null;
    }

    /**
     * Casts the first bean to the QR scanner parameters type, so any other bean type throws
     * ClassCastException. The saved-state bean is ignored, and onLayoutReady relies on the flags
     * set here.
     */
    @Override
    public final void applySavedData(BaseOutputBean pageInitializationParameters, BaseOutputBean savedInstanceStateBean) {
        ParamatikQRScannerPageInitializationParameters parameters = (ParamatikQRScannerPageInitializationParameters) pageInitializationParameters;
        directOperation = parameters.isDirectOperation;
        quickOperation = parameters.isQuickOperation;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        setContentView(R.layout.activity_content_qr_payment_scanner);
        if (directOperation) {
            // Direct mode reuses the confirm input stored under this session key by an earlier
            // step.
            withdrawConfirmInput = (ParamatikWithdrawMoneyConfirmMobileInput) SessionStore.get("PARAMATIK_WITHDRAW_CONFIRM_INPUT_KEY");
        } else {
            operationOutput = (ParamatikOperationMobileOutput) SessionStore.get("PARAMATIK_OP_TAG");
        }
        // The listener must exist before the scan starts because the scan callback reads
        // getLastLocation from it; onResume and onPause start and stop its updates.
        locationListener = new LocationListenerImpl(this, 10000L, 500.0F);
        // Turns the beep off and passes frame, mask and laser colors as hex color strings.
        ScanSettings scanConfig = new ScanSettings();
        scanConfig.beepEnabled = false;
        scanConfig.frameColor = "#990077BB";
        scanConfig.maskColor = "#00000000";
        scanConfig.laserColor = "#5000FF00";
        getApplicationContext();
        // startScan below opens the scanner screen and reports back through one callback. That
        // callback receives onScanned for each decode and onScanCancelled, and it also builds the
        // header text and the toolbar.
        scanner = QrScannerLauncher.getInstance();
        // The AccountDetailNavigator instances below hold this activity only through a WeakReference,
        // so a pending request does not keep it alive.
        scanner.startScan(this, scanConfig, new ResultCallback() {
            @Override
            public void onScanned(CodeSource codeSource) {
                // A null source skips the try block and falls through to the invalid-code dialog
                // at the end of this method.
                if (null != codeSource) {
                    try {
                        // A null result means the code was not recognised and leads to the else
                        // branch below. A thrown exception clears the flag and also ends in the
                        // invalid-code dialog.
                        qrResult = CodeParser.parseWithPrefix(codeSource);
                        if (qrResult != null) {
                            // When a request is already pending, this block is skipped and the
                            // method returns at the later return, so the scan is silently dropped.
                            if (!requestInProgress) {
                                requestInProgress = true;
                                if (directOperation) {
                                    // A new launcher is built for each request.
                                    ServiceLauncher launcher = new AccountDetailNavigator(new WeakReference<>(ParamatikQRScannerActivity.this));
                                    ParamatikWithdrawMoneyDirectOkMobileInput input = new ParamatikWithdrawMoneyDirectOkMobileInput();
                                    // Copies the account, card, amount and save flag chosen on the
                                    // confirm step into the direct request.
                                    if (withdrawConfirmInput != null) {
                                        input.account = withdrawConfirmInput.account;
                                        input.prepaidCard = withdrawConfirmInput.prepaidCard;
                                        input.amount = withdrawConfirmInput.amount;
                                        input.saveAsQuickMoneyWithdrawalFlag = withdrawConfirmInput.saveAsQuickMoneyWithdrawalFlag;
                                    }
                                    // Uses whatever fix the listener last stored; no new fix is
                                    // awaited.
                                    Location location = locationListener.getLastLocation();
                                    if (location != null) {
                                        // %f gives six fractional digits with a dot (Locale.US),
                                        // for example 41.0082 becomes "41.008200". With no fix
                                        // yet, both fields are sent as empty strings.
                                        input.latitude = String.format(Locale.US, "%f", Double.valueOf(location.getLatitude()));
                                        input.longitude = String.format(Locale.US, "%f", Double.valueOf(location.getLongitude()));
                                    } else {
                                        input.latitude = "";
                                        input.longitude = "";
                                    }
                                    input.qrCode = qrResult.fullCode;
                                    input.quickMoneyWithdrawal = quickOperation;
                                    // Sends the request with a fresh output bean and default error
                                    // handling; exactly one of the two callbacks clears
                                    // requestInProgress.
                                    launcher.launch(input, new ParamatikWithdrawMoneyOkOutput(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            // The flag is cleared before the dialog is built, so
                                            // scans are accepted again even while the success
                                            // dialog is up.
                                            requestInProgress = false;
                                            final ParamatikWithdrawMoneyOkMobileOutput paramatikWithdrawMoneyOkOutput = (ParamatikWithdrawMoneyOkMobileOutput) output;
                                            // Builds an OK-type dialog with the server's message,
                                            // the OK label and an empty second button label.
                                            final GTDialog gtd = GTDialog.newInstanceWithButtons(getResources().getString(R.string.paramatik_success_title), ((ParamatikWithdrawMoneyOkMobileOutput) output).message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.ok_button), "");
                                            gtd.buttonListener = new GTDialog.ButtonListener() {
                                                @Override
                                                public void onButtonClick(int buttonTag) {
                                                    // Only button tag -1 calls finishWithSuccess; any
                                                    // other tag does nothing here.
                                                    if (buttonTag == -1) {
                                                        finishWithSuccess();
                                                    }
                                                }
                                            };
                                            // Reports the server-supplied tracking code to
                                            // AdjustTracker whether or not the dialog is then
                                            // shown.
                                            AdjustTracker.trackEvent(paramatikWithdrawMoneyOkOutput.trackingCode);
                                            // The dialog is skipped when the scanner screen is
                                            // STOPPED, and any error from show is swallowed so a
                                            // late response cannot crash the flow.
                                            if (((CaptureActivity) scanner.activity).activityStatus != ActivityStatus.STOPPED) {
                                                try {
                                                    gtd.show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "");
                                                } catch (Throwable t) {
                                                }
                                            }
                                        }

                                    }, new ServiceLauncher.ErrorCallback() {
                                        @Override
                                        public void onError(ErrorOutput errorOutput) {
                                            requestInProgress = false;
                                            // DISMISS makes the error dialog's button restart the
                                            // camera preview so the user can scan again.
                                            createErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS);
                                        }
                                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                                } else {
                                    // Non-direct path: same location handling as above, but the
                                    // request carries the selected operation instead of account
                                    // and amount.
                                    ServiceLauncher launcher = new AccountDetailNavigator(new WeakReference<>(ParamatikQRScannerActivity.this));
                                    ParamatikWithdrawMoneyOkMobileInput input = new ParamatikWithdrawMoneyOkMobileInput();
                                    Location location = locationListener.getLastLocation();
                                    if (location != null) {
                                        input.latitude = String.format(Locale.US, "%f", Double.valueOf(location.getLatitude()));
                                        input.longitude = String.format(Locale.US, "%f", Double.valueOf(location.getLongitude()));
                                    } else {
                                        input.latitude = "";
                                        input.longitude = "";
                                    }
                                    // operationOutput was loaded because directOperation is false
                                    // in this branch; a missing session value would throw here and
                                    // end in the invalid-code dialog.
                                    input.paramatikOperation = operationOutput.itemValue;
                                    input.qrCode = qrResult.fullCode;
                                    launcher.launch(input, new ParamatikWithdrawMoneyOkOutput(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            requestInProgress = false;
                                            final ParamatikWithdrawMoneyOkMobileOutput paramatikWithdrawMoneyOkOutput = (ParamatikWithdrawMoneyOkMobileOutput) output;
                                            final GTDialog gtd = GTDialog.newInstanceWithButtons(getResources().getString(R.string.paramatik_success_title), ((ParamatikWithdrawMoneyOkMobileOutput) output).message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.ok_button), "");
                                            gtd.buttonListener = new GTDialog.ButtonListener() {
                                                @Override
                                                public void onButtonClick(int buttonTag) {
                                                    if (buttonTag == -1) {
                                                        finishWithSuccess();
                                                    }
                                                }
                                            };
                                            AdjustTracker.trackEvent(paramatikWithdrawMoneyOkOutput.trackingCode);

                                            if (((CaptureActivity) scanner.activity).activityStatus != ActivityStatus.STOPPED) {
                                                try {
                                                    gtd.show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "");
                                                } catch (Throwable t) {
                                                }
                                            }
                                        }

                                    }, new ServiceLauncher.ErrorCallback() {
                                        @Override
                                        public void onError(ErrorOutput errorOutput) {
                                            requestInProgress = false;
                                            createErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS);
                                        }
                                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                }
                                // Runs after either request is launched, tagging the screen view
                                // with the page name plus the calling-method string.
                                AnalyticsTracker.trackScreen(ParamatikQRScannerActivity.this, getPageNameWithCaller() + " : " + getResources().getString(R.string.payment_adjust_calling_method));
                                // Returning here keeps the invalid-code dialog below from
                                // appearing after a send.
                                return;
                            }
                        } else {
                            // Unrecognised code: the dialog's button dismisses it and restarts
                            // decoding on the scanner.
                            final String errorString = getResources().getString(R.string.error_invalid_qr_code);
                            final GTDialog gtaDialog = GTDialog.newInstance(getResources().getString(R.string.qr_error_title), errorString, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                            gtaDialog.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public void onButtonClick(int buttonTag) {
                                    gtaDialog.dismiss();
                                    ((CaptureActivity) scanner.activity).captureHandler.restartPreviewAndDecode();
                                }
                            };
                            gtaDialog.show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "");
                        }
                        // Reached after the invalid-code dialog has been shown, or when a request
                        // was already pending; either way no further dialog is shown.
                        return;
                    } catch (Exception e) {
                        // Clears the flag so a parse or send failure does not block later scans,
                        // then falls through to the invalid-code dialog.
                        requestInProgress = false;
                    }
                }
                // Reached for a null source or after an exception; shows the same invalid-code
                // dialog as above, whose button restarts decoding.
                final String errorString = getResources().getString(R.string.error_invalid_qr_code);
                final GTDialog gtaDialog = GTDialog.newInstance(getResources().getString(R.string.qr_error_title), errorString, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                gtaDialog.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(int buttonTag) {
                        gtaDialog.dismiss();
                        ((CaptureActivity) scanner.activity).captureHandler.restartPreviewAndDecode();
                    }
                };
                gtaDialog.show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "");
            }

            // Back or cancel on the scanner screen closes this activity as well.
            @Override
            public void onScanCancelled() {
                if (GBApplication.isDebugMode()) {
                    Log.d("Back pressed", TextUtils.isEmpty("Back pressed") ? "" : "Back pressed");
                }
                finish();
            }

            // Builds white, bold, centered instruction text with a shadow, pushed down by a top
            // padding computed from the screen height.
            @Override
            public TextView createHeaderView() {
                TextView textView = new TextView(getApplicationContext());
                textView.setText(getResources().getString(R.string.qr_instructions_text));
                textView.setTextColor(Color.WHITE);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = getResources().getDisplayMetrics().density;
                // Screen height in dp, for example 1920 px at density 3.0 gives 640 dp.
                float dpHeight = outMetrics.heightPixels / density;
                // Places the text just below the vertical center of the screen
                int padding = 15;
                // With the condition as written, any height of 400 dp or more gets 30 dp of
                // padding and anything shorter keeps 15.
                if (dpHeight >= 640 || dpHeight >= 400) {
                    padding = 30;
                }
                // Converts back to pixels with rounding: 640 dp and 30 dp padding at density 3.0
                // give (320 + 30) * 3 + 0.5 = 1050.5, truncated to 1050 px.
                textView.setPadding(0, (int) ((dpHeight / 2 + padding) * getResources().getDisplayMetrics().density + 0.5f), 0, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setShadowLayer(1, 0, 1, Color.BLACK);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return textView;
            }

            // Inflates the shared toolbar layout for the scanner screen and installs it as this
            // activity's support action bar, with the up arrow, home icon and title.
            @Override
            public ViewGroup createToolbarView() {
                // Inflated without a parent, so explicit layout params are set on the next line.
                ViewGroup toolBarContainer = (ViewGroup) LayoutInflater.from(ParamatikQRScannerActivity.this).inflate(R.layout.toolbar, null);
                toolBarContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Toolbar toolBarForHelpStep = (Toolbar) toolBarContainer.findViewById(R.id.toolbar);
                ParamatikQRScannerActivity.this.setSupportActionBar(toolBarForHelpStep);
                ParamatikQRScannerActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ParamatikQRScannerActivity.this.getSupportActionBar().setDisplayShowHomeEnabled(true);
                ParamatikQRScannerActivity.this.getSupportActionBar().setTitle(ParamatikQRScannerActivity.this.getResources().getString(R.string.paramatik_title));
                return toolBarContainer;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates resume with the activity and stop again in onPause.
        if (null != locationListener)
            locationListener.resumeUpdates();
    }

    /**
     * Shows a server or general error on the scanner screen. The message falls back to the
     * unknown-error text, and the button reaction depends on the error ID and closeType.
     */
    public final void createErrorDialog(final ErrorOutput errorOutput, final ERRORPOPUPCLOSETYPE closeType) {
        String exceptionInfo;
        // A null output, null info or info that is blank after trimming, such as "  ", all use the
        // unknown-error string.
        if (errorOutput == null || null == errorOutput.getExceptionInfo() || "".equals(errorOutput.getExceptionInfo().trim()))
            exceptionInfo = getResources().getString(R.string.error_uknown);
        else
            exceptionInfo = errorOutput.getExceptionInfo();
        final GTDialog gtaDialog = GTDialog.newInstance(getResources().getString(R.string.general_error), exceptionInfo, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
        gtaDialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int buttonTag) {
                // These two error IDs trigger a server logout whatever closeType was passed.
                if (errorOutput != null && ("035000".equals(errorOutput.getErrorID()) || "032010".equals(errorOutput.getErrorID())))
                    logoutFromServer(LogoutType.SERVER_LOGOUT);
                else if (closeType == ERRORPOPUPCLOSETYPE.DISMISS) {
                    // DISMISS keeps the user on the scanner and restarts decoding; CLOSE_PAGE
                    // closes this activity instead.
                    gtaDialog.dismiss();
                    ((CaptureActivity) scanner.activity).captureHandler.restartPreviewAndDecode();
                } else if (closeType == ERRORPOPUPCLOSETYPE.CLOSE_PAGE) {
                    gtaDialog.dismiss();
                    finish();
                }
            }
        };
        try {
            // Uses a fixed tag on the scanner's fragment manager; failures such as showing after
            // state save are ignored.
            gtaDialog.show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "COMMON_ERR_DIALOG");
        } catch (Throwable t) {
        }
    }

    @Override
    protected void onPause() {
        // Updates are removed before super.onPause, matching resumeUpdates in onResume.
        if (null != locationListener)
            locationListener.removeUpdates();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the listener before the activity is torn down; onPause has already removed its
        // updates.
        if (null != locationListener)
            locationListener.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes the scanner screen first, if it exists, and then this activity.
        if (scanner.activity != null) {
            scanner.activity.finish();
        }
        if (GBApplication.isDebugMode()) {
            Log.d("Back pressed", TextUtils.isEmpty("Back pressed") ? "" : "Back pressed");
        }
        finish();
        finish();
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeQRWithdrawScanner;
    }

    @Override
    public final void onLocationUpdated(Location newLocation) {

    }

    /**
     * Gives the location listener this activity as its context.
     */
    @Override
    public final FragmentActivity getContextForLocationListener2() {
        return this;
    }

    @Override
    public final synchronized void showProgressDialog() {
        try {
            if (!GBApplication.isInBackground())
                ((CaptureActivity) scanner.activity).getSupportFragmentManager().executePendingTransactions();
        } catch (Throwable t) {
        }
        try {
            if (((CaptureActivity) scanner.activity).getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG") != null) {
                return;
            }
            ProgressDialogFragment.newInstance().show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "PROGRESS_DIALOG_TAG");
        } catch (Throwable t) {
        }
    }

    @Override
    public final synchronized void dismissProgressDialog() {
        try {
            ((CaptureActivity) scanner.activity).getSupportFragmentManager().executePendingTransactions();
        } catch (Throwable t) {
        }
        try {
            Fragment f = ((CaptureActivity) scanner.activity).getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG");
            if (f != null)
                ((DialogFragment) f).dismiss();
        } catch (Throwable t) {
        }
    }
}
