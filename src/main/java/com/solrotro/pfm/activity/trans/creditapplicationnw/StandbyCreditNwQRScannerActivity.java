/*
 * Scans a QR code and turns it into a standby credit application step, choosing between an
 * application page, a refusal result page and a dialog. onLayoutReady creates the location
 * listener and starts the scanner through the QrScannerLauncher singleton. The scan callback
 * parses the code and sends it, with the last known location, through AccountDetailNavigator. Its
 * success callback may then call StandbyCreditApplyService up to two more times and branch on the
 * flags of the returned bean. The requestInFlight flag stops overlapping first requests, and every
 * dialog and progress indicator is shown on the scanner's CaptureActivity, read from
 * scannerController.activity, not on this activity.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.StandbyCreditApplyService;
import app.core.StandbyCrediQRMapping;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.dialog.ProgressDialogFragment;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditQRNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCrediQRNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import app.core.AnalyticsTracker;
import app.core.CodeInfo;
import app.core.CodeParser;
import app.core.CodeSource;
import app.core.IntValued;
import app.core.QrScannerLauncher;
import app.core.ResultCallback;
import core.NavigationTarget;
import app.core.ScanSettings;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * Implements the location update listener only so LocationListenerImpl can be built with this
 * activity. onLocationUpdated ignores every update, and a position is read through getLastLocation
 * only when a code has been parsed.
 */
public class StandbyCreditNwQRScannerActivity extends BaseAppStepActivity implements LocationListenerImpl.LocationUpdateListener {

    /**
     * Holds the result of the latest CodeParser.parse call. Each scan overwrites it, so it is null
     * after a scan whose code did not parse.
     */
    CodeInfo scanData;
    /**
     * Null until onLayoutReady builds it. The null checks in onResume, onPause and onDestroy cover
     * any call made before that assignment.
     */
    LocationListenerImpl locationListener;

    /**
     * Set to true just before the first service request and reset at the start of both its success
     * and error callbacks. While it is true, a new scan is still parsed but sends nothing. The
     * success callback clears it before the chained StandbyCreditApplyService calls run, so a scan
     * made during those calls can start a new request.
     */
    boolean requestInFlight = false;

    /**
     * Singleton that runs the scanner. Its activity field is cast to CaptureActivity throughout
     * this class to reach the fragment manager, the activity status and the capture handler that
     * restarts decoding.
     */
    QrScannerLauncher scannerController;

    /**
     * Returns no title. The visible title is set on the toolbar in createToolbarView.
     */
    public final String getDefaultTitle(){

        return null;
    }

    /**
     * Nothing is restored from an earlier page bean or a service bean. The screen always starts
     * from a fresh scan.
     */
    @Override
    public final void applySavedData(BaseOutputBean oldPageBean,
                                     BaseOutputBean serviceBean) {
    }

    /**
     * The order matters: the layout and the location listener must exist before startScan, because
     * the scan callback reads locationListener as soon as a code arrives.
     */
    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        setContentView(R.layout.activity_content_standby_credit_qr_application_nw_scanner);

        // The interval and distance values are passed to LocationListenerImpl as given, and that
        // class decides how they are used. Updates are started and stopped in onResume and
        // onPause.
        locationListener = new LocationListenerImpl(this, 10000L, (float) 500.0);

        // Appearance settings handed to the scanner: the beep is off, and the three colours are
        // given as strings.
        ScanSettings options = new ScanSettings();
        options.beepEnabled = false;
        options.frameColor = "#990077BB";
        options.maskColor = "#00000000";
        options.laserColor = "#5000FF00";

        getApplicationContext();
        // Holds the shared launcher instance. Its activity field is later cast to CaptureActivity
        // by every callback below, so those callbacks rely on that field being set by the time
        // they run.
        scannerController = QrScannerLauncher.getInstance();
        
        // The anonymous ResultCallback provides four hooks: onScanned handles a decoded code,
        // onScanCancelled closes this screen, and createHeaderView and createToolbarView build the
        // views the scanner shows.
        scannerController.startScan(this, options, new ResultCallback() {
            @Override
            public void onScanned(CodeSource source) {
                // A null source skips parsing and goes to the outer else, which shows the "code is
                // not correct" dialog and restarts decoding when its button is pressed.
                if (source != null) {
                    try {
                        // An exception from parse lands in the catch block below, and a null
                        // result lands in the inner else. Both show the same "code is not correct"
                        // dialog as a null source.
                        scanData = CodeParser.parse(source);

                        if (scanData != null) {
                            // Only the first scan since the last reply sends a request. Later
                            // scans are dropped silently until a success or error callback clears
                            // the flag.
                            if(!requestInFlight) {
                                requestInFlight = true;

                                StandbyCreditQRNwMobileInput input = new StandbyCreditQRNwMobileInput();
                                // The last known fix may be null, for example before any update
                                // has arrived. In that case both coordinates are sent as empty
                                // strings rather than left unset.
                                Location location = locationListener.getLastLocation();
                                if (location != null) {
                                    // %f formats with Locale.US and six decimals, so
                                    // 41.0151 becomes "41.015100" whatever the device
                                    // locale is.
                                    input.latitude = String.format(Locale.US, "%f", location.getLatitude());
                                    input.longitude = String.format(Locale.US, "%f", location.getLongitude());
                                } else {
                                    input.latitude = "";
                                    input.longitude = "";
                                }
                                // The whole decoded text is sent, not any parsed part of it.
                                input.qrCode = scanData.fullCode;

                                // First service call: the mapping object goes with the input, the
                                // success and error callbacks are passed in, and the default error
                                // handling is used. A WeakReference to this activity is passed,
                                // and a new navigator is created for each call.
                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this)).launch(
                                        input,
                                        new StandbyCrediQRMapping(),
                                        new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(BaseOutputBean data) {

                                                // Cleared first so that scanning can resume,
                                                // whatever branch follows.
                                                requestInFlight = false;

                                                // The reply is cast to the QR output type. When
                                                // directToCreditApplication is false, the callback
                                                // ends here, with no navigation and no dialog.
                                                if(((StandbyCrediQRNwMobileOutput) data).directToCreditApplication) {

                                                    // Second call, with null input. Its reply decides
                                                    // the route.
                                                    new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this))
                                                    .launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {

                                                        @Override
                                                        public void onSuccess(BaseOutputBean data) {
                                                            // Each branch below checks one flag of this reply,
                                                            // and the first true flag wins:
                                                            // creditAccountsRedirection, then
                                                            // domesticBorrowingsVisible, then refused. Otherwise
                                                            // the reply goes to application page 1.
                                                            StandbyCreditApply1NwMobileOutput output = ((StandbyCreditApply1NwMobileOutput)data);
                                                            // Marked before branching. In the
                                                            // creditAccountsRedirection branch this bean is then
                                                            // dropped, because a new call supplies the bean that
                                                            // is used.
                                                            output.hubviewFlow=true;

                                                            // Instead of using this reply, the service is called
                                                            // a third time, and the branches below act on that
                                                            // fresh bean.
                                                            if(output.creditAccountsRedirection){
                                                                //Borcluya ait referans varsa kredi hesaplarimdan buraya yönlendiriyoruz.
                                                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {

                                                                    @Override
                                                                    public void onSuccess(BaseOutputBean output) {

                                                                        // The checks run in this order:
                                                                        // domesticBorrowingsVisible, refused, applExists,
                                                                        // applExistsInfoPopup. Each branch returns, so only
                                                                        // the first true flag acts. When none is true, the
                                                                        // code falls through to application page 1.
                                                                        StandbyCreditApply1NwMobileOutput bean = (StandbyCreditApply1NwMobileOutput)output;

                                                                        if(bean.domesticBorrowingsVisible){
                                                                            //Müşterinin kredi başvurusu için aktif kredisi var ise Standby kredi başvurusuna yönlendiriliyoruz.
                                                                            bean.fromQRApplication = true;
                                                                            // The iby1 route is used when
                                                                            // domesticBorrowingsVisible is set. The bean is
                                                                            // marked fromQRApplication before it is passed on.
                                                                            new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", bean, false);
                                                                            return;
                                                                        }
                                                                        else if(bean.refused) {
                                                                            // alternative result page
                                                                            CustomOkPageOutput goToResultPage = new CustomOkPageOutput();
                                                                            // A refusal goes to a result page that shows the
                                                                            // server's reasonText with the error icon, instead
                                                                            // of showing a dialog.
                                                                            goToResultPage.message = bean.reasonText;
                                                                            goToResultPage.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                                                                            // Uses the instance overload, whose click listeners
                                                                            // read scannerController.activity when clicked, not
                                                                            // when built.
                                                                            goToResultPage.customOkButtonList = createResultButtons();

                                                                            // The page title depends only on smeCustomer: the
                                                                            // businesses title when true, the credits title
                                                                            // otherwise.
                                                                            if (bean.smeCustomer) {
                                                                                goToResultPage.pageTitle = StandbyCreditNwQRScannerActivity.this.getResources().getString(R.string.page_title_businesses_and_applications_pages);
                                                                            }
                                                                            else {
                                                                                goToResultPage.pageTitle = StandbyCreditNwQRScannerActivity.this.getResources().getString(R.string.page_title_credits_and_applications_pages);
                                                                            }

                                                                            // The request code is looked up with the same route
                                                                            // string that is being navigated to, so the two stay
                                                                            // paired.
                                                                            new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this))
                                                                            .navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult",
                                                                                    goToResultPage,
                                                                                    null,
                                                                                    NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                                                            return;
                                                                        }
                                                                        else if(bean.applExists) {
                                                                            // Two-button dialog that shows applExistsText. Its
                                                                            // button labels come from resources looked up by
                                                                            // number.
                                                                            final GTDialog dialog = GTDialog.newInstanceWithButtons(
                                                                                    GBApplication.getInstance().getResources().getString(R.string.scan_error),
                                                                                    bean.applExistsText,
                                                                                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                                                                    GTDialog.GTDialogType.DEFAULT,
                                                                                    GBApplication.getInstance().getResources().getString(2131105721),
                                                                                    GBApplication.getInstance().getResources().getString(2131103004));
                                                                            // Index -1 runs the service again and routes on the
                                                                            // new reply. Index -2 closes the dialog and resumes
                                                                            // scanning. Any other index does nothing, and the
                                                                            // dialog stays open.
                                                                            dialog.buttonListener = new GTDialog.ButtonListener() {

                                                                                @Override
                                                                                public void onButtonClick(int clickedButtonIndex) {
                                                                                    if (-1 == clickedButtonIndex) {
                                                                                        // Fourth call, made only from the dialog. Its reply
                                                                                        // is routed with a shorter chain that has no
                                                                                        // applExists or applExistsInfoPopup checks.
                                                                                        new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {

                                                                                            @Override
                                                                                            public void onSuccess(BaseOutputBean data) {
                                                                                                StandbyCreditApply1NwMobileOutput spouseOutput = (StandbyCreditApply1NwMobileOutput) data;

                                                                                                // The same priority as the first branches applies:
                                                                                                // domesticBorrowingsVisible goes to iby1, refused
                                                                                                // goes to the result page, and anything else goes to
                                                                                                // page 1.
                                                                                                if (spouseOutput.domesticBorrowingsVisible) {
                                                                                                    spouseOutput.fromQRApplication = true;
                                                                                                    new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", spouseOutput, false);
                                                                                                    return;
                                                                                                }
                                                                                                if (spouseOutput.refused) {
                                                                                                    // alternative result page
                                                                                                    CustomOkPageOutput goToResultPage = new CustomOkPageOutput();
                                                                                                    goToResultPage.message = spouseOutput.reasonText;
                                                                                                    goToResultPage.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                                                                                                    // The instance overload is used here too, so its
                                                                                                    // listeners use whatever scanner activity is current
                                                                                                    // when a button is tapped.
                                                                                                    goToResultPage.customOkButtonList = createResultButtons();

                                                                                                    if (spouseOutput.smeCustomer) {
                                                                                                        goToResultPage.pageTitle = StandbyCreditNwQRScannerActivity.this.getResources().getString(R.string.page_title_businesses_and_applications_pages);
                                                                                                    }
                                                                                                    else {
                                                                                                        goToResultPage.pageTitle = StandbyCreditNwQRScannerActivity.this.getResources().getString(R.string.page_title_credits_and_applications_pages);
                                                                                                    }

                                                                                                    new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this))
                                                                                                    .navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult",
                                                                                                            goToResultPage,
                                                                                                            null,
                                                                                                            NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                                                                                    return;
                                                                                                }
                                                                                                // Reached only when neither
                                                                                                // domesticBorrowingsVisible nor refused is set. The
                                                                                                // bean is still marked as coming from a QR
                                                                                                // application.
                                                                                                spouseOutput.fromQRApplication = true;
                                                                                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", spouseOutput, false);
                                                                                            }
                                                                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                                                                        return;
                                                                                    }
                                                                                    // Dismissing alone would leave the camera paused
                                                                                    // after the decode. restartPreviewAndDecode makes
                                                                                    // the scanner look for a code again.
                                                                                    if (-2 == clickedButtonIndex) {
                                                                                        dialog.dismiss();
                                                                                        ((CaptureActivity) scannerController.activity).captureHandler.restartPreviewAndDecode();
                                                                                    }
                                                                                }
                                                                            };
                                                                            // When the scanner activity is STOPPED, the dialog
                                                                            // is never shown, and this path ends with no visible
                                                                            // result.
                                                                            if (((CaptureActivity) scannerController.activity).activityStatus != ActivityStatus.STOPPED) {
                                                                                dialog.show(((CaptureActivity) scannerController.activity).getSupportFragmentManager(),
                                                                                        "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                                                                            }
                                                                            return;
                                                                        }
                                                                        else if(bean.applExistsInfoPopup) {
                                                                            // One-button dialog that shows applExistsText. The
                                                                            // null last argument fits the TYPE_OK content type,
                                                                            // which has a single button.
                                                                            final GTDialog dialog = GTDialog.newInstanceWithButtons(
                                                                                    StandbyCreditNwQRScannerActivity.this.getResources().getString(R.string.scan_error),
                                                                                    bean.applExistsText,
                                                                                    GTDialog.GTDialogContentType.TYPE_OK,
                                                                                    GTDialog.GTDialogType.DEFAULT,
                                                                                    StandbyCreditNwQRScannerActivity.this.getResources().getString(2131102579),
                                                                                    null);
                                                                            // The arguments bundle may be absent. The
                                                                            // warning-image flag is added only when a bundle
                                                                            // exists, to avoid a null dereference.
                                                                            if (dialog.getArguments() != null) {
                                                                                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                                                            }
                                                                            // Any button press dismisses the dialog and leaves
                                                                            // the scanner for the credits route, whatever the
                                                                            // index.
                                                                            dialog.buttonListener = new GTDialog.ButtonListener() {

                                                                                @Override
                                                                                public void onButtonClick(int clickedButtonIndex) {
                                                                                    dialog.dismiss();
                                                                                    // Built with true here. The refusal result buttons
                                                                                    // build the same parameters with false.
                                                                                    KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(true);
                                                                                    CaptureActivity captureActivity = (CaptureActivity) scannerController.activity;
                                                                                    // The parameters are stored under the route name
                                                                                    // joined with a fixed suffix before navigate runs,
                                                                                    // and the scanner activity is the one used for
                                                                                    // navigation.
                                                                                    SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", parameters);
                                                                                    NavigationUtils.navigate("cs//acandpr/creditsnw", captureActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
                                                                                            NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
                                                                                }
                                                                            };
                                                                            // Like the confirm dialog, this one is only shown
                                                                            // while the scanner screen is not stopped.
                                                                            if (((CaptureActivity) scannerController.activity).activityStatus != ActivityStatus.STOPPED) {
                                                                                dialog.show(((CaptureActivity) scannerController.activity).getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                                                                            }
                                                                            return;
                                                                        }

                                                                        //Bankadan yurtiçi bir krediye sahip değil ise kredi başvurusuna yönlendiriliyoruz.
                                                                        bean.fromQRApplication = true;
                                                                        // Fallback when none of the four flags of this bean
                                                                        // is set.
                                                                        new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", bean, false);
                                                                    }

                                                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                                                return;
                                                            }
                                                            else if(output.domesticBorrowingsVisible){
                                                                //Müşterinin kredi başvurusu için aktif kredisi var ise Standby kredi başvurusuna yönlendiriliyoruz.
                                                                output.fromQRApplication = true;
                                                                // Reached when creditAccountsRedirection is false
                                                                // and domesticBorrowingsVisible is true.
                                                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", output, false);
                                                                return;
                                                            }
                                                            else if(output.refused) {
                                                                // alternative result page
                                                                CustomOkPageOutput goToResultPage = new CustomOkPageOutput();
                                                                goToResultPage.message = output.reasonText;
                                                                goToResultPage.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                                                                // Unlike the other result pages, this one uses the
                                                                // static overload, which binds its buttons to the
                                                                // scanner activity held at this moment.
                                                                goToResultPage.customOkButtonList = createResultButtons((CaptureActivity) scannerController.activity);

                                                                if (output.smeCustomer) {
                                                                    goToResultPage.pageTitle = StandbyCreditNwQRScannerActivity.this.getResources().getString(R.string.page_title_businesses_and_applications_pages);
                                                                }
                                                                else {
                                                                    goToResultPage.pageTitle = StandbyCreditNwQRScannerActivity.this.getResources().getString(R.string.page_title_credits_and_applications_pages);
                                                                }

                                                                // The request code is taken from the same route
                                                                // string as the navigation target.
                                                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this))
                                                                .navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult",
                                                                        goToResultPage,
                                                                        null,
                                                                        NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                                                return;
                                                            }

                                                            //Bankadan yurtiçi bir krediye sahip değil ise kredi başvurusuna yönlendiriliyoruz.
                                                            output.fromQRApplication = true;
                                                            // Fallback for the second call's reply when no flag
                                                            // checked above is set.
                                                            new AccountDetailNavigator(new WeakReference<>(StandbyCreditNwQRScannerActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", output, false);
                                                        }

                                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                                }
                                            }
                                        }
                                        , new ServiceLauncher.ErrorCallback() {
                                            @Override
                                            public void onError(final ErrorOutput error) {

                                                // Cleared so that a later scan can send a new
                                                // request after the error dialog closes.
                                                requestInFlight = false;

                                                // The close type is fixed to DISMISS, so the button
                                                // handler below dismisses the dialog and restarts
                                                // decoding rather than finishing.
                                                final BaseActivity.ERRORPOPUPCLOSETYPE errorPopupCloseType = BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS;

                                                final String title = StandbyCreditNwQRScannerActivity.this.getResources().getString(R.string.error_popup_default_title);
                                                // The server's exceptionInfo is shown only when
                                                // error and its exceptionInfo are non-null and
                                                // exceptionInfo is not blank after trim. For
                                                // example, an exceptionInfo of "  " trims to empty,
                                                // so the server_not_responding text is shown
                                                // instead.
                                                final String message = ( (null != error) && (null != error.getExceptionInfo()) && (!"".equals(error.getExceptionInfo().trim()))
                                                                          ? error.getExceptionInfo() : getResources().getString(R.string.server_not_responding) );
                                                final GTDialog dialog = GTDialog.newInstance
                                                        (title,
                                                         message,
                                                         GTDialog.GTDialogContentType.TYPE_OK,
                                                         GTDialog.GTDialogType.ERROR_DIALOG);
                                                dialog.buttonListener = new GTDialog.ButtonListener() {

                                                    @Override
                                                    public void onButtonClick(
                                                            int clickedButtonIndex) {

                                                        // For these two error IDs, the button logs out
                                                        // through the server instead of closing the dialog,
                                                        // and the method returns before the close-type
                                                        // handling.
                                                        if ( error != null
                                                          && (
                                                               ( "035000".equals(error.getErrorID()) )
                                                            ||
                                                               ( "032010".equals(error.getErrorID()) )
                                                             )
                                                        ) {
                                                            logoutFromServer(LogoutType.SERVER_LOGOUT);
                                                            return;
                                                        }
                                                        // Resumes decoding after the dialog closes so the
                                                        // user can scan again.
                                                        if ( errorPopupCloseType == BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS ) {
                                                            dialog.dismiss();
                                                            ((CaptureActivity) scannerController.activity).captureHandler.restartPreviewAndDecode();
                                                        }
                                                        else if ( errorPopupCloseType == BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE ) {
                                                            dialog.dismiss();
                                                            finish();
                                                        }
                                                    }
                                                };
                                                // The error dialog is hosted by the scanner
                                                // activity, as every other dialog here is.
                                                CaptureActivity captureActivity = (CaptureActivity) scannerController.activity;
                                                // Any Throwable from show is swallowed, so when the
                                                // dialog cannot be shown, the error leaves nothing
                                                // on screen and does not crash the scan callback.
                                                try{
                                                    dialog.show( captureActivity.getSupportFragmentManager(),
                                                            "COMMON_ERR_DIALOG" );
                                                }
                                                catch (Throwable t) {
                                                    // the dialog could not be shown
                                                }
                                            }
                                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                // The screen is tracked once for each request sent, right after
                                // launch returns and before any reply arrives. Dropped scans are
                                // not tracked.
                                AnalyticsTracker.trackScreen(StandbyCreditNwQRScannerActivity.this, getPageNameWithCaller() + " : " + getResources().getString(R.string.page_name_credithistory_nw_application));
                            }
                        }
                        else {
                            // A code that parses to null gets the same title and message as a null
                            // source or a parse exception.
                            final String message = getResources().getString(R.string.qr_code_is_not_corrected);
                            final String title = getResources().getString(R.string.scan_error);
                            final GTDialog dialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                            dialog.buttonListener = new GTDialog.ButtonListener() {

                                @Override
                                public void onButtonClick(int clickedButtonIndex) {
                                    dialog.dismiss();
                                    ((CaptureActivity) scannerController.activity).captureHandler.restartPreviewAndDecode();
                                }
                            };
                            // Shown with an empty tag on the scanner activity. Pressing OK resumes
                            // decoding.
                            dialog.show(((CaptureActivity) scannerController.activity).getSupportFragmentManager(), "");
                        }
                    }
                    catch (Exception e) {
                        // Catches any Exception thrown while parsing or sending the request, and
                        // shows the "code is not correct" dialog.
                        final String errorMessage = getResources().getString(R.string.qr_code_is_not_corrected);
                        final String title = getResources().getString(R.string.scan_error);
                        final GTDialog dialog = GTDialog.newInstance(title, errorMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                        dialog.buttonListener = new GTDialog.ButtonListener() {

                            @Override
                            public void onButtonClick(int clickedButtonIndex) {
                                dialog.dismiss();
                                ((CaptureActivity) scannerController.activity).captureHandler.restartPreviewAndDecode();
                            }
                        };
                        dialog.show(((CaptureActivity) scannerController.activity).getSupportFragmentManager(), "");
                    }
                }
                else {
                    // Handles a callback that delivers no source at all.
                    final String errorMessage = getResources().getString(R.string.qr_code_is_not_corrected);
                    final String title = getResources().getString(R.string.scan_error);
                    final GTDialog dialog = GTDialog.newInstance(title, errorMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                    dialog.buttonListener = new GTDialog.ButtonListener() {

                        @Override
                        public void onButtonClick(int clickedButtonIndex) {
                            dialog.dismiss();
                            ((CaptureActivity) scannerController.activity).captureHandler.restartPreviewAndDecode();
                        }
                    };
                    dialog.show( ((CaptureActivity) scannerController.activity).getSupportFragmentManager(), "");
                }
            }

            // Cancelling the scan closes this activity. In debug mode, a log line is written
            // first.
            @Override
            public void onScanCancelled() {
                if (GBApplication.isDebugMode()) {
                    String tag = "Back pressed";
                    String message = "Back pressed";
                    if(!TextUtils.isEmpty(message)); else message = "";
                    Log.d(tag, message);
                }
                finish();
            }

            // Builds the header text view that the scanner shows. It starts GONE, so it takes no
            // space until something makes it visible.
            @Override
            public TextView createHeaderView() {
                TextView vtw = new TextView(getApplicationContext());
                vtw.setTextColor(Color.WHITE);

                // Reads the display height in pixels and converts it to dp by dividing by the
                // display density.
                DisplayMetrics metric = new DisplayMetrics();
                Display display = getWindowManager().getDefaultDisplay();
                display.getMetrics(metric);
                float density = getResources().getDisplayMetrics().density;
                float screenHeightPixels = metric.heightPixels;
                float dips;
                float screenHeightDips = screenHeightPixels / density;
                // Any height of 400 dp or more gets a 30 dp base, and a smaller height gets 15 dp.
                if ((screenHeightDips >= 640) || (screenHeightDips >= 400)) {
                    dips = 30;
                }
                else {
                    dips = 15;
                }
                // Half the screen height in dp is added to the base. For example, 1920 px at
                // density 3.0 is 640 dp, so 30 + 320 = 350 dp.
                dips += (screenHeightDips/2.0f);
                // Converts dp back to pixels and rounds to the nearest whole pixel by adding 0.5
                // before truncating. In the example, 350 × 3.0 + 0.5 = 1050.5, which becomes 1050
                // px. A 720 px screen at density 2.0 is 360 dp, giving 15 + 180 = 195 dp and 390
                // px.
                int paddingPixels = (int) (dips * getResources().getDisplayMetrics().density + 0.5f);

                // Only the top padding is set, which pushes the centred text down by the computed
                // amount.
                vtw.setPadding(0, paddingPixels, 0, 0);
                vtw.setGravity(Gravity.CENTER);
                vtw.setTypeface(Typeface.DEFAULT_BOLD);
                vtw.setShadowLayer(1,0,1,Color.BLACK);
                vtw.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vtw.setVisibility(View.GONE);

                return vtw;
            }

            // Builds the toolbar for the scanner screen but registers it as this activity's
            // support action bar, with the home/up button and a fixed title.
            @Override
            public ViewGroup createToolbarView() {
                // The layout is inflated with no parent, so no layout params come from a parent.
                // They are set explicitly on the next line.
                ViewGroup root = (ViewGroup) LayoutInflater.from(StandbyCreditNwQRScannerActivity.this).inflate(R.layout.toolbar, null);
                root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
                StandbyCreditNwQRScannerActivity.this.setSupportActionBar(toolbar);
                StandbyCreditNwQRScannerActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                StandbyCreditNwQRScannerActivity.this.getSupportActionBar().setDisplayShowHomeEnabled(true);
                StandbyCreditNwQRScannerActivity.this.getSupportActionBar().setTitle(getResources().getString(R.string.page_title_understandable_standby));

                return root;
            }
        });
    }

    /**
     * Restarts location updates whenever the screen returns, so getLastLocation can reflect a
     * recent fix when a code is scanned.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (locationListener != null) {
            locationListener.resumeUpdates();
        }
    }

    @Override
    protected void onPause() {
        // Updates stop before super.onPause so the listener does not keep receiving fixes while
        // the screen is paused.
        if (locationListener != null) {
            locationListener.removeUpdates();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener's resources are released before super.onDestroy.
        if (locationListener != null) {
            locationListener.release();
        }
        super.onDestroy();
    }

	/**
	 * Position updates are not acted on. Only the listener's last location is used when a request
	 * is built.
	 */
	public final void onLocationUpdated(Location location) { }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called, so no instance state is saved
    }

    /**
     * Returns no view. The layout is set with setContentView in onLayoutReady.
     */
    @Override
    public final View createContentView() {
        return null;
    }

    /**
     * Identifies this screen as the QR credit scanner to the how-to handling in the base class.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeQRCreditScanner;
    }

    /**
     * This activity itself is the context the base class gives to the location listener.
     */
    @Override
    public final FragmentActivity getContextForLocationListener2() {
        return this;
    }

    /**
     * Synchronized with dismissProgressDialog so that showing and dismissing do not interleave.
     * Both use the scanner activity's fragment manager and the PROGRESS_DIALOG_TAG tag.
     */
    @Override
    public final synchronized void showProgressDialog() {
        // While the app is in the background, pending fragment transactions are run first so that
        // the tag lookup below sees a dialog whose add has been committed but not yet executed.
        // Failures are ignored.
        try {
            if ( GBApplication.isInBackground() ) {
            	(((CaptureActivity) scannerController.activity).getSupportFragmentManager()).executePendingTransactions();
            }
        } catch (Throwable t) {
        }
        try {
        	FragmentManager fm = ((CaptureActivity) scannerController.activity).getSupportFragmentManager();
        	// The tag check keeps a single progress dialog. A second show while one exists returns
        	// without doing anything.
        	if(fm.findFragmentByTag("PROGRESS_DIALOG_TAG") != null)
        	    return;
        	// Any Throwable from building or showing the dialog is caught, so a failed show only
        	// means no progress indicator.
        	final ProgressDialogFragment dialog = ProgressDialogFragment.newInstance();
        	dialog.show((((CaptureActivity) scannerController.activity).getSupportFragmentManager()), "PROGRESS_DIALOG_TAG");
        } catch (Throwable t) {
        	// the dialog could not be shown
        }
    }

    @Override
    public final synchronized void dismissProgressDialog() {
        // Pending transactions are run first because findFragmentByTag does not find a fragment
        // whose add has not been executed yet. Without this step, a dialog shown just before could
        // survive the dismiss.
        try {
            ((CaptureActivity) scannerController.activity).getSupportFragmentManager().executePendingTransactions();
        } catch (Throwable t) {
        }
        // The fragment with the tag is cast to DialogFragment and dismissed if present. Any
        // failure is swallowed, and the dialog may then stay on screen.
        try {
        	final DialogFragment dialog = (DialogFragment) ((CaptureActivity) scannerController.activity).getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG");
        	if ( null != dialog ) {
	        	dialog.dismiss();
        	}
		} catch (Throwable t) {
        	// the dialog could not be dismissed
        }

    }

    /**
     * Back closes the scanner activity when it is set, then this activity. super.onBackPressed is
     * not called, so closing happens only through these finish calls.
     */
    public void onBackPressed() {
    	if ( GBApplication.isDebugMode() ) {
    		final String message = "Back pressed";
    		Log.d(message, "Back pressed");
    	}
    	// The null check avoids a crash when back is pressed before the scanner has set its
    	// activity.
    	if (scannerController.activity != null) {
    		scannerController.activity.finish();
    	}
        finish();
        finish();
    }

    // buttons of the result page for a refused application
    private ArrayList<CustomOkButton> createResultButtons() {
        // Builds two buttons for the refusal result page. The first is visible and opens the
        // credits route. The second is hidden and goes to the dashboard.
        ArrayList<CustomOkButton> buttonList = new ArrayList<CustomOkButton>();

        CustomOkButton customOkButton = new CustomOkButton();
        // The visible button's label is taken from the application's resources, not from this
        // activity's resources.
        customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.right_tab_2);
        customOkButton.visible = true;
        customOkButton.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with false, unlike the info-popup path, which builds the same parameters
                // with true.
                KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(false);
                // The scanner activity is read when the button is clicked, so it is whatever
                // activity the launcher holds at that moment, which may be null.
                CaptureActivity captureActivity = (CaptureActivity) scannerController.activity;
                // The parameters are stored under the route name joined with a fixed suffix before
                // navigating, as in the info popup.
                SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", parameters);
                NavigationUtils.navigate("cs//acandpr/creditsnw", captureActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
                        NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
            }
        };
        buttonList.add(customOkButton);

        customOkButton = new CustomOkButton();
        customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.cardtransactionsdetail_info);
        // This button is built with its label and listener but marked not visible.
        customOkButton.visible = false;
        customOkButton.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls this activity's navigateToDashboard, not the scanner activity's.
                navigateToDashboard();
            }
        };
        buttonList.add(customOkButton);

        return buttonList;
    }

    // buttons of the result page for a refused application, bound to the scanner screen
    private static ArrayList<CustomOkButton> createResultButtons(final CaptureActivity captureActivity) {
        // Static twin of the no-argument overload, with the same buttons and visibility. Both
        // listeners use the CaptureActivity passed in and held from build time, not the one
        // current when clicked.
        ArrayList<CustomOkButton> buttonList = new ArrayList<CustomOkButton>();

        CustomOkButton customOkButton = new CustomOkButton();
        customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.right_tab_2);
        customOkButton.visible = true;
        customOkButton.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same false parameters and route as the instance overload, but navigation
                // starts from the captured scanner activity.
                KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(false);
                SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", parameters);
                NavigationUtils.navigate("cs//acandpr/creditsnw", captureActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
                        NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
            }
        };
        buttonList.add(customOkButton);

        customOkButton = new CustomOkButton();
        customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.cardtransactionsdetail_info);
        // Hidden, as in the instance overload.
        customOkButton.visible = false;
        customOkButton.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dashboard navigation runs on the captured scanner activity rather than on
                // this activity.
                captureActivity.navigateToDashboard();
            }
        };
        buttonList.add(customOkButton);

        return buttonList;
    }
}
