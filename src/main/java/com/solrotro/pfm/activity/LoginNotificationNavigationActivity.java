/*
 * Headless activity opened from a login notification. It either forwards the notification's event
 * id to the public page or asks the backend whether a pending internet banking login request
 * exists. Forwarding happens unless the token login timer is active and the app's start-up popups
 * are done. Otherwise it builds a token login input from a device id, an encrypted customer number
 * and the event id, then launches the check. If a request is pending, it starts the timer with the
 * result and opens the login confirmation page; after a successful check the activity finishes
 * itself.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InternetBankingConfirmLoginInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.input.login.InternetBankingTokenLoginInput;
import com.solrotro.pfm.output.login.InternetBankingTokenLoginCheckPendingOutput;

import java.lang.ref.WeakReference;

import app.core.AppInitState;
import app.core.TokenLoginTimer;
import app.core.ReflectionLoader2;
import app.core.InternetBankingTokenLoginCheckPendingMapping;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;

public class LoginNotificationNavigationActivity extends BaseActivity {

    @Override
    public final View createContentView() {
	return null;
    }

    @Override
    public final int getBackgroundColor() {
	return 0;
    }

    @Override
    public final int getBackgroundResId() {
	return 0;
    }

    @Override
    public final boolean requiresSession() {
	return true;
    }

    @Override
    protected final boolean hasToolbar() {
	return false;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
	// Any throwable, including checked ones from the reflective calls, is caught here and rethrown
	// unchanged through sneakyThrow, because onCreate cannot declare checked exceptions.
	try {
	    super.onCreate(savedInstanceState);

	    Bundle extras = getIntent().getExtras();
	    // The extras bundle must be present; a missing event id comes back as null and is passed
	    // on unchanged in both branches.
	    final String eventId = extras.getString("EXTRA_EVENT_ID");

	    final TokenLoginTimer tokenLoginTimer = TokenLoginTimer.getInstance();

	    // The check path needs both conditions; if the timer is inactive or the popups are still
	    // pending, the user goes to the public page.
	    if (!(tokenLoginTimer.active && AppInitState.getInstance().popupsDone)) {
		final Intent publicPageIntent = new Intent(this, PublicPageActivity.class);
		// Clear top with single top reuses an existing public page instance and removes the
		// activities above it.
		publicPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		publicPageIntent.setType(LogoutType.NORMAL.toString());
		publicPageIntent.putExtra("EXTRA_EVENT_ID", eventId);
		startActivity(publicPageIntent);
		finish();
	    } else {
		final InternetBankingTokenLoginInput input = new InternetBankingTokenLoginInput();
		// Device id and token are obtained reflectively; the invoked method's own exception is rethrown
		Object deviceInfoProvider;
		try {
		    // This static call takes no arguments, and the instance it returns receives the device
		    // id call below.
		    deviceInfoProvider = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", (Class<?>[]) null).invoke(null, (Object[]) null);
		} catch (Throwable e) {
		    throw e.getCause();
		}
		String deviceId;
		try {
		    deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceInfoProvider, this);
		} catch (Throwable e) {
		    throw e.getCause();
		}
		input.deviceId = deviceId;
		String encryptedUserCustomerNum;
		try {
		    encryptedUserCustomerNum = (String) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class)
			    .invoke(null, this);
		} catch (Throwable e) {
		    throw e.getCause();
		}
		input.encryptedUserCustomerNum = encryptedUserCustomerNum;
		input.eventId = eventId;

		ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<Activity>(this));
		serviceLauncher.launch(input, new InternetBankingTokenLoginCheckPendingMapping(), new ServiceLauncher.SuccessCallback() {
		    @Override
		    public void onSuccess(BaseOutputBean output) {
			InternetBankingTokenLoginCheckPendingOutput checkPendingOutput = (InternetBankingTokenLoginCheckPendingOutput) output;
			// When no login request is pending, nothing is opened and the activity simply
			// finishes.
			if (checkPendingOutput.pendingLoginRequestExists) {
			    TokenLoginTimer.getInstance().start(checkPendingOutput);

			    WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(LoginNotificationNavigationActivity.this);
			    InternetBankingConfirmLoginInitializationParameters initializationParameters = new InternetBankingConfirmLoginInitializationParameters();
			    // The same path string serves as the navigation target and the key for the request
			    // code lookup, so the two must stay identical.
			    new AccountDetailNavigator(activityWeakReference).navigateToPage("cs//login/intenretbankingloginconfirm", initializationParameters, null,
				    NavigationTarget.findRequestCode("cs//login/intenretbankingloginconfirm"));
			}
			finish();
		    }
		}, new ServiceLauncher.ErrorCallback() {
		    @Override
		    public void onError(ErrorOutput output) {
			// On error the dialog uses the close-page type, and finish is not called here.
			showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
		    }
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	    }
	} catch (Throwable thrown) {
	    throw sneakyThrow(thrown);
	}
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// The cast to T is erased at runtime, so the original throwable propagates as is and the
	// declared RuntimeException is never actually returned.
	throw (T) thrown;
    }
}
