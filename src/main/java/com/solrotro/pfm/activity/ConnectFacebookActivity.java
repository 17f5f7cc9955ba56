/*
 * Runs a Facebook login in up to two steps and returns the resulting access token to the caller as
 * result extras. The first step asks for the read permissions, and the second asks for the publish
 * permissions, both listed in the SocialNetworkFacebookPermissionsOutput given by applySavedData.
 * onLayoutReady sets up the SDK and starts continueLoginFlow. Each login result comes back through
 * onActivityResult: the CallbackManager calls the matching callback, which records the grant in a
 * flag, and continueLoginFlow then picks the next step from those flags. An error or cancel ends
 * the flow through finishWithStatus, which clears loginFlowActive so no further step starts.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ConnectFacebookPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.socialnetwork.SocialNetworkLogInput;
import com.solrotro.pfm.output.socialnetwork.SocialNetworkFacebookPermissionsOutput;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.DummyOutputSpec;
import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import app.core.PreferenceStore2;

public class ConnectFacebookActivity extends BaseAppStepActivity {

	/**
	 * Set by applySavedData. onLayoutReady and continueLoginFlow dereference it, so applySavedData
	 * must have run before them.
	 */
	private SocialNetworkFacebookPermissionsOutput permissionsOutput;

	/** Read Permission register tutulur. */
	boolean readPermissionsGranted = false;

	/** publish Permission register tutulur. */
	boolean publishPermissionsGranted = false;
	
	/**
	 * When true, the read step logs the current Facebook session out before asking for
	 * permissions, so a token kept from an earlier login is dropped first.
	 */
	private boolean clearToken = false;
	/**
	 * Once false, continueLoginFlow does nothing, so a later activity result cannot start
	 * another login step.
	 */
	boolean loginFlowActive = true;
	
	private LoginManager loginManager;
	private CallbackManager callbackManager;
	private FacebookCallback<LoginResult> readCallback;
	private FacebookCallback<LoginResult> publishCallback;

	@Override
	public final void applySavedData(final BaseOutputBean outputBean,
			final BaseOutputBean savedData) {
		super.applySavedData(outputBean, savedData);
		// outputBean must be a SocialNetworkFacebookPermissionsOutput and savedData a
		// ConnectFacebookPageInitializationParameters, otherwise these casts throw
		// ClassCastException.
		permissionsOutput = (SocialNetworkFacebookPermissionsOutput) outputBean;
		clearToken = ((ConnectFacebookPageInitializationParameters) savedData).clearTokenInformation;
	}

	@Override
	public final View createContentView() {
		final LinearLayout container = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_facebook_connect, container);
		return container;
	}   
	
	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		
		// The app id from permissionsOutput is trimmed of surrounding whitespace before it reaches
		// the SDK. A null facebookAppId would throw NullPointerException here.
		final String appId = permissionsOutput.facebookAppId.trim();
		// SDK setup runs only on API level 14 and above, and any Throwable it raises is swallowed,
		// so the login below proceeds with whatever SDK state already exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				if (!FacebookSdk.isInitialized()) {
					FacebookSdk.sdkInitialize(this);
				}
				FacebookSdk.setApplicationId(appId);
			} catch (final Throwable e) {}
		}

		loginManager = LoginManager.getInstance();
		// FRIENDS sets the audience for content made under granted publish permissions.
		// NATIVE_WITH_FALLBACK tries the installed Facebook app first and falls back to a web
		// dialog.
		loginManager.setDefaultAudience(DefaultAudience.FRIENDS);
		loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
		// One CallbackManager serves both steps, and onActivityResult passes every result to it.
		callbackManager = CallbackManager.Factory.create();
		readCallback = new FacebookCallback<LoginResult>() {
			@Override
			public void onError(final FacebookException error) {
				// bu callback loglama amacıyla da kullanılıyor.
				final SocialNetworkLogInput socialNetworkLogInput = new SocialNetworkLogInput();
				// The log request carries the fixed code "9988" and the SDK's error message. The
				// activity finishes as failed when that request succeeds and when it fails, so the
				// caller gets the failure status once the log call returns.
				socialNetworkLogInput.errorCode = "9988";
				socialNetworkLogInput.logMessage = error.getMessage();
				new AccountDetailNavigator(new WeakReference<>(
						ConnectFacebookActivity.this))
						.launch(
								socialNetworkLogInput,
								new DummyOutputSpec(),
								new ServiceLauncher.SuccessCallback() {

									@Override
									public void onSuccess(
											final BaseOutputBean responseOutput) {
										finishWithStatus("CONNECT_SOCIAL_NETWORK_FAILED");
									}
								},
								new ServiceLauncher.ErrorCallback() {

									@Override
									public void onError(
											final ErrorOutput errorOutput) {
										finishWithStatus("CONNECT_SOCIAL_NETWORK_FAILED");
									}
								});
				// Set synchronously inside the callback. The continueLoginFlow call that
				// follows in onActivityResult then stops instead of requesting the next permission
				// set.
				loginFlowActive = false;
			}

			@Override
			public void onCancel() {
				finishWithStatus("CONNECT_SOCIAL_NETWORK_CANCELED");
			}

			@Override
			public void onSuccess(final LoginResult loginResult) {
				// Only records the grant. The next step is started when onActivityResult calls
				// continueLoginFlow.
				readPermissionsGranted = true;
			}
		};

		// Mirrors readCallback for the publish step and sets publishPermissionsGranted on success.
		// Its onError also clears loginFlowActive synchronously, for the same reason as the read
		// step.
		publishCallback = new FacebookCallback<LoginResult>() {
			@Override
			public void onError(final FacebookException error) {
				// bu callback loglama amacıyla da kullanılıyor.
				final SocialNetworkLogInput socialNetworkLogInput = new SocialNetworkLogInput();
				socialNetworkLogInput.errorCode = "9988";
				socialNetworkLogInput.logMessage = error.getMessage();
				new AccountDetailNavigator(new WeakReference<>(
						ConnectFacebookActivity.this))
						.launch(
								socialNetworkLogInput,
								new DummyOutputSpec(),
								new ServiceLauncher.SuccessCallback() {

									@Override
									public void onSuccess(
											final BaseOutputBean responseOutput) {
										finishWithStatus("CONNECT_SOCIAL_NETWORK_FAILED");
									}
								},
								new ServiceLauncher.ErrorCallback() {

									@Override
									public void onError(
											final ErrorOutput errorOutput) {
										finishWithStatus("CONNECT_SOCIAL_NETWORK_FAILED");
									}
								});
				loginFlowActive = false;
			}
			
			@Override
			public void onCancel() {
				finishWithStatus("CONNECT_SOCIAL_NETWORK_CANCELED");
			}

			@Override
			public void onSuccess(final LoginResult loginResult) {
				publishPermissionsGranted = true;
			}
		};
		// Starts the first step. Every later step is started from onActivityResult.
		continueLoginFlow();
	}

	/**
	 * Kısıtlar izins verilmemişse izin isteme akışını içerir.
	 */
	private void continueLoginFlow() {
		// Example with read "a,b" and write "c": the first call asks for a and b. After a
		// successful result, onActivityResult calls back here, readPermissionsGranted is now true,
		// and c is requested. Once that succeeds, both flags are true and returnAccessToken ends
		// the activity.
		if (loginFlowActive) {
			if (!readPermissionsGranted) {
				// Entering the read step resets the publish flag, so an earlier publish grant is
				// not reused without a fresh read grant.
				publishPermissionsGranted = false;
				if (clearToken && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					LoginManager.getInstance().logOut();
				}
				if (!TextUtils.isEmpty(permissionsOutput.readPermissions)) {
					final List<String> perms = new ArrayList<String>();
					// split(",") does not trim, so "a, b" yields "a" and " b". A trailing comma
					// adds no empty entry, because split drops trailing empty strings.
					Collections.addAll(perms, permissionsOutput.readPermissions.split(","));
					// readCallback is registered just before the request so this login's result
					// reaches it.
					loginManager.registerCallback(callbackManager, readCallback);
					loginManager.logInWithReadPermissions(this, perms);
				} else {
					// An empty read-permission string skips the read step and moves on to the
					// publish step.
					readPermissionsGranted = true;
					// Recursion goes only one level deep: the flag is now true, so the nested call
					// takes the publish branch.
					continueLoginFlow();
				}
			} else if (!publishPermissionsGranted) {
				if (!TextUtils.isEmpty(permissionsOutput.writePermissions)) {
					final List<String> perms = new ArrayList<String>();
					Collections.addAll(perms, permissionsOutput.writePermissions.split(","));
					loginManager.registerCallback(callbackManager, publishCallback);
					loginManager.logInWithPublishPermissions(this, perms);
				} else {
					// With no publish permissions configured, the token from the read step is
					// returned at once.
					returnAccessToken();
				}
			} else {
				returnAccessToken();
			}
		}
	}

	private void returnAccessToken() {
		final AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null) {
			final String grandAccess = accessToken.getToken();
			final Date expiredDate = accessToken.getExpires();
			final String languagePref = PreferenceStore2.getString3(this, "languagePref");
			final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS", new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));
			final String expirationDate = formatter.format(expiredDate);
			final String id = accessToken.getUserId();
			
			final Intent data = new Intent();
			data.putExtra("SOCIAL_NETWORK_CONNECT_TYPE", 1);
			data.putExtra("CONNECT_SOCIAL_NETWORK_SUCCEDED", "CONNECT_SOCIAL_NETWORK_SUCCEDED");
			data.putExtra("ID", id);
			data.putExtra("GRANDACCESS", grandAccess);
			data.putExtra("EXPIRATION_DATE", expirationDate);
			// Success and failure both use RESULT_OK, and callers tell them apart by the
			// CONNECT_SOCIAL_NETWORK_SUCCEDED extra, which here holds the same text as its key.
			setResult(Activity.RESULT_OK, data);
			finish();
		} else {
			// Having no current token after the steps counts as a failure.
			finishWithStatus("CONNECT_SOCIAL_NETWORK_FAILED");
		}

	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only results the CallbackManager handles advance the flow. After handling,
		// continueLoginFlow either starts the next step or, when a callback has already ended the
		// flow, does nothing.
		final boolean handled = callbackManager.onActivityResult(requestCode, resultCode, data);
		if (handled) {
			continueLoginFlow();
		}
	}

	/**
	 * Only the "CONNECT_SOCIAL_NETWORK_FAILED" status adds an error-code extra, read from a string
	 * resource. Clearing loginFlowActive first makes any later continueLoginFlow call a no-op.
	 */
	private void finishWithStatus(final String succeeded) {
		loginFlowActive = false;
		final Intent data = new Intent();
		data.putExtra("SOCIAL_NETWORK_CONNECT_TYPE", 1);
		data.putExtra("CONNECT_SOCIAL_NETWORK_SUCCEDED", succeeded);
		if ("CONNECT_SOCIAL_NETWORK_FAILED".equals(succeeded)) {
			data.putExtra("CONNECT_SOCIAL_NETWORK_ERROR_CODE", getResources().getString(2131105037));
		}
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
