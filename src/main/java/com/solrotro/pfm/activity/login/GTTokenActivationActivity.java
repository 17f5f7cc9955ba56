/*
 * Shows a token activation screen whose confirm button runs the activation utility through
 * reflection, then sends the user to the dashboard whatever the outcome. applySavedData must
 * supply the TokenizationInitializationParameters before onLayoutReady, because the layout step
 * reads its message and the button and callbacks read its other fields. On success the remember-me
 * choice is stored before navigating; on error a dialog is shown and navigation waits until it is
 * dismissed. In both cases the dashboard gets the saved initialization parameters and dashboard
 * service output, and this activity finishes.
 */
package com.solrotro.pfm.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;
import com.solrotro.android.common.beans.TokenizationInitializationParameters;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.utils.GTTokenizationActivationUtils;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.PreferenceSync;
import app.core.ReflectionLoader2;
import core.NavigationTarget;

public class GTTokenActivationActivity extends BaseAppStepActivity
{

	/**
	 * Holds the utility built on the latest confirm press; each press creates a new instance and
	 * the method call is made on it.
	 */
	private Object utilsInstance;
	private TokenizationInitializationParameters initParams;
	
	@Override
	public final void applySavedData(BaseOutputBean savedOutput, BaseOutputBean lastActivityOutput)
	{
		// Cast without a check, so saved data of any other type throws ClassCastException here.
		this.initParams = (TokenizationInitializationParameters)savedOutput;
	}
	
	@Override
	public final void onBundleReady(Bundle extras)
	{
		// The header back button is turned off, leaving the callbacks' navigation as the way out
		// of this screen.
		this.headerBackButtonEnabled = false;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View createContentView()
	{
		return getLayoutInflater().inflate(R.layout.gt_token_activation, null);
	}
	
	@Override
	protected final void onLayoutReady(Bundle savedState)
	{
		super.onLayoutReady(savedState);
		
		// Built once per layout and passed to every utility instance; both branches dismiss the
		// progress dialog before doing anything else.
		final GTTokenizationActivationUtils.Callback callback = new GTTokenizationActivationUtils.Callback() {
			
			@Override
			public void onSuccess()
			{
				GTTokenActivationActivity.this.dismissProgressDialog();
				
				// Only the success path saves the remember-me selection; the error path goes
				// straight to the dashboard after the dialog.
				PreferenceSync.putPreferenceValue(GTTokenActivationActivity.this, "REMEMBER_ME_KEY", initParams.rememberMeSelection);
				DashboardInitializationParameters dashboardInitializationParameters = initParams.initializationParameters;
				new AccountDetailNavigator(new WeakReference<>(GTTokenActivationActivity.this)).navigateToPage(
						"cs//dashboard", 
						dashboardInitializationParameters, 
						initParams.dashboardServiceOutput, 
						NavigationTarget.findRequestCode("cs//dashboard"));
				GTTokenActivationActivity.this.finish();
			}
			
			@Override
			public void onError(ErrorOutput error)
			{
				GTTokenActivationActivity.this.dismissProgressDialog();
				showErrorDialog(error, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
					@Override
					public void onDismissed()
					{
						DashboardInitializationParameters dashboardInitializationParameters = initParams.initializationParameters;
						new AccountDetailNavigator(new WeakReference<>(GTTokenActivationActivity.this)).navigateToPage(
								"cs//dashboard", 
								dashboardInitializationParameters, 
								initParams.dashboardServiceOutput, 
								NavigationTarget.findRequestCode("cs//dashboard"));
						GTTokenActivationActivity.this.finish();
					}
				});
			}
		};
		
		Button confirmButton = (Button)findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try {
					// The activation utility is created and invoked through reflection
					try {
						// The constructor takes the callback and this activity; the catch throws
						// the cause, which unwraps the InvocationTargetException that reflection
						// wraps around an exception from the constructor.
						utilsInstance = ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getDeclaredConstructor(GTTokenizationActivationUtils.Callback.class, BaseActivity.class).newInstance(callback, GTTokenActivationActivity.this);
					} catch (Throwable e) {
						throw e.getCause();
					}
					
					try {
						// Runs the activation with the ACTIVATION type, the encrypted customer
						// number and the two flags from initParams, in the order of the looked-up
						// signature.
						ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("ˊ", BaseActivity.class, GTTokenizationActivationUtils.GTTokenizationType.class, String.class, boolean.class, boolean.class).invoke(utilsInstance, GTTokenActivationActivity.this, GTTokenizationActivationUtils.GTTokenizationType.ACTIVATION, initParams.encryptedUserCustomerNum, initParams.ksEnabled, initParams.shouldUpdateDeviceId);
					} catch (Throwable e) {
						throw e.getCause();
					}
				} catch (Throwable thrown) {
					// sneakyThrow lets checked exceptions leave onClick, which declares none.
					throw sneakyThrow(thrown);
				}
			}

			// Rethrows any throwable without declaring it
			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
			{
				// T is erased at runtime, so this cast performs no check and the original
				// throwable propagates unchanged; the return type only lets the caller write
				// throw.
				throw (T) thrown;
			}
		});

		TextView continueTokenizationTextView = (TextView)findViewById(R.id.continueTokenization);
		// Reads initParams directly, so it must already have been set by applySavedData.
		continueTokenizationTextView.setText(initParams.tokenizationMessage);
	}

	@Override
	protected final boolean hasCustomerData()
	{
		return false;
	}
	
}
