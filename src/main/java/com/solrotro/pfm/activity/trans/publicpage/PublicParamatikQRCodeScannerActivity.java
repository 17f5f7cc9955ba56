/*
 * Scans a QR code for a public cash withdrawal and sends it to the server with the device location
 * and, when enabled, a one-time password. onLayoutReady starts the shared QR scanner with a
 * callback that parses each scanned code, builds a withdraw input and launches it through
 * AccountDetailNavigator, while requestInProgress lets only one request run at a time. Result
 * dialogs and the progress spinner go on the scanner's CaptureActivity fragment manager, not this
 * activity's, so they all depend on scanner.activity. confirmOutput, set by applySavedData,
 * supplies the amount shown in the header and the token used for the OTP. Location updates follow
 * onResume, onPause and onDestroy.
 */
package com.solrotro.pfm.activity.trans.publicpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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

import client.android.CaptureActivity;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.dialog.ProgressDialogFragment;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.paramatik.PublicParamatikWithdrawMoneyOkInput;
import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawMoneyConfirmOutput;
import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawMoneyOkOutput;

import app.core.AdjustTracker;
import app.core.CodeInfo;
import app.core.CodeParser;
import app.core.CodeSource;
import app.core.IntValued;
import app.core.QrScannerLauncher;
import app.core.ReflectionLoader2;
import app.core.ResultCallback;
import app.core.ScanSettings;
import app.core.PublicParamatikWithdrawMoneyOkBinding;
import app.core.AccountDetailNavigator;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * A screen step with no content view of its own, since createContentView returns null; the visible
 * UI is the scanner's, and only its header text and toolbar are built here.
 */
public class PublicParamatikQRCodeScannerActivity extends BaseAppStepActivity implements LocationListenerImpl.LocationUpdateListener {
    /**
     * Set just before a withdraw request is launched and cleared in both the success and error
     * callbacks; while it is true, newly parsed codes are ignored, so no second request goes out.
     */
    boolean requestInProgress = false;
    QrScannerLauncher scanner;
    /**
     * Last parsed code; its fullCode is sent unchanged as the request's qrCode.
     */
    CodeInfo codeInfo;
    LocationListenerImpl locationListener;
    /**
     * Filled by applySavedData from the previous step's screen output; its transactionAmount feeds
     * the header and its encToken feeds the OTP, so both throw if it is still null.
     */
    PublicParamatikWithdrawMoneyConfirmOutput confirmOutput;

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        this.logonRequired = false;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypePublicQRWithdrawScanner;
    }

    @Override
    public final View createContentView() {
        return null;
    }

    @Override
    protected final boolean hasCustomerData() {
        return false;
    }

    @Override
    public final void applySavedData(BaseOutputBean screenOutputBean, BaseOutputBean menuOutputBean) {
        // The cast assumes the saved screen output is a PublicParamatikWithdrawMoneyConfirmOutput;
        // any other type throws ClassCastException here.
        this.confirmOutput = (PublicParamatikWithdrawMoneyConfirmOutput) screenOutputBean;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        setContentView(com.solrotro.cepsubesi.R.layout.activity_content_qr_payment_scanner);

        // Created before scanning starts so the scan callback can read its last location; the
        // lifecycle methods below resume, pause and release it.
        this.locationListener = new LocationListenerImpl(this, 10000, 500);

        // Colours are ARGB hex strings, so the mask "#00000000" is fully transparent while the
        // frame and laser are drawn partly transparent.
        ScanSettings config = new ScanSettings();
        config.beepEnabled = false;
        config.frameColor = "#990077BB";
        config.maskColor = "#00000000";
        config.laserColor = "#5000FF00";


        getApplicationContext();
        // The same scanner instance is later reached through scanner.activity by every dialog and
        // progress method in this class.
        scanner = QrScannerLauncher.getInstance();
        scanner.startScan(this, config, new ResultCallback() {

            @Override
            public void onScanned(CodeSource codeSource) {
                // A null source, a null parse result or an Exception thrown while building the
                // request all fall through to the code-mismatch dialog at the end; only a
                // successfully parsed code returns early.
                if (codeSource != null) {
                    try {
                        codeInfo = CodeParser.parseWithPrefix(codeSource);
                        if (codeInfo != null) {
                            // When a request is already pending, the parsed code is dropped
                            // silently: control still reaches the return below, so no mismatch
                            // dialog appears.
                            if (!requestInProgress) {
                                final PublicParamatikQRCodeScannerActivity activity = PublicParamatikQRCodeScannerActivity.this;

                                ServiceLauncher launcher = new AccountDetailNavigator(new WeakReference<>(activity));
                                PublicParamatikWithdrawMoneyOkInput otpInput = new PublicParamatikWithdrawMoneyOkInput();

                                // No fix yet means a null location, and then both coordinates are
                                // sent as empty strings.
                                Location lastLocation = activity.locationListener.getLastLocation();
                                if (lastLocation != null) {
                                    // "%f" with Locale.US gives six decimals and a dot, e.g.
                                    // 41.0082 becomes "41.008200".
                                    otpInput.latitude = String.format(Locale.US, "%f", lastLocation.getLatitude());
                                    otpInput.longitude = String.format(Locale.US, "%f", lastLocation.getLongitude());
                                } else {
                                    otpInput.latitude = "";
                                    otpInput.longitude = "";
                                }

                                String deviceVendorInfo = "";

                                // The OTP provider is reached by reflection; failures end in the mismatch dialog below
                                Object otpProvider;
                                try {
                                    // sneakyThrow rethrows the cause of the reflective failure as
                                    // it is, so it reaches the outer catch as the underlying
                                    // exception type rather than a reflection wrapper.
                                    otpProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", (Class<?>[]) null)
                                            .invoke(null, (Object[]) null);
                                } catch (Throwable th) {
                                    throw sneakyThrow(th.getCause());
                                }
                                boolean otpEnabled;
                                try {
                                    // The boolean is unboxed, so a null return would throw
                                    // NullPointerException and end in the mismatch dialog.
                                    otpEnabled = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class)
                                            .invoke(otpProvider, activity);
                                } catch (Throwable th) {
                                    throw sneakyThrow(th.getCause());
                                }

                                String otpValue;
                                // When enabled, the two-argument static variant takes the context
                                // and the confirm step's encToken and returns the OTP string;
                                // otherwise the OTP field receives deviceVendorInfo, which is
                                // empty.
                                if (otpEnabled) {
                                    String mobileSerialNo = activity.confirmOutput.encToken;
                                    try {
                                        otpValue = (String) ReflectionLoader2.loadClass("o.alu")
                                                .getMethod("\u02cb", Context.class, String.class)
                                                .invoke(null, activity, mobileSerialNo);
                                    } catch (Throwable th) {
                                        throw sneakyThrow(th.getCause());
                                    }
                                } else {
                                    otpValue = deviceVendorInfo;
                                }
                                otpInput.otp = otpValue;
                                otpInput.qrCode = activity.codeInfo.fullCode;

                                // Set before launch so that a code decoded while the call is in
                                // flight cannot start a second withdrawal.
                                activity.requestInProgress = true;

                                launcher.launch(otpInput, new PublicParamatikWithdrawMoneyOkBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean outputBean) {
                                        // Cleared first, so the scanner accepts a new code even if
                                        // building or showing the dialog below fails.
                                        requestInProgress = false;

                                        PublicParamatikWithdrawMoneyOkOutput output = (PublicParamatikWithdrawMoneyOkOutput) outputBean;
                                        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.menu_onay), output.message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.common_tamam), "");
                                        dialog.buttonListener = new GTDialog.ButtonListener() {
                                            @Override
                                            public final void onButtonClick(int b) {
                                                // Only a button value of -1 leaves for the public
                                                // page with a normal logout; any other value does
                                                // nothing here.
                                                if (b == -1) {
                                                    navigateToPublicPage(LogoutType.NORMAL);
                                                }
                                            }
                                        };

                                        AdjustTracker.trackEvent(output.trackingCode);

                                        // The dialog is shown only while the capture activity is
                                        // not stopped, and a failure in show is swallowed, so in
                                        // those cases the result appears nowhere.
                                        if (((CaptureActivity) scanner.activity).activityStatus != ActivityStatus.STOPPED) {
                                            try {
                                                dialog.show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "");
                                            } catch (Throwable th) {
                                            }
                                        }
                                    }
                                }, new ServiceLauncher.ErrorCallback() {
                                    @Override
                                    public final void onError(ErrorOutput inputBean) {
                                        requestInProgress = false;

                                        final ErrorOutput output = (ErrorOutput) inputBean;
                                        final PublicParamatikQRCodeScannerActivity activity = PublicParamatikQRCodeScannerActivity.this;

                                        final BaseActivity.ERRORPOPUPCLOSETYPE closeType = BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS;

                                        // Falls back to the generic error text when output is
                                        // null, or when its exception info is null or blank after
                                        // trimming; for example, "  " shows common_error_message.
                                        String message = (null == output) ? activity.getResources().getString(R.string.common_error_message) :
                                                ((null == output.getExceptionInfo() || "".equals(output.getExceptionInfo().trim())) ? activity.getResources().getString(R.string.common_error_message) : output.getExceptionInfo());

                                        final GTDialog dialog = GTDialog.newInstance(activity.getResources().getString(R.string.common_error_title), message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                                        dialog.buttonListener = new GTDialog.ButtonListener() {
                                            @Override
                                            public final void onButtonClick(int b) {
                                                // The error IDs "035000" and "032010" log out
                                                // through the server instead of closing the dialog;
                                                // any other ID, or a null output, follows closeType,
                                                // which is fixed to DISMISS, so the CLOSE_PAGE
                                                // branch is not taken.
                                                if ((null == output) || (!"035000".equals(output.getErrorID()) && !"032010".equals(output.getErrorID()))) {
                                                    if (BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS == closeType) {
                                                        // After dismissing, the capture handler is told to
                                                        // restart preview and decoding so that another code
                                                        // can be scanned.
                                                        dialog.dismiss();
                                                        ((CaptureActivity) scanner.activity).captureHandler.restartPreviewAndDecode();
                                                    } else if (BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE == closeType) {
                                                        dialog.dismiss();
                                                        PublicParamatikQRCodeScannerActivity.this.finish();
                                                    }
                                                } else {
                                                    PublicParamatikQRCodeScannerActivity.this.logoutFromServer(LogoutType.SERVER_LOGOUT);
                                                }
                                            }
                                        };

                                        // If the dialog cannot be shown, decoding is restarted
                                        // anyway so the scanner does not stay waiting on a dialog
                                        // that never appeared.
                                        try {
                                            dialog.show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "COMMON_ERR_DIALOG");
                                        } catch (Throwable th) {
                                            ((CaptureActivity) scanner.activity).captureHandler.restartPreviewAndDecode();
                                        }
                                    }
                                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                            // Reached for every parsed code, whether a request was launched or
                            // skipped because one was pending.
                            return;
                        }
                    } catch (Exception e) {
                    }
                }
                // Reached for a null source, an unparseable code or any Exception caught above.
                String errorMessage = getResources().getString(R.string.paymenttrans_qr_codemismatch);
                final GTDialog dialog1 = GTDialog.newInstance(getResources().getString(R.string.paymenttrans_qr_error_header), errorMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                dialog1.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public final void onButtonClick(int b) {
                        dialog1.dismiss();
                        ((CaptureActivity) scanner.activity).captureHandler.restartPreviewAndDecode();
                    }
                };
                // Unlike the success dialog, this one is shown without a stopped check or a try,
                // so a failing show propagates out of onScanned.
                dialog1.show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "");
            }

            @Override
            public void onScanCancelled() {
                if (GBApplication.isLoggingEnabled()) {
                    String message = "Back pressed";
                    Log.d(message, !TextUtils.isEmpty(message) ? message : "");
                }
                // Cancelling the scan also finishes this activity, so the user returns to the step
                // before it.
                finish();
            }

            @Override
            public TextView createHeaderView() {
                TextView message = new TextView(getApplicationContext());
                String format = getResources().getString(R.string.paymenttrans_qr_dynamic_desc);
                // The format resource receives transactionAmount from the confirm step as its
                // single argument.
                message.setText(String.format(format, confirmOutput.transactionAmount));
                message.setTextColor(Color.WHITE);
                // Places the text below the middle of the screen, with a larger gap on taller screens
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                float scale = getResources().getDisplayMetrics().density;
                float dpHeight = displayMetrics.heightPixels / scale;
                float topMargin;
                // Screens of 400 dp or taller get a 30 dp gap and shorter ones 15 dp, because the
                // first two branches give the same value.
                if (dpHeight >= 640) {
                    topMargin = 30;
                } else if (dpHeight >= 400) {
                    topMargin = 30;
                } else {
                    topMargin = 15;
                }
                // Half the screen height in dp plus the gap, converted to pixels; the added 0.5
                // rounds at the int cast. For 1920 px at density 3.0 the height is 640 dp, so (30
                // + 320) × 3 + 0.5 = 1050.5, giving 1050 px. For 720 px at density 2.0 the height
                // is 360 dp, so (15 + 180) × 2 + 0.5 = 390.5, giving 390 px.
                topMargin += dpHeight / 2;
                topMargin *= getResources().getDisplayMetrics().density;
                topMargin += 0.5f;
                message.setPadding(0, (int) topMargin, 0, 0);
                message.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                message.setTypeface(Typeface.DEFAULT_BOLD);
                message.setShadowLayer(1, 0, 1, Color.BLACK);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                message.setLayoutParams(params);
                return message;
            }

            @Override
            public ViewGroup createToolbarView() {
                Toolbar toolbar;
                LayoutInflater inflater = LayoutInflater.from(PublicParamatikQRCodeScannerActivity.this);
                // Inflated without a parent, so the layout params have to be set explicitly before
                // the scanner places the view.
                ViewGroup myToolbar = (ViewGroup) inflater.inflate(com.solrotro.cepsubesi.R.layout.toolbar, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                myToolbar.setLayoutParams(layoutParams);
                toolbar = (Toolbar) myToolbar.findViewById(com.solrotro.cepsubesi.R.id.toolbar);
                // The toolbar inside the inflated layout becomes this activity's action bar with
                // home-as-up shown, and the whole inflated group is returned for the scanner to
                // display.
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                String title = getResources().getString(R.string.vpos_qr_header);
                getSupportActionBar().setTitle(title);
                return myToolbar;
            }
        });
    }

    /**
     * Pending fragment transactions are flushed first, only while the app is in the foreground, so
     * that a progress dialog just committed is found by its tag and not added twice; every failure
     * is swallowed.
     */
    @Override
    public final synchronized void showProgressDialog() {
        try {
            if (!GBApplication.isInBackground()) {
                ((CaptureActivity) scanner.activity).getSupportFragmentManager().executePendingTransactions();
            }
        } catch (Throwable th) {
        }
        try {
            DialogFragment progressDialogFragment = (DialogFragment) ((CaptureActivity) scanner.activity).
                    getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG");
            if (progressDialogFragment == null) {
                ProgressDialogFragment.newInstance().show(((CaptureActivity) scanner.activity).getSupportFragmentManager(), "PROGRESS_DIALOG_TAG");
            }
        } catch (Throwable th) {
        }
    }

    /**
     * The flush here is unconditional, so a show still pending is committed, then found by its tag
     * and dismissed; every failure is swallowed.
     */
    @Override
    public final synchronized void dismissProgressDialog() {
        try {
            ((CaptureActivity) scanner.activity).getSupportFragmentManager().executePendingTransactions();
        } catch (Throwable th) {
        }
        try {
            DialogFragment progressDialogFragment = (DialogFragment) ((CaptureActivity) scanner.activity)
                    .getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG");
            if (progressDialogFragment != null) {
                progressDialogFragment.dismiss();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Back is forwarded to the capture activity and super.onBackPressed is never called, so when
     * the scanner or its activity is null, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (scanner != null) {
            if (scanner.activity != null) {
                ((CaptureActivity) scanner.activity).onBackPressed();
            }
        }
    }

    @Override
    protected final boolean isBackNavigationBlocked() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.locationListener != null) {
            this.locationListener.resumeUpdates();
        }
    }

    @Override
    protected void onPause() {
        // Updates are removed before super.onPause, so they are not left running after the base
        // class pauses.
        if (this.locationListener != null) {
            this.locationListener.removeUpdates();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releasing the listener here pairs with its creation in onLayoutReady; the null check
        // covers an activity destroyed before layout was ready.
        if (this.locationListener != null) {
            this.locationListener.release();
        }
        super.onDestroy();
    }

    @Override
    public final FragmentActivity getContextForLocationListener2() {
        return this;
    }

    /**
     * Left empty because the scan callback reads the location on demand through getLastLocation.
     */
    @Override
    public final void onLocationUpdated(Location location) {
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable propagates unchanged;
        // callers write throw sneakyThrow(...) only so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
