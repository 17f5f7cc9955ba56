/*
 * Shows a contract-acceptance page for biometric activation and, on submit, either reports an
 * aborted enrollment to the server or asks the server for a license id and opens the capture
 * screen with it. When the activation-flow flag is off, the camera check and then the
 * biometric-prompt check are tested in that order, and the first failing one sends an aborted
 * enroll result with its reason instead of the request. Otherwise a license-id request carrying
 * the device id and the contract acceptance is launched, and its success opens
 * BiometricEnrollCaptureActivity. Tapping the checkbox label opens the contract text on a manifest
 * page.
 */
package com.solrotro.pfm.activity.biometricverify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.core.BiometricGetLicenseIdMobileOutputSpec;
import app.core.BiometricProcessActivationMobileOutputSpec;
import app.core.BiometricUtils;
import app.core.ReflectionLoader2;
import app.core.AccountDetailNavigator;

import com.midator.evserviceinterface.constants.EVEnums;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.settings.biometric.BiometricGetLicenseIdMobileInput;
import com.solrotro.pfm.input.settings.biometric.BiometricProcessActivationMobileInput;
import com.solrotro.pfm.output.settings.biometric.BiometricGetLicenseIdMobileOutput;
import com.solrotro.pfm.output.settings.biometric.BiometricProcessActivationMobileOutput;

import java.lang.ref.WeakReference;

public class BiometricActivationConfirmActivity extends BaseTransactionActivity {

	public static final String TAG = BiometricActivationConfirmActivity.class.getSimpleName();
	
	private CheckBoxSelectorView contractCheckBox;
	
	/**
	 * No bean from the previous step is read; the page builds all of its own input.
	 */
	@Override
	public final void applySavedData(BaseOutputBean previousOutput,
			BaseOutputBean input) {
	}
	
	@Override
	public final void onBundleReady(Bundle savedInstanceState) {
		super.onBundleReady(savedInstanceState);
	}
	
	@Override
	public final View createContentView() {
		View contentView = getLayoutInflater().inflate(R.layout.activity_biometric_activation_confirm, null);
		
		contractCheckBox = (CheckBoxSelectorView) contentView.findViewById(R.id.current_account_open_contract_check_box);
		
		// Only a click on the label is wired here; it opens the manifest page, filled with content
		// and title taken from two string resources, through the "cs//common/manifest" route.
		contractCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
			
			@Override
			public final void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
				ManifestInitializationParameters outputBean = new ManifestInitializationParameters();
				outputBean.contentText = getResources().getString(R.string.Question047678);
				outputBean.activityTitle = getResources().getString(R.string.Question047682);
				// The navigator holds the activity only through a WeakReference.
				AccountDetailNavigator lau = new AccountDetailNavigator(new WeakReference<>(BiometricActivationConfirmActivity.this));
				lau.launchServiceOrNavigate("cs//common/manifest", outputBean, false);
			}
		});
		
		return contentView;
	}

	@Override
	public final int getBackgroundResId() {
		return 0;
	}
	
	@Override
	public final int getBackgroundColor() {
		return Color.WHITE;
	}
	
	@Override
	public final String getDefaultTitle() {
		return getResources().getString(R.string.Question047680);
	}
	
	@Override
	public final boolean requiresSession() {
		return false;
	}
	
	@Override
	protected final void onSubmit() {
		// The whole body is wrapped so that any Throwable, including the causes unwrapped from
		// reflective calls, leaves through sneakyThrow without a throws clause on onSubmit.
		try {
			super.onSubmit();
			// Stays true unless a capability check below has already reported an abort; only then
			// is the license-id request skipped.
			boolean opProcess = true;
			// activasyon flow oluştuysa direk oluşan activasyon ekranına gönder
			if(!BiometricUtils.getActivationFlowEnabled()){
				// Order decides the reported reason: when both checks fail, only the camera
				// failure is sent, as license_invalid, and only one report goes out.
				if(!BiometricUtils.getCameraCheckEnabled())
				{ 
					reportEnrollResult(EVEnums.enroll_result.aborted.getCode(), EVEnums.abort_reason.license_invalid.getCode(), "License Error");
					opProcess = false;
				}else if(!BiometricUtils.getBiometricPromptEnabled())
				{
					reportEnrollResult(EVEnums.enroll_result.aborted.getCode(), EVEnums.abort_reason.unsupported_device.getCode(), "Unsopperted Device Error");
					opProcess = false;
				} 
			}
			if(opProcess){
				// get user id and start activation
				BiometricGetLicenseIdMobileInput input = new BiometricGetLicenseIdMobileInput();
				// the device id provider is resolved reflectively
				Object deviceIdProvider;
				try {
					// Method.invoke wraps what the target throws in an InvocationTargetException,
					// so getCause rethrows the target's own exception.
					deviceIdProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
				} catch (Throwable e) {
					throw e.getCause();
				}
				String deviceId;
				try {
					// The instance from the static call above receives this activity as its
					// Context, and the String it returns becomes the device id.
					deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceIdProvider, this);
				} catch (Throwable e) {
					throw e.getCause();
				}
				input.deviceId = deviceId;
				// The request always states that the contract was accepted.
				input.logContractAccept = true;
				
				ServiceLauncher lau = new ServiceLauncher(new WeakReference<>(this));
				// The launch is asynchronous: onSubmit returns before either callback runs.
				lau.launch(input, new BiometricGetLicenseIdMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {

					@Override
					public final void onSuccess(BaseOutputBean outputBean) {
						// user id i al ve enroll activity'ye git
						if(outputBean instanceof BiometricGetLicenseIdMobileOutput)
						{
							BiometricGetLicenseIdMobileOutput output = (BiometricGetLicenseIdMobileOutput) outputBean;
							Intent intent = new Intent(getBaseContext(), BiometricEnrollCaptureActivity.class);
							// The license id travels to the capture screen under the "USER_ID"
							// extra.
							intent.putExtra("USER_ID", output.licenseId);
							
							startActivity(intent);
						}
						
					}
				}, new ServiceLauncher.ErrorCallback() {
					
					@Override
					public final void onError(ErrorOutput obj) {
					}
				},  ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Sends the enroll result and abort-reason codes with the device id and message; the reply
	 * chooses the dialog: information popup type gives error id "COMMON_ERROR", any other type
	 * "032023", both closing with DISMISS so the page stays open.
	 */
	private void reportEnrollResult(int result, int result_reason, String message) throws Throwable {

        BiometricProcessActivationMobileInput input = new BiometricProcessActivationMobileInput();
        Object deviceIdProvider;
        try {
            deviceIdProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        String deviceId;
        try {
            deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceIdProvider, this);
        } catch (Throwable e) {
            throw e.getCause();
        }
        input.deviceId = deviceId;
        input.enrollResult = result;
        input.abortReason = result_reason;

        // A message of only whitespace is sent as an empty string; any other is sent untrimmed,
        // e.g. "  " becomes "" while "License Error" is kept.
        if (message.trim().equals("")) {
            message = "";
        }

        input.exceptionMessage = message;

        ServiceLauncher lau = new ServiceLauncher(new WeakReference<>(BiometricActivationConfirmActivity.this));
		lau.launch(input, new BiometricProcessActivationMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {

			@Override
			public final void onSuccess(BaseOutputBean outputBean) {
				if(outputBean instanceof BiometricProcessActivationMobileOutput)
				{
					BiometricProcessActivationMobileOutput output = (BiometricProcessActivationMobileOutput) outputBean;
					ErrorOutput errorOutput = new ErrorOutput();
					// The server's errorMessage becomes the dialog text for both popup types.
					errorOutput.setExceptionInfo(output.errorMessage);
					if(output.resultPopupType == BiometricConstants.Enum_Result_Popup_Type.RESULT_POPUP_TYPE_INFORMATION.getCode())
					{
						errorOutput.setErrorID("COMMON_ERROR");
						showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
							@Override
							public final void onDismissed() {
								runOnUiThread(new Runnable() {
									
									@Override
									public final void run() {
									}
								});
							}
						});
					}
					else{
						errorOutput.setErrorID("032023");
						showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
							@Override
							public final void onDismissed() {
								runOnUiThread(new Runnable() {
									
									@Override
									public final void run() {
									}
								});
							}
						});
					}
					
				}
			}
		}
		, new ServiceLauncher.ErrorInterceptor() {
			
			@Override
			public final boolean isErrorHandled(ErrorOutput errorOutput) {
				// Returning true for every error routes each one to onError below, which shows it
				// in a dismissible dialog.
				return true;
			}

			@Override
			public final void onError(ErrorOutput errorOutput) {
				showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
                    @Override
                    public final void onDismissed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {

                            }
                        });
                    }
                });
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);	
	}
	
	@Override
	protected final void onPageResume() {
		super.onPageResume();
	}

	@Override
	protected final void onPagePause() {
		super.onPagePause();
	}
	   
	@Override
	protected final void onPageDestroy() {
		super.onPageDestroy();
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable passes through as it is; the RuntimeException
		// return type only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
