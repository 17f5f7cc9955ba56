/*
 * Shows a page whose start button asks, in a yes/no dialog, whether to remove the biometric
 * activation. Yes reinitializes a BiometricVerifier client, builds a removal request with a device
 * id obtained reflectively using the verifier's context, launches it and then calls restart on the
 * verifier. A successful removal runs BiometricRemoveSuccessCallback and then completes the
 * transaction with the biometricRemoveOk row type; errors go to BiometricRemoveErrorCallback. Any
 * other button just dismisses the dialog.
 */
package com.solrotro.pfm.activity.biometricverify;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import app.core.BiometricActivationRemoveMobileOutputSpec;
import app.core.BiometricRemoveErrorCallback;
import app.core.BiometricRemoveSuccessCallback;
import app.core.BiometricVerifier;
import app.core.RowTypeConstants;
import app.core.ReflectionLoader2;
import app.core.AccountDetailNavigator;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.bean.DummyOutput;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.settings.biometric.BiometricActivationRemoveMobileInput;

import java.lang.ref.WeakReference;

public class BiometricActivationRemoveActivity extends BaseAppStepActivity {

	public static final String TAG = BiometricActivationRemoveActivity.class.getSimpleName();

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
		View contentView = getLayoutInflater().inflate(R.layout.activity_biometric_activation_remove, null);
		
		Button startButton = (Button) contentView.findViewById(R.id.instructions_start_button);
		startButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View v) {
				// Yes/no dialog with horizontal OK/cancel buttons, built from string resources.
				final GTDialog infoDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.Question050341),
						getResources().getString(R.string.output_base_yes),
						GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
						GTDialog.GTDialogType.DEFAULT,
						getResources().getString(R.string.Question047393),
						getResources().getString(R.string.output_base_no));

				// The arguments bundle may be null; the warning-image flag is set only when it
				// exists.
				if (infoDialog.getArguments() != null) {
					infoDialog.getArguments().putBoolean(
							"EXTRA_ATTACH_WARNING_IMAGE", true);
				}
				infoDialog.buttonListener = new GTDialog.ButtonListener() {
					@Override
					public final void onButtonClick(int buttonType) {
						try {
							// Only BUTTON_POSITIVE removes the activation; every other button
							// type, the negative one included, just dismisses.
							switch (buttonType) {
							case DialogInterface.BUTTON_POSITIVE: {
								BiometricVerifier bio = new BiometricVerifier(BiometricActivationRemoveActivity.this);
								// The client is reinitialized before the request is built and
								// launched.
								bio.reinitClient();
								
								BiometricActivationRemoveMobileInput input = new BiometricActivationRemoveMobileInput();
								// the device id provider is resolved reflectively
								Object deviceIdProvider;
								try {
									deviceIdProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
								} catch (Throwable e) {
									throw e.getCause();
								}
								// The device id is read with the verifier's context, not with the
								// activity passed in directly.
								Context context = bio.context;
								String deviceId;
								try {
									deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceIdProvider, context);
								} catch (Throwable e) {
									throw e.getCause();
								}
								input.deviceId = deviceId;
				        		
								ServiceLauncher lau = new ServiceLauncher(new WeakReference<>(BiometricActivationRemoveActivity.this));
				        		// The request is asynchronous. restart runs right after launching;
				        		// the transaction completes only when the server has removed the
				        		// activation. Both callbacks receive bio.
				        		lau.launch(input,  new BiometricActivationRemoveMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
				        			@Override
				        			public final void onSuccess(BaseOutputBean output) {
				        				new BiometricRemoveSuccessCallback(bio).onSuccess(output);
				        				AccountDetailNavigator devr = new AccountDetailNavigator(new WeakReference<>(BiometricActivationRemoveActivity.this));
				        				// The removal output is not passed on; completeTransaction
				        				// receives a new DummyOutput with the biometricRemoveOk
				        				// row type.
				        				devr.completeTransaction(new DummyOutput(), RowTypeConstants.biometricRemoveOk, null, null, false, null);
				        			}
				        		}, new BiometricRemoveErrorCallback(bio), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				        		
				        		bio.restart();
				        		// This branch returns without calling dismiss on the dialog.
				        		return;
							}

							default:
								infoDialog.dismiss();
								return;
							}
						} catch (Throwable t) {
							// Reflective failures rethrown as causes leave the listener unchecked
							// through sneakyThrow.
							throw sneakyThrow(t);
						}
					}

					// rethrows any throwable without declaring it
					private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
						throw (T) thrown;
					}
				};
				
				// The dialog is shown only while activityStatus is not STOPPED, and anything show
				// throws is caught, so in that case no dialog appears and nothing is removed.
				if (ActivityStatus.STOPPED != activityStatus) {
					try {
						infoDialog.show(((FragmentActivity)BiometricActivationRemoveActivity.this).getSupportFragmentManager(),
								"COMMON_INFO_DIALOG");
					} catch (Throwable t) {	}
				}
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
		return getResources().getString(R.string.Question047676);
	}
	
	@Override
	public final boolean requiresSession() {
		return false;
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

}
