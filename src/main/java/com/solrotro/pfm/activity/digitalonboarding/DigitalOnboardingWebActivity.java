/*
 * Hosts the digital onboarding web page, turns its requests into native steps and reports each
 * outcome back by running scripts in the page. The page reaches native code in two ways:
 * navigations that match a handled URL marker arrive in handleUrl, and JavaScript calls arrive in
 * JsBridge.nativeBridgeCall. Native steps such as permission requests, document scanning, NFC
 * reading, liveness capture and video calls finish in onPermissionResult or onActivityResult.
 * Those methods start service calls whose callback classes call back into the static helpers
 * runScript, redirectNextScreen and verifyDataGroups. The nfcEnabled flag, the scanned image
 * strings and the passive-authentication request stay on the activity between steps, and later
 * callbacks read what earlier steps set.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.FindGarantiPageOutput;
import com.solrotro.android.common.pageinitializationparameters.NfcReadPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.cepsubesi.R;
import com.solrotro.devicebinding.DeviceBindingMode;
import com.solrotro.mobilebanking.login.devicebinding.model.DeviceBindingActivationOutput;
import com.solrotro.pfm.activity.atm.CurrentTab;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseWebActivity;
import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity;
import com.solrotro.pfm.activity.biometricvalidation.ocr.DocumentScanActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput;
import com.solrotro.pfm.input.biometricvalidation.NfcSdkLog;
import com.solrotro.pfm.input.biometricvalidation.PassiveAuthenticationRequest;
import com.solrotro.pfm.input.credits.proactivepartnershipcredit.ProactivePartnershipCreditServiceInput;
import com.solrotro.pfm.output.GTTokenActivationOutput;
import com.solrotro.pfm.output.biometricvalidation.NFCSessionMobileOutput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingAdjustResponse;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingCallResult;
import com.solrotro.pfm.services.digitalonboarding.DigitalOnboardingAnalyzeVideoService;
import com.solrotro.pfm.services.digitalonboarding.DigitalOnboardingMoneyTransferService;
import com.solrotro.pfm.services.digitalonboarding.DigitalOnboardingOcrNfcService;
import com.solrotro.pfm.services.digitalonboarding.DigitalOnboardingVideoService;
import com.solrotro.pfm.utils.GTTokenizationActivationUtils;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.pfm.utils.login.GTTokenActivationKeyGenerationInput;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.HashMap;

import common.AdjustResponseHandler;
import common.AppConfig;
import common.AppLogger;
import common.BiometricDeviceBinder;
import common.ClipboardSharer;
import common.CustomerNameStore;
import common.DeviceBindingState;
import common.DialogHelper;
import common.FragmentManagerWrapper;
import common.HowToTypeContract;
import common.LocalBroadcastHelper;
import common.LoginPreferenceStore;
import common.NativeBridgeDispatcher;
import common.NativePageNavigator;
import common.NfcChecker;
import common.NfcPermissionDialogListener;
import common.OcrCourierPopupListener;
import common.PermissionRequester;
import common.PermissionUtils;
import common.PreferenceStore;
import common.PtCourierPopupListener;
import common.ReflectionClassResolver;
import common.ResultCallback;
import common.ServiceCallback;
import common.ServiceProxyHandler;
import common.ServiceResultCallback;
import common.TextEncodings;
import common.UnitValue;
import common.WebPageNavigator;
import common.WebViewBridgeInstaller;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;

public class DigitalOnboardingWebActivity extends BaseWebActivity implements PermissionRequester.PermissionResultListener {

	/**
	 * Request code for the system write-settings screen opened by requestCameraAndSettings;
	 * onActivityResult matches it to resume the flow.
	 */
	private static final int WRITE_SETTINGS_REQUEST_CODE			= 406;
	/**
	 * Set to true when the page sends the hidebackbutton marker and reported by
	 * isBackButtonHidden; nothing in this class sets it back to false.
	 */
	private boolean backButtonHidden 								= false;
	/**
	 * Chooses the NFC or non-NFC branch. The scan and selfie markers write it before the native
	 * screen opens. startDocumentScan reads it to pick the scan type, and the liveness result in
	 * onActivityResult reads it to pick the follow-up service.
	 */
	private boolean nfcEnabled                                      = false;

	/**
	 * Replaced by the parcelable that comes back from a document scan with result code 203, and
	 * handed to the NFC read page when the page asks for NFC capture; until a scan returns it is a
	 * default-constructed object.
	 */
	private NFCSessionMobileOutput nfcSessionOutput                 = new NFCSessionMobileOutput();
	/**
	 * One object serves the whole flow: the NFC read result fills its data groups, and
	 * verifyDataGroups later sends the same object again.
	 */
	PassiveAuthenticationRequest passiveAuthRequest                 = new PassiveAuthenticationRequest();
	/**
	 * Both image strings start empty and are overwritten from shared preferences after a scan.
	 * Either can become null when its preference key is absent, and LivenessCallback checks for
	 * that before attaching the images.
	 */
	String frontImageUri                                            = "";
	String backImageUri                                             = "";


	@Override
    public final HowToTypeContract getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

	@Override
	public final Object getJavascriptInterface() {
		// Each call returns a new JsBridge tied to this activity through its outer-instance
		// reference.
		return new JsBridge();
	}

	@Override
	public final void onCreateActivity(Bundle savedInstanceState) {

		super.onCreateActivity(savedInstanceState);


		// Registered here and unregistered in onDestroy, so the two calls must stay paired; each
		// video-call-start local broadcast makes the page run a script.
		LocalBroadcastHelper.getBroadcastManager(this).registerReceiver(videoCallStartReceiver, new IntentFilter("video-call-start"));
	}

	@Override
	public void onDestroy() {
		LocalBroadcastHelper.getBroadcastManager(this).unregisterReceiver(videoCallStartReceiver);
		super.onDestroy();
	}

	@Override
	public final void initializeHeader(Bundle savedInstance) {

		super.initializeHeader(savedInstance);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			final boolean isInvisible = false;
			actionBar.RemoteActionCompatParcelizer(isInvisible);
		}

		// The same string serves as the tag and as the headerButtons key, so the close button can
		// be looked up by either.
		final HeaderButton closeCallBack = new HeaderButton();
		closeCallBack.tag = "HEADER_BUTTON_CLOSE_DIGITAL_ONBOARDING";
		closeCallBack.iconResId = R.drawable.ic_digital_onboarding_close;
		headerButtons.put("HEADER_BUTTON_CLOSE_DIGITAL_ONBOARDING", closeCallBack);
	}

	@Override
    public final void read(String url) {
		super.read(url);
		// The JavaScript bridge installer is skipped when the activity is already stopped.
		if (activityStatus != ActivityStatus.STOPPED) {
			DialogHelper.installJsBridge(this, new WebViewBridgeInstaller(this));
		}
    }

	@Override
    public final String processUrl(String url) {
        // URLs carrying either proactive marker skip the base processing and reach handleUrl
        // unchanged, because handleUrl cuts their parameters out at fixed offsets.
        if (!url.contains("redirecttoclientpublicwithproactive://?") && !url.contains("redirecttoproactive://?")) {
            url = super.processUrl(url);
        }
        return url;
    }

	@Override
	public final String[] getHandledUrlSchemes() {
		// Each branch of handleUrl tests for one of these markers.
		return new String[] {
                "redirecttoclientinfopage://", "confirm://openvideocall?", "confirm://opendocumentscan?", "confirm://openselfiecapture?"
                , "confirm://openselfiecapturemoneytransfer?", "redirecttoclientpublic://", "redirecttoclosestbranch://"
                , "hidebackbutton", "redirecttogetpassword://", "redirecttoclientinforminfopage://"
				, "redirecttoclientselfapproveinfopage://", "redirecttoclientinforminfopage://"
				, "redirecttoclientpublicwithproactive://?", "redirecttoproactive://?"
				, "redirecttodiscoverhub://", "confirm://opennfccapture?", "confirm://documentscanwithnfc?", "confirm://documentscanwithoutnfc?", "redirectpttocourierpopup://", "redirectocrwithnfctocourierpopup://"};
	}

	@Override
	public final void handleUrl(String url) {

		if(url.contains("redirecttoclientinfopage://")) {
			new WebPageNavigator(new WeakReference<>(this)).write("cs//digitalonboarding//info", null, true);
		} else if(url.contains("redirecttoclientselfapproveinfopage://")) {
			new WebPageNavigator(new WeakReference<>(this)).write("cs//digitalonboarding//selfapproveinfo", null, true);
		} else if(url.contains("redirecttoclientinforminfopage://")) {
			new WebPageNavigator(new WeakReference<>(this)).write("cs//digitalonboarding//kvkk_info", null, true);
		} else if (url.contains("confirm://openvideocall?")) {
			// Below Android 12 (API 31) the video call needs phone-state, camera and microphone
			// permissions; from Android 12 it also needs the three Bluetooth permissions. A check
			// result other than -1 counts as granted. If any check fails, request 116 is raised,
			// and onPermissionResult answers it by making the same service call.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				if (PermissionUtils.checkPermission(this, "android.permission.READ_PHONE_STATE") != -1 && PermissionUtils.checkPermission(this, "android.permission.CAMERA") != -1 && PermissionUtils.checkPermission(this, "android.permission.RECORD_AUDIO") != -1) {
					videoService.callVideoCallLinkService(new BaseGsonInput()).enqueue(new VideoCallCallback(this));
				} else {
					PermissionRequester.requestPermission(this, 116);
				}
			} else {
				if (PermissionUtils.checkPermission(this, "android.permission.READ_PHONE_STATE") != -1 && PermissionUtils.checkPermission(this, "android.permission.CAMERA") != -1 && PermissionUtils.checkPermission(this, "android.permission.RECORD_AUDIO") != -1 && PermissionUtils.checkPermission(this, "android.permission.BLUETOOTH_CONNECT") != -1 && PermissionUtils.checkPermission(this, "android.permission.BLUETOOTH_SCAN") != -1 && PermissionUtils.checkPermission(this, "android.permission.BLUETOOTH_ADVERTISE") != -1) {
					videoService.callVideoCallLinkService(new BaseGsonInput()).enqueue(new VideoCallCallback(this));
				} else {
					PermissionRequester.requestPermission(this, 116);
				}
			}
		} else if(url.contains("confirm://opendocumentscan?")){
			// Posted to the handler, so the page script runs on a later pass of the message queue
			// rather than inside URL handling.
			handler.post(new runScriptRunnable(this, "javascript:GT.temporary.redirectToOCRInfoPage();"));
		} else if(url.contains("confirm://documentscanwithnfc?")){
			// Set before asking for permissions, because the permission and settings results
			// resume the flow later and startDocumentScan reads the flag then.
			nfcEnabled = true;
			requestCameraAndSettings();
		} else if(url.contains("confirm://documentscanwithoutnfc?")){
			nfcEnabled = false;
			requestCameraAndSettings();
		} else if (url.contains("redirecttoclientpublic://")) {
			write(LogoutType.NORMAL);
		} else if (url.contains("redirecttoclosestbranch://")) {
			openBranchFinder();
		} else if(url.contains("redirecttoproactive://?")) {
			final ProactivePartnershipCreditServiceInput input = new ProactivePartnershipCreditServiceInput();
			final String redirectParam = url.substring(23);
			input.parameterString = redirectParam;
			new ServiceLauncher(new WeakReference<>(this)).launch(
					input, new ServiceResultCallback(), new ProactivePartnershipCallback(this),
					null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else if(url.contains("redirecttoclientpublicwithproactive://?")){
			final String redirectParamater = url.substring(39);
			redirectToLoanUtilization(redirectParamater);
		} else if (url.contains("hidebackbutton")) {
			final ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				final boolean isInvisible = false;
				actionBar.RemoteActionCompatParcelizer(isInvisible);
			}
			refreshHeader();
			// Stored after the header refresh and reported through isBackButtonHidden.
			backButtonHidden = true;
		} else if (url.contains("redirecttogetpassword://")) {
			LoginLauncher.getInstance().read(this, true);
		} else if (url.contains("confirm://openselfiecapture?")) {
			// Both selfie markers open the same liveness page and differ only in this flag. On
			// return with request 324, the flag decides whether the frame goes to the NFC
			// face-liveness check or to video analysis.
			nfcEnabled = true;
			new NativePageNavigator(new WeakReference<>(this)).write(
					"cs//digitalonboarding/liveness", null, true);
        } else if(url.contains("confirm://openselfiecapturemoneytransfer?")){
			nfcEnabled = false;
			new NativePageNavigator(new WeakReference<>(this)).write(
					"cs//digitalonboarding/liveness", null, true);
		} else if (url.contains("redirecttodiscoverhub://")) {
			write(LogoutType.NORMAL);

			NavigationUtils.navigate("cs//dashboard/discoverhub", this,
					LoginLauncher.LoginOpenMode.PERSONAL,
					NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK,
                    null, Boolean.FALSE, null, null, true);
		}else if (url.contains("confirm://opennfccapture?")) {
			NfcReadPageInitializationParameters nfcReadPageInitializationParameters = new NfcReadPageInitializationParameters();
			// Passes the NFC session data from the last scan that returned 203; if no such scan
			// has returned, this is still the default object.
			nfcReadPageInitializationParameters.output = this.nfcSessionOutput;
			new NativePageNavigator(new WeakReference<>(this)).write(
					"cs//digitalonboarding/nfc", nfcReadPageInitializationParameters, true);

		} else if (url.contains("redirectpttocourierpopup://")) {
			DialogHelper.showPopup(this, new PtCourierPopupListener(this));
		} else if (url.contains("redirectocrwithnfctocourierpopup://")) {
			DialogHelper.showPopup(this, new OcrCourierPopupListener(this));
		}
	}

	/**
	 * Service calls go through a dynamic proxy of the service interface, with ServiceProxyHandler
	 * bound to this activity. This field initializer runs while the activity is being constructed,
	 * before onCreate.
	 */
	private final DigitalOnboardingVideoService videoService =
			(DigitalOnboardingVideoService)Proxy.newProxyInstance(
					DigitalOnboardingVideoService.class.getClassLoader(), new Class[]{DigitalOnboardingVideoService.class},
					new ServiceProxyHandler(this));

	private void redirectToLoanUtilization(String redirectParameters) {
		write(LogoutType.NORMAL);
		// For a=1&b=&c the map gets a to 1, b to the empty string and c to the empty string,
		// because split drops trailing empty parts. A repeated key keeps its last value, a=1=2
		// keeps only 1, and an empty query yields a single empty key.
		final HashMap<String, String> parametersMap = new HashMap<>();
		final String[] splitByEquality = redirectParameters.split("&");
		for (String param : splitByEquality)
			parametersMap.put(param.split("=")[0], param.split("=").length > 1 ? param.split("=")[1] : "");
		NavigationUtils.navigate("tp//appl/ecommerce/loanutilization",
				this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType
						.NAVIGATION_TYPE_UNIVERSAL_LINK, parametersMap, Boolean.FALSE,
				null, null, true);
	}

	private void openBranchFinder() {
		write(LogoutType.NORMAL);

		final FindGarantiPageOutput findGarantiPageOutput = new FindGarantiPageOutput();
		// Opens the ATM finder with the branch tab preselected.
		findGarantiPageOutput.selectedTab = CurrentTab.BRANCH.getId();

		new NativePageNavigator(new WeakReference<>(this)).write("cs//atmFinder",
				findGarantiPageOutput, false);
	}

	private void requestCameraAndSettings() {
		// From Android 6 (API 23), write-settings access is a special grant tested with
		// Settings.System.canWrite. There the order is camera permission (request 119), then the
		// system settings screen, then the NFC check. Older versions test both as ordinary
		// permissions and ask under request 120.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (PermissionUtils.checkPermission(this, "android.permission.CAMERA") == -1) {
				PermissionRequester.requestPermission(this, 119);
			} else {
				if (!Settings.System.canWrite(getApplicationContext())) {
					// The package: URI makes the settings screen apply to this app; its result
					// returns through onActivityResult with WRITE_SETTINGS_REQUEST_CODE.
					StringBuilder sb = new StringBuilder();
					sb.append("package:");
					sb.append(getPackageName());
					Intent grantWriteSystemSettingsIntent =
							new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
									Uri.parse(sb.toString()));
					startActivityForResult(grantWriteSystemSettingsIntent, WRITE_SETTINGS_REQUEST_CODE);
				} else {
					checkNfcAndStartScan();
				}
			}
		} else {
			if (PermissionUtils.checkPermission(this, "android.permission.CAMERA") != -1 && PermissionUtils.checkPermission(this, "android.permission.WRITE_SETTINGS") != -1) {
				checkNfcAndStartScan();
			} else {
				PermissionRequester.requestPermission(this, 120);
			}
		}
	}

    private void startDocumentScan() {
		// With nfcEnabled the scan type is ONLY_OCR, otherwise OCR_AND_LIVENESS; both open the
		// same docscan page.
		if (nfcEnabled) {
			final DigitalOnboardingDocumentScanActivity.DigitalOnboardingDocumentScanArgs args
					= new DigitalOnboardingDocumentScanActivity.DigitalOnboardingDocumentScanArgs(
							DocumentScanActivity.ScanType.ONLY_OCR);
			new NativePageNavigator(new WeakReference<>(this)).read(
					"cs//digitalonboarding/docscan", args);
		} else {
			final DigitalOnboardingDocumentScanActivity.DigitalOnboardingDocumentScanArgs args
					= new DigitalOnboardingDocumentScanActivity.DigitalOnboardingDocumentScanArgs(
							DocumentScanActivity.ScanType.OCR_AND_LIVENESS);
			new NativePageNavigator(new WeakReference<>(this)).read(
					"cs//digitalonboarding/docscan", args);
		}
    }

	private void checkNfcAndStartScan() {
		// NFC is attempted only when the device is not rooted, NFC is turned on in the app
		// configuration and the hardware supports it. In every other case the scan starts at once
		// and nfcEnabled is left unchanged.
		if(!AppConfig.isRooted() && AppConfig.getConfig().nfcSettings.nfcEnabled && NfcChecker.isNfcSupported(this)) {
			// Once request 125 has been made, an NFC radio that is switched off shows a dialog
			// instead of starting the scan; before that, the request is made first.
			if (PermissionRequester.wasRequested(this, 125)) {
				if (NfcChecker.isNfcEnabled(this)) {
					startDocumentScan();
				} else {
					DialogHelper.showDialogRes(this, R.string.warning, R.string.digital_activation_nfc_read_permission, true, true, new NfcPermissionDialogListener(this));
				}
			} else {
				PermissionRequester.requestPermission(this, 125);
			}
		} else {
			startDocumentScan();
		}
	}

	@Override
	public final void onPermissionResult(int permissionRequestId, boolean granted) {
		// Only granted results act, and a denial does nothing here. Ids 119, 120 and 125 re-run
		// the step that asked, so that step repeats all of its checks.
		if (granted && permissionRequestId == 116) {
			videoService.callVideoCallLinkService(new BaseGsonInput()).enqueue(new VideoCallCallback(this));
		} else if (granted && permissionRequestId == 119) {
			requestCameraAndSettings();
		} else if (granted && permissionRequestId == 120) {
			checkNfcAndStartScan();
		} else if (granted && permissionRequestId == 125) {
			checkNfcAndStartScan();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// After the settings screen, canWrite is checked again. If it is now granted,
		// requestCameraAndSettings runs again and this time reaches the NFC check; if not, the
		// result is only logged.
		if(requestCode == WRITE_SETTINGS_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(!Settings.System.canWrite(this)) {
				AppLogger.log("Digital - Onboarding - Can not Write System Settings");
			} else {
				requestCameraAndSettings();
			}
		} else if(requestCode == 2011 && resultCode == RESULT_OK) {
			// Only a VIDEO_CALL_RESULT of 1 queries the application result; any other value, or a
			// missing extra (which reads as 0), does nothing.
			if (data.getIntExtra("VIDEO_CALL_RESULT", 0) == 1)
				videoService.queryApplicationResult(new BaseGsonInput()).enqueue(new ServiceCallback() {
					@Override
					public final void onSuccess(Object result) {
						// The server's resultAction code is mapped to an action, and each action
						// to one page script. BEGIN and any unlisted action both lead to the
						// unexpected page, and an unlisted action is also logged.
						final DigitalOnboardingCallResult.CallResultAction resultAction = DigitalOnboardingCallResult.CallResultAction.get(((DigitalOnboardingCallResult) result).resultAction);
								switch (resultAction) {
									case SUCCESS: runScript(DigitalOnboardingWebActivity.this,
											"javascript:GT.temporary.redirectToDocumentConfirm();"); break;
									case SUSPICIOUS: runScript(DigitalOnboardingWebActivity.this,
											"javascript:GT.temporary.redirectToBranch();"); break;
									case FAILURE: runScript(DigitalOnboardingWebActivity.this,
											"javascript:GT.temporary.redirectToInfoAgain();"); break;
									case DOCUMENTATION: runScript(DigitalOnboardingWebActivity.this,
											"javascript:GT.temporary.redirectToOCR();"); break;
									case COURIER: runScript(DigitalOnboardingWebActivity.this,
											"javascript:GT.temporary.redirectToCourier();"); break;
									case BEGIN: runScript(DigitalOnboardingWebActivity.this,
											"javascript:GT.temporary.redirectToUnexpected();"); break;
									default:
										runScript(DigitalOnboardingWebActivity.this,
												"javascript:GT.temporary.redirectToUnexpected();");
										AppLogger.log("Digital Onboarding - Unexpected Video Call Return Result");
								}
					}
					// Errors from the result query are ignored, so the page is not redirected.
					@Override
					public final void onError(ErrorOutput errorOutput) {
					}
				});
		} else if(requestCode == 2007) {
			// Result 203 stores both image strings and the NFC session data, then opens the NFC
			// info page. Result 204 stores only the images and opens the selfie info page. Result
			// 205 logs a cancel in the page, and 209 returns to the OCR info page. Each branch
			// acts only when data is non-null.
			if(resultCode == 203) {
				if (data != null) {
					// When PreferenceStore.preferencesName is null, the default preferences file
					// is read, otherwise the named one; both keys default to null.
					final String frontPreferencesName = PreferenceStore.preferencesName;
					frontImageUri = (frontPreferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0)
							: getSharedPreferences(frontPreferencesName, 0)).getString("RESULT_DOCUMENT_FRONT_IMAGE", null);
					final String backPreferencesName = PreferenceStore.preferencesName;
					backImageUri = (backPreferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0)
							: getSharedPreferences(backPreferencesName, 0)).getString("RESULT_DOCUMENT_BACK_IMAGE", null);
					nfcSessionOutput = data.getParcelableExtra("RESULT_REDIRECT_TO_NFC_INFO_PAGE");
					handler.post(new runScriptRunnable(this, "javascript:GT.temporary.redirectToNFCInfoPage();"));
				}
			} else if (resultCode == 204) {
					if (data != null) {
						final String frontPreferencesName = PreferenceStore.preferencesName;
						frontImageUri = (frontPreferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0)
								: getSharedPreferences(frontPreferencesName, 0)).getString("RESULT_DOCUMENT_FRONT_IMAGE", null);
						final String backPreferencesName = PreferenceStore.preferencesName;
						backImageUri = (backPreferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0)
								: getSharedPreferences(backPreferencesName, 0)).getString("RESULT_DOCUMENT_BACK_IMAGE", null);
						handler.post(new runScriptRunnable(this, "javascript:GT.temporary.redirectToSelfieInfoPage();"));
					}
			} else if (resultCode == 205) {
					if (data != null) {
						handler.post(new runScriptRunnable(this, "javascript:GT.temporary.logOCRCancelled();"));
					}
			} else if (resultCode == 209) {
					if (data != null) {
						handler.post(new runScriptRunnable(this, "javascript:GT.temporary.redirectToOCRInfoPage();"));
					}
			}
		} else if(requestCode == 2014) {
			// Result 1 sends the NFC library's error message to the server for logging, and 2
			// forwards the chip data groups for the ICAO check. Result 206 posts the NFC info page
			// and then the timeout script, and the handler runs them in that order. Result 208
			// logs a cancel.
			if (resultCode == 1) {
							String nfcSdkLogString = data.getStringExtra("NFC_SDK_ERROR_MSG");
							final NfcSdkLog errorLog = new NfcSdkLog();
							errorLog.setMessage(nfcSdkLogString);

							final DigitalOnboardingOcrNfcService service = (DigitalOnboardingOcrNfcService)Proxy.newProxyInstance(
									DigitalOnboardingOcrNfcService.class.getClassLoader(), new Class[]{DigitalOnboardingOcrNfcService.class},
										new ServiceProxyHandler(this));

							service.logErrorForNfc(errorLog).enqueue(new NfcLogErrorCallback(this));
			} else if (resultCode == 2) {
				if (data != null) {
					// The chip data groups go into the shared passiveAuthRequest, which
					// verifyDataGroups sends again later, so they must stay there until then.
					passiveAuthRequest.icaoDataGroups = data.getParcelableExtra("RESULT_REDIRECT_PASSIVE_AUTH_REQ");

					final DigitalOnboardingOcrNfcService service = (DigitalOnboardingOcrNfcService)Proxy.newProxyInstance(
							DigitalOnboardingOcrNfcService.class.getClassLoader(), new Class[]{DigitalOnboardingOcrNfcService.class},
							new ServiceProxyHandler(this));
					service.checkNfcIcaoDataGroups(passiveAuthRequest).enqueue(new IcaoDataGroupsCallback(this));

				}
			} else if (resultCode == 206) {
				if (data != null) {
					handler.post(new runScriptRunnable(this, "javascript:GT.temporary.redirectToNFCInfoPage();"));
					handler.post(new runScriptRunnable(this, "javascript:GT.temporary.nfcTimeout();"));
				}
			} else if (resultCode == 208) {
					if (data != null) {
						handler.post(new runScriptRunnable(this, "javascript:GT.temporary.logNFCCancelled();"));
					}
			}
		} else if(requestCode == 324) {
				// The liveness screen returns the frame through a static field, not the intent. A
				// null frame is treated as a failed capture and reported with the DISMISS mode.
				final String capturedFrame = LivenessComponentActivity.capturedFrame;
				if (capturedFrame == null) {
					AppLogger.log("Live photo capture not successful: unknown failure");
					getResources().getString(R.string.error_popup_title);
					final String message = getResources().getString(R.string.err_msg_try_again_later);
					final ErrorOutput errorOutput = new ErrorOutput();
					errorOutput.setExceptionInfo(message);
					read(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS);

				} else {

					// In the NFC flow the frame gets a face-liveness score check, followed by
					// data-group verification. In the other flow it goes to video analysis,
					// followed by document matching.
					if (nfcEnabled) {
						final DigitalOnboardingOcrNfcService ocrNfcService =(DigitalOnboardingOcrNfcService)
								Proxy.newProxyInstance(DigitalOnboardingOcrNfcService.class.getClassLoader(),
										new Class[]{DigitalOnboardingOcrNfcService.class},
										new ServiceProxyHandler(this));

						final LivenessMobileInput requestInput = new LivenessMobileInput(capturedFrame);
						ocrNfcService.doFaceLivenessCheck(requestInput).enqueue(new LivenessScoreCallback(this));
					} else {
						final DigitalOnboardingAnalyzeVideoService videoService =(DigitalOnboardingAnalyzeVideoService)
								Proxy.newProxyInstance(DigitalOnboardingAnalyzeVideoService.class.getClassLoader(),
										new Class[]{DigitalOnboardingAnalyzeVideoService.class},
										new ServiceProxyHandler(this));

						final LivenessMobileInput requestInput = new LivenessMobileInput(capturedFrame);
						videoService.analyzeVideo(requestInput).enqueue(new LivenessCallback(this));
					}
				}
		}
	}

	@Override
	public final boolean isBackButtonHidden() {
		return backButtonHidden;
	}

	/**
	 * Every script goes through the handler, so scripts run one at a time in posting order.
	 */
	static void runScript(DigitalOnboardingWebActivity activity, String script) {
		activity.handler.post(new DigitalOnboardingWebActivity.runScriptRunnable(activity, script));
	}

	/**
	 * The screen code is placed between the page's function prefix and a semicolon:
	 * redirectToSelfieInfoPage() becomes javascript:GT.temporary.redirectToSelfieInfoPage();. A
	 * null code falls back to the OCR info page and is logged.
	 */
	static void redirectNextScreen(DigitalOnboardingWebActivity activity, String screenCode) {
		if(screenCode != null) {
			String script = "javascript:GT.temporary." + screenCode + ";";
			activity.handler.post(new DigitalOnboardingWebActivity.runScriptRunnable(activity, script));
		} else {
			activity.handler.post(new DigitalOnboardingWebActivity.runScriptRunnable(activity, "javascript:GT.temporary.redirectToOCRInfoPage();"));
			AppLogger.log("Digital Onboarding - Unexpected redirectNextScreen");
		}
	}

	/**
	 * Resends passiveAuthRequest, which onActivityResult filled with the chip data groups.
	 * LivenessScoreCallback calls this after a valid face score.
	 */
	static void verifyDataGroups(DigitalOnboardingWebActivity activity) {
		final DigitalOnboardingOcrNfcService service = (DigitalOnboardingOcrNfcService)Proxy.newProxyInstance(
				DigitalOnboardingOcrNfcService.class.getClassLoader(), new Class[]{DigitalOnboardingOcrNfcService.class},
				new ServiceProxyHandler(activity));

		service.verifyDataGroups(activity.passiveAuthRequest).enqueue(new VerifyDataGroupsCallback(activity));
	}

	static void checkNfcAvailability(DigitalOnboardingWebActivity activity) {

		// The popup check is made only when money transfer is switched on in configuration and the
		// device lacks NFC; otherwise nothing happens and the page gets no redirect.
		if(AppConfig.getConfig().nfcSettings.moneyTransferEnabled &&
				!NfcChecker.isNfcSupported(activity)) {
			DigitalOnboardingMoneyTransferService service =(DigitalOnboardingMoneyTransferService)
					Proxy.newProxyInstance(DigitalOnboardingMoneyTransferService.class.getClassLoader(),
							new Class[]{DigitalOnboardingMoneyTransferService.class},
							new ServiceProxyHandler(activity));

			BaseGsonInput requestInput = new BaseGsonInput();
			service.checkNFCAvailabilityPopupMoneyTransfer(requestInput).enqueue(new MoneyTransferCallback(activity));
		}
	}

	static void shareContent(DigitalOnboardingWebActivity activity, String contentString) {
		// Shares the text as text/plain through ClipboardSharer.
		ClipboardSharer.factory.read(activity).setMimeType("text/plain").setText((CharSequence) contentString).share();
	}

	/**
	 * Gives outside callers the superclass back-press behaviour.
	 */
	public final void callSuperOnBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Web settings for this page: no caching, JavaScript and DOM storage on, zoom off.
	 */
	@Override
	public final boolean isCachingEnabled() {
		return false;
	}

	@Override
	public final boolean isJavascriptEnabled() {
		return true;
	}

	@Override
	public final boolean isZoomEnabled() {
		return false;
	}

	@Override
	public final boolean isDomStorageEnabled() {
		return true;
	}

	private final int NAVIGATE_TO_FRAGMENT_FAR_LIMIT = 406;

	private final BroadcastReceiver videoCallStartReceiver=new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
            runScript(DigitalOnboardingWebActivity.this, "javascript:GT.temporary.feedOmniture()");
		}
	};

	public final class JsBridge {
		final DigitalOnboardingWebActivity activity = DigitalOnboardingWebActivity.this;

		@JavascriptInterface
		public final void nativeBridgeCall(final String functionName, String parameters)
				throws UnsupportedEncodingException, JSONException {

			// Every name except showOtpFtu is compared ignoring case; showOtpFtu must match
			// exactly.
			if ("showOtpFtu".equals(functionName)) {
				final String preferencesName = PreferenceStore.preferencesName;
				// The first-time dialog shows once: the flag is read from the active preferences
				// file and set to true before the dialog opens.
				final boolean isDigitalOnboardingFlowFtuShown = (preferencesName == null
						? activity.getSharedPreferences("com.solrotro.preferences", 0)
						: activity.getSharedPreferences(preferencesName, 0)).getBoolean("DIGITAL_ONBOARDING_FLOW_FTU_SHOWN", false);
				if(!isDigitalOnboardingFlowFtuShown) {
					PreferenceStore.putBoolean(activity, "DIGITAL_ONBOARDING_FLOW_FTU_SHOWN", true);
					final FragmentManagerWrapper fragmentManager = new FragmentManagerWrapper(activity.getSupportFragmentManager());
					final DigitalOnboardingFlowFtuFrameDialog frameDialog = DigitalOnboardingFlowFtuFrameDialog.newInstance();
					frameDialog.show(fragmentManager, "DigitalOnboardingFlowFtuFrameDialog");
				}
			} else if ("handleKeyGeneration".equalsIgnoreCase(functionName)) {
				// The parameters arrive URL-encoded as a JSON array whose first element holds the
				// key-generation input.
				final String parseInput = URLDecoder.decode(parameters, "UTF-8");
				final JSONArray parameterJsonArray = new JSONArray(parseInput);
				final boolean isRootedDevice = GBApplication.write() == DeviceRootStatus.ROOTED;

				/* Parse the parameters for the GT token activation */
				final GTTokenActivationKeyGenerationInput tokenActivationKeyGenerationInput = new GsonBuilder().create()
						.fromJson(parameterJsonArray.get(0).toString(), GTTokenActivationKeyGenerationInput.class);

				GTTokenizationActivationUtils.ActivationCallback tokenActivationCallback =
						new GTTokenizationActivationUtils.ActivationCallback() {
							@SneakyThrows
							@Override
							public final void read(final GTTokenActivationOutput gtTokenActivationOutput) {
								// On success the progress indicator is dismissed and the login
								// preferences are set: remember-me to Y, corporate hidden,
								// personal shown.
								activity.dismissProgress();
								/* Remember Me*/
								LoginPreferenceStore.putString(
										activity,
										"REMEMBER_ME_KEY",
										"Y");
								/* Corporate Enabled*/
								PreferenceStore.putBoolean(activity, "HIDE_CORPORATE_ENABLED", true);
								/* Personal Enabled*/
								PreferenceStore.putBoolean(activity, "HIDE_PERSONAL_ENABLED", false);

								/* Save the encrypted customer number to preferences when the reflective check allows it */
								String encryptedCustomerNum = tokenActivationKeyGenerationInput.encryptedCustomerNum;
								Object checkTarget;
								// Each reflective call rethrows the cause of a failure when there
								// is one, so the invoked method's own exception surfaces instead
								// of the reflection wrapper; @SneakyThrows lets the checked
								// Throwable leave the method.
								try {
									checkTarget = ((Class<?>) ReflectionClassResolver.resolveClass(183
											- (ViewConfiguration.getMaximumFlingVelocity() >> 16),
											16 - Color.argb(0, 0, 0, 0),
											(char) ExpandableListView.getPackedPositionGroup(0L)))
											.getMethod("read", (Class<?>[]) null).invoke(null, (Object[]) null);
								} catch (Throwable t) {
									final Throwable cause = t.getCause();
									if (cause != null) {
										throw cause;
									}
									throw t;
								}
								boolean storeEncryptedUser;
								try {
									storeEncryptedUser = (Boolean) ((Class<?>) ReflectionClassResolver.resolveClass(
											Gravity.getAbsoluteGravity(0, 0) + 183, 16 - TextUtils.indexOf("", ""),
											(char) (android.os.Process.myPid() >> 22)))
											.getMethod("fromMediaItemList", Context.class).invoke(checkTarget, activity);
								} catch (Throwable t) {
									final Throwable cause = t.getCause();
									if (cause != null) {
										throw cause;
									}
									throw t;
								}
								// The key is written only when the reflective check returns true,
								// with the number or with null when it is missing; otherwise the
								// stored value is left as it was.
								if (storeEncryptedUser) {
									if (encryptedCustomerNum != null)
										PreferenceStore.putString(activity, "NUMERIC_PASS_ENCRYPTED_USER", encryptedCustomerNum);
									else
										PreferenceStore.putString(activity, "NUMERIC_PASS_ENCRYPTED_USER", null);
								}

								CustomerNameStore.saveCustomerName(activity, gtTokenActivationOutput.customerName);

								// The page learns the outcome only through tokenizationComplete or
								// tokenizationFailure, and both are posted through runScript.
								runScript(activity,"javascript:tokenizationComplete()");
							}

							@Override
							public final void onError(ErrorOutput errorOutput) {
								activity.dismissProgress();

								runScript(activity,"javascript:tokenizationFailure()");
							}
						};

				// A rooted device, a null number or a number that trims to empty (such as all
				// spaces) fails at once without starting key generation.
				if ((isRootedDevice || tokenActivationKeyGenerationInput.encryptedCustomerNum == null) || tokenActivationKeyGenerationInput.encryptedCustomerNum.trim().equals(""))
					runScript(activity,"javascript:tokenizationFailure()");

				else {
					startKeyGeneration(
							activity,
							tokenActivationKeyGenerationInput,
							tokenActivationCallback);
				}
			} else if ("digitalOnboardingAdjustCall".equalsIgnoreCase(functionName)) {
				final String parseInput = URLDecoder.decode(parameters, "UTF-8");
				final JSONArray parameterJsonArray = new JSONArray(parseInput);
				final Gson gson = new GsonBuilder().
						excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC).
						create();

				// Unlike the key-generation branch, this Gson skips transient and static fields.
				final String parameterValue = parameterJsonArray.getString(0);
				final DigitalOnboardingAdjustResponse response =
						gson.fromJson(parameterValue,
								DigitalOnboardingAdjustResponse.class);

				AdjustResponseHandler.handle(response.and);

			} else if("checkNfcAvailability".equalsIgnoreCase(functionName)) {
				DigitalOnboardingWebActivity.checkNfcAvailability(activity);

			} else if("showSmsDeliveryInfo".equalsIgnoreCase(functionName)) {
				DialogHelper.showDialogRes(activity, R.string.dialog_title_sms_deliver_info
						, R.string.dialog_message_sms_deliver_info,false, true, null);
			} else if("openClosestBranch".equalsIgnoreCase(functionName)) {
				openBranchFinder();
				} else if("shareContent".equalsIgnoreCase(functionName)) {
				// Decoded with the app's default charset, with every double quote removed: "abc"
				// arrives as abc, and quotes inside the text are lost too.
				String content = URLDecoder.decode(parameters, TextEncodings.DEFAULT_CHARSET.name()).replace("\"", "");
				DigitalOnboardingWebActivity.shareContent(activity, content);
				} else if("updatePageTitle".equalsIgnoreCase(functionName)) {
				final String pageTitle = URLDecoder.decode(parameters, TextEncodings.DEFAULT_CHARSET.name()).replace("\"", "");
				activity.setPageTitle(pageTitle);
			} else if ("getTimeoutLimit".equalsIgnoreCase(functionName)) {
				final String timeoutLimitStr = URLDecoder.decode(parameters, TextEncodings.DEFAULT_CHARSET.name()).replace("\"", "");
				// The decoded text must be a plain integer; anything else throws
				// NumberFormatException out of the bridge call.
				PreferenceStore.putInt(activity,
						"SDK_TIMEOUT_LIMIT", new Integer(timeoutLimitStr).intValue());
			}
			// Runs for every function name, including names already handled above.
			NativeBridgeDispatcher.INSTANCE.dispatch(functionName, parameters, activity);
		}
	}

	/**
	 * Holds the activity weakly, so a queued script does not keep it alive; run does nothing once
	 * the activity has been collected.
	 */
	private static class runScriptRunnable implements Runnable {
		private final WeakReference<DigitalOnboardingWebActivity> baseWebActivity;
		private final String script;

		public runScriptRunnable(final DigitalOnboardingWebActivity baseWebActivity, final String script) {
			this.baseWebActivity = new WeakReference<>(baseWebActivity);
			this.script = script;
		}

		@Override
		public void run() {
			DigitalOnboardingWebActivity activity = this.baseWebActivity.get();
			if (activity != null)
				activity.runScript(script);
		}

	}


	@SneakyThrows
	private static void startKeyGeneration(final DigitalOnboardingWebActivity activity,
										   final GTTokenActivationKeyGenerationInput tokenActivationKeyGenerationInput,
										   final GTTokenizationActivationUtils.ActivationCallback tokenActivationCallback) {
		// While device binding is active, BiometricDeviceBinder binds instead, and its result is
		// copied into a GTTokenActivationOutput so one callback serves both paths. Otherwise an
		// activator is built reflectively from the callback and activity. Its activation method is
		// then invoked with the enrollment source, the activation type, the encrypted number and
		// two flags.
		if (DeviceBindingMode.ACTIVE == ((DeviceBindingState) DeviceBindingState.Companion.getStateHolder().getValue()).getMode()) {
			// Activate through device binding while device binding is active.
			ResultCallback<DeviceBindingActivationOutput, UnitValue> resultCallback = deviceBindingOutput -> {
				GTTokenActivationOutput mockOutput = new GTTokenActivationOutput();
				mockOutput.customerName = deviceBindingOutput.getCustomerName();
				mockOutput.encryptedUserCustomerNum = deviceBindingOutput.getEncryptedUserCustomerNum();
				tokenActivationCallback.read(mockOutput);
				return UnitValue.read;
			};
			ResultCallback<ErrorOutput, UnitValue> errorCallback = errorOutput -> {
				tokenActivationCallback.onError(errorOutput);
				return UnitValue.read;
			};
			BiometricDeviceBinder.INSTANCE.bind(activity, 1, 1, resultCallback, errorCallback);
		} else {
			// Otherwise activate the token through the reflectively resolved activator.
			Object activator;
			try {
				int start = TextUtils.getCapsMode("", 0, 0);
				int length = Color.green(0) + 51;
				float complexToFloat = TypedValue.complexToFloat(0);
				activator = ((Class<?>) ReflectionClassResolver.resolveClass(start, length,
						(char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
						.getDeclaredConstructor(GTTokenizationActivationUtils.ActivationCallback.class, BaseActivity.class)
						.newInstance(tokenActivationCallback, activity);
			} catch (Throwable t) {
				final Throwable cause = t.getCause();
				if (cause != null) {
					throw cause;
				}
				throw t;
			}
			GTTokenizationActivationUtils.GTTokenizationSource source = GTTokenizationActivationUtils.GTTokenizationSource.ENROLLMENT;
			GTTokenizationActivationUtils.GTTokenizationType type = GTTokenizationActivationUtils.GTTokenizationType.ACTIVATION;
			String encryptedCustomerNum = tokenActivationKeyGenerationInput.encryptedCustomerNum;
			try {
				int start = Color.blue(0);
				int length = TextUtils.getOffsetAfter("", 0) + 51;
				long uptimeMillis = SystemClock.uptimeMillis();
				((Class<?>) ReflectionClassResolver.resolveClass(start, length,
						(char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
						.getMethod("RemoteActionCompatParcelizer", BaseActivity.class, GTTokenizationActivationUtils.GTTokenizationSource.class, GTTokenizationActivationUtils
								.GTTokenizationType.class, String.class, boolean.class, boolean.class)
						.invoke(activator, activity, source, type, encryptedCustomerNum, true, false);
			} catch (Throwable t) {
				final Throwable cause = t.getCause();
				if (cause != null) {
					throw cause;
				}
				throw t;
			}
		}
	}
}
