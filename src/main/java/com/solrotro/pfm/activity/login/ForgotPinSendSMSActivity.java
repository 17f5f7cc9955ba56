/*
 * Starts a PIN reset by SMS. The screen inflates its layout and makes one session uid. The
 * continue button sends that uid to the token service through ServiceLauncher. When the service
 * answers with a TokenServiceOutput, the uid is padded into an SMS body and handed to
 * SmsIntentLauncher for the number "3408". A later activity result with request code 10 opens the
 * set-PIN page through launchServiceAndFinish.
 */
package com.solrotro.pfm.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CepsifrematikSetPinPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.TokenServiceInput;
import com.solrotro.pfm.output.TokenServiceOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import app.core.SmsIntentLauncher;
import app.core.TokenServiceRoute;

public class ForgotPinSendSMSActivity extends BaseAppStepActivity
{
	/**
	 * Set once in createContentView and read on every button press, so repeated presses send the
	 * same uid both to the service and in the SMS.
	 */
	String sessionUid;

	@Override
	public final View createContentView()
	{
		final LinearLayout linearLayout = new LinearLayout(this);
		View.inflate(this, R.layout.forgot_pin_send_sms, linearLayout);
		CepSifrematikManager.getInstance();
		sessionUid = CepSifrematikManager.generateUid();
		final Button button = (Button)linearLayout.findViewById(R.id.continueButton);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				TokenServiceInput tokenServiceInput = new TokenServiceInput();
				tokenServiceInput.uid = sessionUid;
				// Only a success callback is given; the next argument is null and failures go to
				// the default error handling.
				new ServiceLauncher(new WeakReference<>(ForgotPinSendSMSActivity.this )).launch(tokenServiceInput, new TokenServiceRoute(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutputBean)
					{
						// Outputs of any other type are ignored, so no SMS is prepared.
						if (baseOutputBean instanceof TokenServiceOutput)
						{
							// uid left-padded with zeros to 40 characters
							String hex = String.format("%40s", sessionUid).replace(' ', '0');
							int environmentType = GBApplication.getEnvironment();
							// Environment types 3 and 4 switch the prefix to "96"; any other
							// value, for example 1, keeps "94".
							String prefix = "94";
							if (environmentType == 4 || environmentType == 3)
								prefix = "96";
							String smsContent = String.format("ESAKTIVASYON 000000000000000000%s%s", prefix, hex);
							SmsIntentLauncher.sendSmsIntent(ForgotPinSendSMSActivity.this , "3408", smsContent);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		});
		return linearLayout;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 10 is handled; resultCode and data are not read, so any return with
		// that code leads to the set-PIN page.
		if (requestCode == 10)
		{
			CepsifrematikSetPinPageInitializationParameters pageInitializationParameters = new CepsifrematikSetPinPageInitializationParameters();
			// Marks the set-PIN page as reached by reactivation; these page parameters travel in
			// the output slot of launchServiceAndFinish, next to an empty TokenServiceInput.
			pageInitializationParameters.cepsifrematikApplicationSource = CepsifrematikSetPinActivity.CepsifrematikActivationSource.CepsifrematikActivationSourceReactivation;
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//login/csmsetpin", (BaseInputBean) new TokenServiceInput(),
					(BaseOutputBean)pageInitializationParameters);
		}
	}

	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HowToTypeCSMAppSendSMS;
	}

	@Override
	public final void onBundleReady(Bundle extras)
	{
	}

	@Override
	public final boolean requiresSession()
	{
		return true;
	}

	@Override
	protected final boolean hasCustomerData()
	{
		return false;
	}

}
