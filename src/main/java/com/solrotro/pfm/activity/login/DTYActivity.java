/*
 * Displays campaign HTML from the session's DtyOutput in a WebView and turns taps on its links
 * into actions chosen by the link's host. The hosts later, decline and downloadcepsifrematik send
 * a TokenCampaignResultInput carrying the coded choice and the output's itemValue. On success the
 * activity may show a notification text from the output, then opens the dashboard and finishes; on
 * a service error it shows an error dialog and goes to the dashboard once that is dismissed. The
 * host setcepsifrematikpin instead launches the PIN-setting service and finishes. The dashboard
 * parameters stored in applySavedData are forwarded on each of these paths.
 */
package com.solrotro.pfm.activity.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CepsifrematikSetPinPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.TokenCampaignResultInput;
import com.solrotro.pfm.input.TokenServiceInput;
import com.solrotro.pfm.output.DtyOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.BankAppInfo;
import app.core.AppUtils;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.TokenCampaignResultMapping;

/**
 * Shows the DTY campaign content in a web view, reports the user's choice to the service
 * and then moves on to the dashboard.
 */
public class DTYActivity extends BaseAppStepActivity {

	/**
	 * Choices the campaign page can report; toCampaignResultCode turns them into the numeric code
	 * sent to the service.
	 */
	public enum DTYCampaignResult{
		NONE,
		OK,
		LATER,
		NO
	}

	/** Parameter to be forwarded to Dashboard Activity */
	private DashboardInitializationParameters dashboardParameters;
	/**
	 * Maps a choice to its service code: NONE 0, OK 1, LATER 2, NO 3, the same as the declaration
	 * order. A null argument matches no branch and also yields 0.
	 */
	static int toCampaignResultCode(DTYCampaignResult campaignResult){
		if (campaignResult == DTYCampaignResult.NONE){
			return 0;
		}
		if (campaignResult == DTYCampaignResult.OK){
			return 1;
		}
		if (campaignResult == DTYCampaignResult.LATER){
			return 2;
		}
		if (campaignResult == DTYCampaignResult.NO){
			return 3;
		}
		
		return 0;
	}
	
	
	@Override
	public final void applySavedData(BaseOutputBean savedData, BaseOutputBean initializationData) {
		// Stored so the dashboard and PIN-page paths can forward it; a saved bean of another type
		// fails this cast with ClassCastException.
		dashboardParameters = (DashboardInitializationParameters) savedData;
		
	}
	
	@Override
	protected final void onBundleReady(Bundle bundle) {

		// Turns off the header back button for this step; nothing else from the bundle is read
		// here.
		this.headerBackButtonEnabled = false;
	}

@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeNone;
	}

	@Override
	public final String getDefaultTitle() {
		// Read from the session on every call, so currentUserInfo.dtyOutput must already be set
		// when this activity is shown, the same precondition createContentView has.
		return SessionManager.getInstance().currentUserInfo.dtyOutput.dtyTitle;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public final View createContentView() {
		View view = getLayoutInflater().inflate(R.layout.transaction_web_view_confirm_layout, null);

		DtyOutput dtyOutput = SessionManager.getInstance().currentUserInfo.dtyOutput;
		
		WebView webView = (WebView) view.findViewById(R.id.transaction_confirm_view);
		WebSettings settings = webView.getSettings();
		// Fixed at 100 so the system font-size setting does not rescale the campaign HTML.
		settings.setTextZoom(100);
		String content = dtyOutput.content;
		// The server content names its stylesheet by a bare file name; it is rewritten to an
		// absolute asset URL, and on tablets to the tablet stylesheet, so the same content renders
		// with local styles.
		if (GBApplication.isTablet()) {
			content = content.replace("GarantiMobile.css", "file:///android_asset/TabletGarantiMobile.css");
		}else {
			content = content.replace("GarantiMobile.css", "file:///android_asset/GarantiMobile.css");
		}
		content = content.replace("GarantiMobile.js", "file:///android_asset/GarantiMobile.js");	
		
		// The asset base URL lets any relative references left in the content resolve inside the
		// app's assets.
		webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
		webView.getSettings().setJavaScriptEnabled(true);
		final DTYActivity activity = this;
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				if (url != null) {
					try {
						String host =  Uri.parse(url).getHost();
						if (null != host) {
							if ("later".equals(host)) {
								submitCampaignResult(DTYCampaignResult.LATER);
							} else if ("decline".equals(host)) {
								submitCampaignResult(DTYCampaignResult.NO);
							} else if ("setcepsifrematikpin".equals(host)) {
								// The PIN page gets the login source, the session's DtyOutput and
								// the stored dashboard parameters; no campaign result is submitted
								// on this path.
								CepsifrematikSetPinPageInitializationParameters cepsifrematikSetPinPageInitializationParameters = new CepsifrematikSetPinPageInitializationParameters();
								cepsifrematikSetPinPageInitializationParameters.cepsifrematikApplicationSource = CepsifrematikSetPinActivity.CepsifrematikActivationSource.CepsifrematikActivationSourceLogin;
								cepsifrematikSetPinPageInitializationParameters.dtyOutput = SessionManager.getInstance().currentUserInfo.dtyOutput;
								cepsifrematikSetPinPageInitializationParameters.initializationParameters = dashboardParameters;
								TokenServiceInput tokenServiceInput = new TokenServiceInput();
								AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
								// Starts the PIN-setting service with an empty TokenServiceInput
								// and finishes this activity.
								navigator.launchServiceAndFinish("cs//login/csmsetpin", tokenServiceInput, cepsifrematikSetPinPageInitializationParameters);
							} else if ("downloadcepsifrematik".equals(host)) {
								submitCampaignResult(DTYCampaignResult.OK);
							}
							return true;
						}
					} catch (Exception e) {					
						return false;
					}		
				}
				return false;
			}
			
			// Sends the coded choice and the session's itemValue to the campaign result service;
			// the success and error callbacks below decide whether a dialog appears before
			// openDashboardAndFinish.
			private void submitCampaignResult(final DTYCampaignResult result) {
				TokenCampaignResultInput tokenCampaignResultInput = new TokenCampaignResultInput();
				tokenCampaignResultInput.campaignResult =  toCampaignResultCode(result);
				tokenCampaignResultInput.itemValue = SessionManager.getInstance().currentUserInfo.dtyOutput.itemValue;
				

			    ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
			    serviceLauncher.launch(tokenCampaignResultInput, new TokenCampaignResultMapping(), new ServiceLauncher.SuccessCallback() {
				    @Override
				    public void onSuccess(BaseOutputBean output) {
				    	// Read again from the session when the response arrives, not captured when
				    	// the request was built.
				    	DtyOutput dtyOutput = SessionManager.getInstance().currentUserInfo.dtyOutput;
				    if (result == DTYCampaignResult.OK) {
				    	// For OK the dashboard is opened and this activity finished first, then
				    	// the store page of the app found by the PIN app package is opened.
				    	DTYActivity.openDashboardAndFinish(activity);
				    	AppUtils.openPlayStore(activity,  BankAppInfo.findByPackage(BankAppInfo.CEP_SIFREMATIK_PACKAGE));
				    } else if (result == DTYCampaignResult.LATER) {
				        // A null, empty or whitespace-only reminder text skips the dialog and goes
				        // straight to the dashboard.
				        if (dtyOutput.dtyRemindLaterNotification == null || dtyOutput.dtyRemindLaterNotification.trim().equals("")) {
				        	DTYActivity.openDashboardAndFinish(activity);
				        } else {
				            GTDialog _alertDialog = GTDialog.newInstance(getResources().getString(2131102499), dtyOutput.dtyRemindLaterNotification, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
				            _alertDialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int clickedButtonId) {
									// Only the positive button leads on; any other button id
									// causes no navigation.
									if (clickedButtonId == Dialog.BUTTON_POSITIVE) {
										DTYActivity.openDashboardAndFinish(activity);
									}
								}
							};
							// If showing the dialog throws, the dialog is skipped and the
							// dashboard is opened directly instead.
							try {
								_alertDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "DTY_REMIND_LATER_NOTIFICATION");
							} catch (Throwable t) {
								DTYActivity.openDashboardAndFinish(activity);
							}
				        }
				    } else if (result == DTYCampaignResult.NO) {
				    	 // Same handling as LATER, using the reject notification text and its own
				    	 // fragment tag.
				    	 if (dtyOutput.dtyRejectNotification == null || dtyOutput.dtyRejectNotification.trim().equals("")) {
				    		 DTYActivity.openDashboardAndFinish(activity);
				        } else {
				            GTDialog _alertDialog = GTDialog.newInstance(getResources().getString(2131102499), dtyOutput.dtyRejectNotification, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
				            _alertDialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int clickedButtonId) {
									if (clickedButtonId == Dialog.BUTTON_POSITIVE) {
										DTYActivity.openDashboardAndFinish(activity);
									}
								}
							};
							try {
								_alertDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "DTY_REJECT_NOTIFICATION");
							} catch (Throwable t) {
								DTYActivity.openDashboardAndFinish(activity);
							}
				        }
				    }
				    }
				},
				new ServiceLauncher.ErrorCallback() {
				    @Override
				    public void onError(ErrorOutput errorOutput) {
				       // A failed submission still ends on the dashboard, but only after the user
				       // dismisses the error dialog.
				       DTYActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
						
					@Override
					public void onDismissed() {
						DTYActivity.openDashboardAndFinish(activity);
					   }
				       });
				    }
				},
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}

		});	

		// Consuming every long click keeps the WebView's default long-press behaviour off the
		// campaign page.
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean	onLongClick(View v) {return true;}
		});
		return view;
	}
	
	
	/**
	 * Shared exit for the result and error paths: navigates to the dashboard with the parameters
	 * saved in applySavedData, then finishes this activity.
	 */
	static void openDashboardAndFinish(DTYActivity activity) {
		DashboardInitializationParameters parameters = activity.dashboardParameters;
			AccountDetailNavigator navi = new AccountDetailNavigator(new WeakReference<>(activity));
			// The request code is looked up from the same route string passed as the target.
			navi.navigateToPage("cs//dashboard", parameters, null, NavigationTarget.findRequestCode("cs//dashboard"));
			activity.finish();

	}

}
