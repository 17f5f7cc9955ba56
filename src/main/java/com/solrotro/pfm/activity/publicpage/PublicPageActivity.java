/*
 * Runs the landing screen shown before login. It inflates the page and wires its buttons to
 * personal or corporate login, registration, a language switch and public services such as QR
 * withdrawal, tools, the map, market tracking and notifications. On layout it takes app info
 * either from the saved initialization parameters or from an ApplicationInitWithPopupService call.
 * It then applies login button flags, the user name and token-dependent views, and hands popups to
 * AppInitPopupHandler, whose finish callback routes pending event ids, token-login confirmations
 * and TARGET_ACTIVITY extras. Shared state includes skipReload, which gates the reload in
 * onPageResume, loginButtonType, which showUserName and applyLocalizedTexts read, and singletons
 * such as AppInitState, TokenLoginTimer and RequestStamp.
 */
package com.solrotro.pfm.activity.publicpage;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.ContactUsInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.InternetBankingConfirmLoginInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MarketTrackingInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.NotificationCenterPageOutput;
import com.solrotro.android.common.pageinitializationparameters.PublicPageActivityInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.login.LoginActivity;
import com.solrotro.pfm.input.application.PublicApplicationInfoInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.CustomerSegmentInfoMobileInput;
import com.solrotro.pfm.input.login.InternetBankingTokenLoginInput;
import com.solrotro.pfm.input.notification.CustDeviceMobileInput;
import com.solrotro.pfm.input.notification.NotificationCenterListMobileInput;
import com.solrotro.pfm.input.notification.NotificationOperationsMobileInput;
import com.solrotro.pfm.input.paramatik.PublicParamatikWithdrawMoneyEntryInput;
import com.solrotro.pfm.input.sendinvitation.PublicSendInvitationCheckInput;
import com.solrotro.pfm.output.ApplicationInitWithPopupInfo;
import com.solrotro.pfm.output.landing.PublicPageOutput;
import com.solrotro.pfm.output.login.InternetBankingTokenLoginCheckPendingOutput;
import com.solrotro.pfm.output.notification.NotificationCenterMobileOutput;
import com.solrotro.pfm.output.notification.NotificationCountOutput;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawMoneyEntryOutput;
import com.solrotro.pfm.output.sendinvitation.PublicSendInvitationCheckOutput;
import com.solrotro.pfm.utils.GTTokenizationCancelUtils;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

import app.core.AnalyticsTracker;
import app.core.AppInitPopupHandler;
import app.core.AppInitState;
import app.core.AppUtils;
import app.core.ApplicationInitWithPopupService;
import app.core.BankAppInfo;
import app.core.BiometricUtils;
import app.core.BitmapCache;
import app.core.CookieManager2;
import app.core.CrashlyticsUtils;
import app.core.CustDeviceBinding;
import com.facebook.applinks.AppLinkData;
import app.core.FacebookConnector;
import core.FacebookDeepLinkCallback;
import app.core.FingerprintManager$2;
import app.core.FingerprintManager;
import app.core.FingerprintManager$1;
import app.core.InternetBankingTokenLoginCheckPendingMapping;
import app.core.LanguageManager;
import app.core.NotificationCenterBinding;
import app.core.NotificationCountBinding;
import app.core.PreferenceStore2;
import app.core.ProfilePhotoUtil;
import app.core.PublicPageBinding;
import app.core.PublicSendInvitationCheckOutputSpec;
import app.core.PushNotifications;
import app.core.ReflectionLoader2;
import app.core.RequestStamp;
import core.NavigationTarget;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TokenLoginTimer;
import app.core.AccountDetailNavigator;
import app.core.ViewUnbinder;

public class PublicPageActivity extends BaseAppStepActivity
{
	public static final String TAG = PublicPageActivity.class.getSimpleName();
	private TextView 		 nameSurnameText;
	private ImageView 		profilePhoto;
    private Button      personalLoginButton;
    private Button      registerButton;
    private Button      corporateLoginButton;
    private Space 		loginButtonSpace;
    private Button 		changeLanguageButton;
    private TextView 	publicQrButton;
    private TextView 	mapButton;
    private TextView 	toolsButton;
    private TextView 	marketButton;
	private TextView 		notificationButton;
	private TextView 		notificationCountText;
	private TextView        greetingText;
    private ImageView       loginLogoImage;

	private View            notificationLayout;
	/**
	 * Assigned a new handler each time applyInitInfo runs, and null until the first run.
	 */
	private AppInitPopupHandler popupHandler = null;
	/**
	 * Holds the last flag passed to updateAppointmentButton. On phones the map button opens the
	 * branch operations hub when this is true and the ATM finder when it is false; the tablet path
	 * never reads it.
	 */
	private boolean showAppointment = false;

	/**
	 * Set by applySavedData. When it carries informationMobileOutput and the application is ready,
	 * onLayoutReady reuses that info instead of calling the init service. extractEventHash
	 * consumes its splash-screen hash once.
	 */
	private PublicPageActivityInitializationParameters initializationParameters;

	/**
	 * One listener shared by the QR, tools, map, market and notification buttons, which picks the
	 * action by view id. onPageDestroy drops it.
	 */
	private View.OnClickListener 					buttonClickListener;

	/**
	 * Chosen by setLoginButtons from the two backend flags. showUserName turns it into button
	 * visibility, and applyLocalizedTexts turns it into button texts.
	 */
	public enum LoginButtonDisplayType {
		PERSONAL_AND_CORPORATE, PERSONAL, CORPORATE
	}
	
	private LoginButtonDisplayType loginButtonType = LoginButtonDisplayType.PERSONAL_AND_CORPORATE;

	/**
	 * Assigned only in the init-service success path in onLayoutReady; loadPublicPage builds its
	 * own short-lived instance instead.
	 */
	GTTokenizationCancelUtils tokenizationCancelUtils;

	
	@Override
	public final boolean requiresSession()
	{
		return true;
	}
	
	@Override
	protected final boolean hasToolbar() {
		return false;
	}


	/**
	 * Keeps the old output as this page's initialization parameters and ignores newOutput. The
	 * cast throws ClassCastException if oldOutput is of any other type.
	 */
	@Override
	public final void applySavedData(BaseOutputBean oldOutput, BaseOutputBean newOutput)
	{
		initializationParameters = (PublicPageActivityInitializationParameters) oldOutput;
		
	}
	
	/**
	 * Handles an intent delivered to the running page. The event hash is recorded first, and
	 * nothing else happens until init popups are done. A logout intent drops cookie and session
	 * state; when it has no NAVIGATION_TYPE extra it then either shows the timeout message or
	 * relaunches login in SWITCH mode. Any other intent that names a TARGET_ACTIVITY goes to
	 * handleTargetIntent.
	 */
	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		activityStatus = ActivityStatus.STARTED;

		// Replaces the stored intent, so later getIntent calls see this intent. These include the
		// popup-finished callback in applyInitInfo and the extra resets in handleTargetIntent.
		setIntent(intent);

		// The hash is recorded even while popups are pending. The login buttons forward the
		// stamp's message only while the stamp is active and no older than 120000 ms.
		String eventHash = extractEventHash(intent);
		RequestStamp.getInstance().markWithMessage(eventHash);

		// While popups are pending, routing waits here. The popup-finished callback in
		// applyInitInfo later reads TARGET_ACTIVITY from the intent stored above.
		if (!AppInitState.getInstance().popupsDone) {
			return;
		}

		// isLogoutIntent has already confirmed that the type parses as a LogoutType, so the
		// valueOf call below cannot throw.
		if (isLogoutIntent(intent)) {
			CookieManager2.clearInstance();
			SessionManager.instance = null;
			LogoutType logoutType = LogoutType.valueOf(intent.getType());

			// Clear logout type from intent
			intent.setType(null);

			// Logout handling continues only when the intent has no extras or lacks
			// NAVIGATION_TYPE, read with a default of -1. Otherwise the session is cleared and
			// nothing more is done.
			if (intent.getExtras() == null ||
					intent.getIntExtra("NAVIGATION_TYPE", -1) == -1) {


				// Both timeout kinds show the same information dialog and stop. Types other than
				// these and SWITCH fall through with no further action.
				if (LogoutType.TIME_OUT.equals(logoutType)
						|| LogoutType.SESSION_TIME_OUT.equals(logoutType)) {

					String alertHeader = getResources().getString(R.string.general_messages_informationMessage);
					String logoutMessage = getString(R.string.LOGOUT_MESSAGE);
					String alertMessage = logoutMessage != null ? logoutMessage
							: getResources().getString(R.string.general_messageBoxText);

					showInfoDialog(alertHeader, alertMessage);

					return;
				} else if (LogoutType.SWITCH.equals(logoutType)) {
					// A SWITCH logout carries an encrypted record value and a session cookie for
					// the login that replaces the current one.
					String encryptedItemValue = intent
							.getStringExtra("EXTRA_SWITCH_ENCRYPTED_ITEM_VALUE");

					String sessionCookie = intent
							.getStringExtra("EXTRA_SWITCH_SESSION_COOKIE");

					// Remove cookie value from intent.
					intent.removeExtra("EXTRA_SWITCH_ENCRYPTED_ITEM_VALUE");
					intent.removeExtra("EXTRA_SWITCH_SESSION_COOKIE");

					// SWITCH login starts only when both values were present. If either is
					// missing, the switch is dropped without any message.
					if (!TextUtils.isEmpty(sessionCookie) &&
							!TextUtils.isEmpty(encryptedItemValue)) {
						LoginLauncher loginLauncher = LoginLauncher.getInstance();
						// LoginLauncher is a singleton, so it holds this page through a
						// WeakReference and does not keep it from being collected.
						loginLauncher.activityRef = new WeakReference<>(this);
						// LoginLaunchParams is an inner class of LoginLauncher, so it has to be
						// created through the launcher instance.
						LoginLauncher.LoginLaunchParams launchParams = loginLauncher.new LoginLaunchParams();
						launchParams.primaryLaunchMode = LoginActivity.LoginPrimaryLaunchMode.SWITCH;
						launchParams.switchRecordItemValue = encryptedItemValue;
						launchParams.switchCookie = sessionCookie;
						loginLauncher.launchLogin(launchParams);
					}
				}
			}
		} else {
			// A non-logout intent is routed only when it names a TARGET_ACTIVITY.
			boolean sendlaunch = intent != null && !TextUtils.isEmpty(intent.getStringExtra("TARGET_ACTIVITY"));
			if (sendlaunch) {
				handleTargetIntent(intent);
			}
		}
	}

	@Override
	protected final boolean shouldRebuildOnNewIntent() {
		return true;
	}

	/**
	 * Routes an intent that names a TARGET_ACTIVITY. A push notification object in the session
	 * store takes priority. If both reflective checks are true and public notifications are
	 * enabled, a notification opened from its action button opens its page directly, and any other
	 * notification opens the notification center. Otherwise login is launched in corporate or
	 * personal mode. With no stored notification, a target allowed on the public page opens at
	 * once, and any other target goes through login with the requested open mode.
	 */
	private void handleTargetIntent(Intent intent) {
		try {
			String target = intent.getStringExtra("TARGET_ACTIVITY");
			LoginLauncher.LoginOpenMode openMode = (LoginLauncher.LoginOpenMode) intent.getSerializableExtra("LOGIN_OPEN_MODE");

			// Reset intent target and open mode
			getIntent().putExtra("TARGET_ACTIVITY", "");
			getIntent().putExtra("LOGIN_OPEN_MODE", "");

			// The object is read from the session under PUSH_NOTIFICATION_OBJECT, and when present
			// it overrides the plain target.
			NotificationListLineMobileOutput notificationData = (NotificationListLineMobileOutput) SessionStore
					.get("PUSH_NOTIFICATION_OBJECT");
			if (notificationData != null) {
				Object aluInstance;
				try {
					// invoke wraps an exception thrown by the called method in
					// InvocationTargetException, so getCause rethrows the original. Every
					// reflective call in this class follows the same pattern.
					aluInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
				} catch (Throwable e) {
					throw e.getCause();
				}
				boolean tokenAvailable;
				try {
					// This call passes the activity as its Context argument, and its Boolean
					// result decides whether the second check runs at all.
					Object[] args = {this};
					tokenAvailable = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Context.class)
							.invoke(aluInstance, args);
				} catch (Throwable e) {
					throw e.getCause();
				}
				// tokenActive stays false unless the first check passed, so the second reflective
				// call is skipped when tokenAvailable is false.
				boolean tokenActive = false;
				if (tokenAvailable) {
					Object aluInstance2;
					try {
						aluInstance2 = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					try {
						Object[] args = {this};
						tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ce", Context.class)
								.invoke(aluInstance2, args);
					} catch (Throwable e) {
						throw e.getCause();
					}
				}
				if (tokenActive && PushNotifications.isPublicNotificationEnabled(PublicPageActivity.this)) {
					// An ntfNavigation of 0 selects tab 1, and any other value selects tab 0. The
					// same field picks CORPORATE login for 0 and PERSONAL otherwise in the
					// fallback below.
					int activeTabNum = notificationData.ntfNavigation == 0 ? 1 : 0;
					// Each message key maps to one page, but only when the notification was opened
					// from its action button. A plain tap with any key falls through to the
					// notification center branches.
					if ("PAYMNTODENMEDI".equals(notificationData.messageKeyText)
							&& notificationData.fromActionButton) {
						NavigationUtils.navigate("cs//pymnt/recordedbilllist", this,
								LoginLauncher.LoginOpenMode.LAST_SELECTED,
								NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
						return;
					} else if (("SENDMONEY".equals(notificationData.messageKeyText))
							&& notificationData.fromActionButton) {
						NavigationUtils.navigate("cs//pymnt/subhub", this,
								LoginLauncher.LoginOpenMode.LAST_SELECTED,
								NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
						return;
					} else if (("KMH".equals(notificationData.messageKeyText))
							&& notificationData.fromActionButton) {
						NavigationUtils.navigate("cs//acandpr/kmh", this,
								LoginLauncher.LoginOpenMode.LAST_SELECTED,
								NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
						return;
					} else if (("KASKO".equals(notificationData.messageKeyText))
							&& notificationData.fromActionButton) {
						NavigationUtils.navigate("cs//appl/insurance/savinginsurance/savinginsurancestep1", this,
								LoginLauncher.LoginOpenMode.LAST_SELECTED,
								NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
						return;
					} else if (("KREDIMP".equals(notificationData.messageKeyText))
							&& notificationData.fromActionButton) {
						NavigationUtils.navigate("cs//acandpr/creditsnw", this,
								LoginLauncher.LoginOpenMode.LAST_SELECTED,
								NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
						return;
					} else 	if (("VADELIKAPANMA".equals(notificationData.messageKeyText))
							&& notificationData.fromActionButton) {
						NavigationUtils.navigate("cs//appl/etimedepositopen/entry", this,
								LoginLauncher.LoginOpenMode.LAST_SELECTED,
								NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
						return;
					} else if (!PushNotifications.isPublicNotificationEnabled(this)) {
						NotificationCenterPageOutput pageOutput = new NotificationCenterPageOutput();
						pageOutput.tabType = activeTabNum;
						pageOutput.entryPageOutput = null;
						new AccountDetailNavigator(new WeakReference<BaseActivity>(this))
								.launchServiceOrNavigate("cs//public/notification", pageOutput, false);
						return;
					} else {
						// Fetches the notification list for the chosen tab before the notification
						// page opens.
						onInputChanged(activeTabNum);
						return;
					}
				}
				// Reached when either reflective check is false or public notifications are
				// disabled. The stored target goes to launchLogon with the default navigation type
				// and no query parameters.
				LoginLauncher.LoginOpenMode loginOpenMode = notificationData.ntfNavigation == 0 ? LoginLauncher.LoginOpenMode.CORPORATE : LoginLauncher.LoginOpenMode.PERSONAL;
				LoginLauncher.getInstance().launchLogon(this, loginOpenMode, null, target,
						NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue(), null, false);
				return;
			}

			// isAllowedInPublicPage decides whether the target opens without login.
			if (NavigationUtils.isAllowedInPublicPage(target, this)) {
				// getInt returns 0 when NAVIGATION_TYPE is absent, and 0 is replaced by the
				// open-in-public type. For example, an intent without the extra navigates with
				// NAVIGATION_TYPE_OPEN_IN_PUBLIC, and any non-zero value is kept.
				Integer navigationType = intent.getExtras().getInt("NAVIGATION_TYPE");
				navigationType = navigationType.intValue() == 0 ?
						NavigationUtils.NavigationType.NAVIGATION_TYPE_OPEN_IN_PUBLIC.getValue() : navigationType;

				// This is an unchecked cast, and an absent extra yields null, which is passed on
				// unchanged.
				HashMap<String, String> navigationQueryParams = (HashMap<String, String>)
						intent.getExtras().getSerializable("NAVIGATION_QUERY_PARAMS");

				NavigationUtils.NavigationType navigationTypeEnum = NavigationUtils.NavigationType.valueOf(navigationType.intValue());

				NavigationUtils.navigate(target, this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
						navigationTypeEnum, navigationQueryParams, false);
			} else {
				// A missing LOGIN_OPEN_MODE extra falls back to LAST_SELECTED. The value was read
				// before the intent's extras were reset above.
				if (openMode == null) {
					openMode = LoginLauncher.LoginOpenMode.LAST_SELECTED;
				}

				// Unlike the public branch, an absent NAVIGATION_TYPE here defaults to
				// NAVIGATION_TYPE_DEFAULT rather than to the open-in-public type.
				Integer navigationType = intent.getExtras().getInt("NAVIGATION_TYPE",
						NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue());
				HashMap<String, String> navigationQueryParams = (HashMap<String, String>)
						intent.getExtras().getSerializable("NAVIGATION_QUERY_PARAMS");

				LoginLauncher.getInstance().launchLogon(this, openMode, null, target, navigationType, navigationQueryParams, false);
			}
		} catch (Throwable t) {
			// sneakyThrow rethrows the original throwable unchanged, so callers see the same
			// exception type without this method declaring it.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Loads the notification list for one tab and, only on success, opens the notification page
	 * with the result. An activeTabNum of 1 requests message type T, and any other value requests
	 * B. The input marks messages read, comes from the public page and carries the push
	 * registration id as deviceToken. Errors follow the launcher's default handling.
	 */
	private void onInputChanged(final int activeTabNum) {
		try {
			NotificationCenterListMobileInput input = new NotificationCenterListMobileInput();
			input.fromPublic = true;
			TokenizationInfoInput tokenizationInfoInput;
			try {
				Object[] args = {this};
				// Tokenization info comes from a static reflective call. It is attached
				// unconditionally here, unlike the QR and map buttons, which attach it only when
				// their token check passes.
				tokenizationInfoInput = (TokenizationInfoInput) ReflectionLoader2
						.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
						.getMethod("\u02cb", Context.class).invoke(null, args);
			} catch (Throwable e) {
				throw e.getCause();
			}
			input.tokenizationInfo = tokenizationInfoInput;
			input.makeRead = true;
			if (activeTabNum == 1) {
				input.msgType = "T";
			} else {
				input.msgType = "B";
			}
			input.deviceToken = PushNotifications.getRegistrationId(this);
			new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new NotificationCenterBinding(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean output) {
					NotificationCenterMobileOutput centerOutput = (NotificationCenterMobileOutput) output;
					NotificationCenterPageOutput pageOutput = new NotificationCenterPageOutput();
					pageOutput.tabType = activeTabNum;
					pageOutput.entryPageOutput = centerOutput;
					new AccountDetailNavigator(new WeakReference<BaseActivity>(PublicPageActivity.this))
							.launchServiceOrNavigate("cs//public/notification", pageOutput, false);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns true only when the intent type is exactly the name of a LogoutType constant. valueOf
	 * throws IllegalArgumentException for any other string, which is swallowed and yields false. A
	 * null intent or a null type also gives false.
	 */
	private static boolean isLogoutIntent(Intent intent) {
		boolean isLogoutIntent = false;
		if (intent != null && intent.getType() != null) {
			LogoutType type = null;
			try {
				type = LogoutType.valueOf(intent.getType());
			} catch (Exception ignored) {}
			isLogoutIntent = type != null;
		}
		return isLogoutIntent;
	}

	/**
	 * Listens for the local push-notification-receive broadcast. It is registered in onPageResume
	 * and unregistered in onPagePause and onPageDestroy. Each broadcast reloads the page with
	 * callOptionally false.
	 */
	private final BroadcastReceiver pushReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(final Context context, final Intent intent)
		{
			loadPublicPage(false);
		}
	};
	
	/**
	 * Shows a cached profile photo if one exists and otherwise fetches it. The corporate cache key
	 * is used only when the profile is corporate and hasUserProfile is true; every other case
	 * reads the personal key. A null bitmap from either path shows the placeholder drawable, and a
	 * failed fetch leaves the view as it is.
	 */
	private void loadProfilePhoto() {
		ProfilePhotoUtil.ProfilePhotoCallback callback = new ProfilePhotoUtil.ProfilePhotoCallback() {
			@Override
			public void onSuccess(Bitmap bitmap) {
				try {
					if (bitmap != null) {
						profilePhoto.setImageBitmap(bitmap);
						// Only a real bitmap makes the view visible. The placeholder branch keeps
						// whatever visibility showUserName last set.
						profilePhoto.setVisibility(View.VISIBLE);
					} else {
						profilePhoto.setImageResource(R.drawable.no_image_bg);
					}
				} catch (Exception e) {
					// Photo could not be shown; keep the current image
				}
			}

			@Override
			public void onFailure() {
			}
		};

		Bitmap bitmap = null;
		boolean isProfilePhotoNeedToFetch = ProfilePhotoUtil.hasUserProfile();
		if (ProfilePhotoUtil.isCorporate() && isProfilePhotoNeedToFetch) {
			bitmap = BitmapCache.getBitmapFromMemCache("CORPORATE_PROFILE_PHOTO_CACHE");
		} else {
			bitmap = BitmapCache.getBitmapFromMemCache("PERSONAL_PROFILE_PHOTO_CACHE");
		}

		if (bitmap != null) {
			callback.onSuccess(bitmap);
		} else {
			ProfilePhotoUtil.fetchProfilePhoto(this, callback);
		}
	}
	

	/**
	 * Set true in onBundleReady and when onLayoutReady starts the init service call. That stops
	 * the next onPageResume from also calling loadPublicPage. onPageResume clears it after one
	 * check.
	 */
	private boolean skipReload;
	
	/**
	 * Runs on every resume. It drops the session instance, registers the push receiver, reloads
	 * the page unless skipped, may open the store for rating, and reschedules the fingerprint
	 * refresh if it is running.
	 */
	@Override
	protected final void onPageResume()
	{
		// The session instance is cleared here as well as in onBundleReady, onLayoutReady and the
		// logout path.
		SessionManager.instance = null;
		
		LocalBroadcastManager.getInstance(PublicPageActivity.this).registerReceiver(pushReceiver, new IntentFilter("push-notification-receive"));
		
		// A reload needs popups done. callOptionally is true when no push has arrived and false
		// when one has. For example, after a push sets the flag, this reload passes false, and a
		// successful fetchNotificationCount clears the flag for the next resume.
		if (!skipReload && AppInitState.getInstance().popupsDone) {
			loadPublicPage(!PushNotifications.isPushNotificationCome(this));
		}
		skipReload = false;

		
		// The flag is only read here and stays in SessionStore, so every resume repeats the check
		// while it remains true.
		Boolean showForRate = (Boolean)SessionStore.get("GOOGLE_PLAY_SHOW_FOR_RATE");
		if (showForRate != null && showForRate) {
			AppUtils.openPlayStore(this, BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE));
		}
	
        // When a refresh cycle is running, a background thread runs FingerprintManager$2 with the
        // application context. The pending task is then stopped and a new one is scheduled.
        FingerprintManager fnetManager = FingerprintManager.getInstance();
        if (fnetManager.running) {
        	FingerprintManager fetchManager = FingerprintManager.getInstance();
        	Context applicationContext = GBApplication.getInstance().getApplicationContext();
        	if (fetchManager.running) {
        		new Thread(new FingerprintManager$2(fetchManager, applicationContext)).start();
        	}
            fnetManager.stopRefresh();
            // Schedule the next fingerprint refresh in two minutes
            fnetManager.handler = new Handler();
            fnetManager.refreshTask = new FingerprintManager$1(fnetManager);
            fnetManager.handler.postDelayed(fnetManager.refreshTask, 120000L);
        }
	}

    /**
     * Drops the loginLayout background while the page is stopped; onRestart puts the anamenu
     * drawable back. Both methods do nothing if the view is not found.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (findViewById(R.id.loginLayout) != null)
        	findViewById(R.id.loginLayout).setBackgroundDrawable(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (findViewById(R.id.loginLayout) != null)
            findViewById(R.id.loginLayout).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.anamenu));
    }

    /**
     * Pairs with onPageResume. It unregisters the receiver and stops the fingerprint refresh so no
     * delayed task stays queued while the page is paused.
     */
    @Override
	protected final void onPagePause()
	{

		LocalBroadcastManager.getInstance(PublicPageActivity.this).unregisterReceiver(pushReceiver);
		FingerprintManager.getInstance().stopRefresh();
	}	
	
	/**
	 * Returns a one-shot event hash or null. It looks only when the intent has extras and the
	 * initialization parameters carry a non-null splash hash, so name1 is ignored when that hash
	 * is null. A non-empty splash hash wins and is blanked to an empty string. Otherwise a
	 * non-empty name1 extra is used and removed. For example, with both set, the first call
	 * returns the splash hash and the next call returns name1.
	 */
	private String extractEventHash(Intent intent) {
		String eventHash = null;
		if (intent != null
				&& intent.getExtras() != null
				&& initializationParameters != null
				&& initializationParameters.cepsifrematikHashFromSplashScreen != null) {
			
			String eventHashFromSplashScreen = initializationParameters.cepsifrematikHashFromSplashScreen;
			String eventHashFromNormalOpen = intent.getExtras().getString("name1");

			if (!TextUtils.isEmpty(eventHashFromSplashScreen)) {
				eventHash = eventHashFromSplashScreen;
				initializationParameters.cepsifrematikHashFromSplashScreen = "";
			} else if (!TextUtils.isEmpty(eventHashFromNormalOpen)) {
				eventHash = eventHashFromNormalOpen;
				intent.removeExtra("name1");
			}
		}
		return eventHash;
	}

    
	/**
	 * Setup before the layout is built. It marks the token login timer active, disables the header
	 * back button, starts crash reporting, clears the session, fixes the orientation from
	 * resources, logs the Welcome screen and starts biometric enrollment. skipReload is set so the
	 * first resume does not reload.
	 */
	@Override
	public final void onBundleReady(final Bundle bundle)
	{
		// onPageDestroy sets this back to false.
		TokenLoginTimer.getInstance().active = true;
		headerBackButtonEnabled = false;


		CrashlyticsUtils.initCrashlytics(PublicPageActivity.this);
		
		
		SessionManager.instance = null;
		ScreenUtils.setScreenOrientation(this, this.getResources().getInteger(R.integer.public_page_orientation));
		skipReload = true;
		
		AnalyticsTracker.trackScreen(this, "Welcome");

		BiometricUtils.startEnrollFlow(this, true);
	}
	
	/**
	 * The InflateParams lint warning is about inflating with a null root, which is done here and
	 * suppressed.
	 */
	@Override
	@SuppressLint("InflateParams")
	public final View createContentView()
	{
		return getLayoutInflater().inflate(R.layout.public_page_layout, null);
	}

	/**
	 * Binds the views, installs all click handlers and records the launch event hash. It then
	 * fills the page either from app info already held in initializationParameters or from an
	 * ApplicationInitWithPopupService call. Both paths end in applyInitInfo, which shows popups
	 * and then routes pending intents. Finally it requests deferred app link data.
	 */
	@Override
	protected final void onLayoutReady(final Bundle bundle)
	{
		 super.onLayoutReady(bundle);
		 
		 this.nameSurnameText         = 	(TextView)  findViewById(R.id.namesurname);
		 this.greetingText            = 	(TextView)  findViewById(R.id.greetingTextView);
		 this.profilePhoto        =    (ImageView) findViewById(R.id.profilephoto);
		 this.loginLogoImage    = (ImageView) findViewById(R.id.loginLogoImageView);
		
		 this.notificationLayout =  findViewById(R.id.notificationlayout);
		 this.personalLoginButton =    (Button)    findViewById(R.id.personalLoginButton);
		 this.corporateLoginButton =    (Button)    findViewById(R.id.corporateLoginButton);
		 this.loginButtonSpace = (Space) findViewById(R.id.loginButtonSpace);
		 this.changeLanguageButton =    (Button) 	findViewById(R.id.changeLanguage);
		 this.changeLanguageButton.setText(getResources().getString(R.string.public_page_languageButton));
		 this.registerButton =    (Button)    findViewById(R.id.registerButton);
		 // publicQrButton is bound only on phones and stays null on tablets, so every use of it is
		 // guarded by the same isTablet check.
		 if (!GBApplication.isTablet()) {
			 this.publicQrButton   =    (TextView)    findViewById(R.id.publicQrButton);
		 }
		 this.toolsButton           =   (TextView)   findViewById(R.id.toolsButton);
		 this.mapButton 	        =   (TextView)   findViewById(R.id.mapButton);
		 this.marketButton 			=   (TextView)   findViewById(R.id.marketButton);
		 this.notificationButton 		  =   (TextView)   findViewById(R.id.notificationButton);
		 this.notificationCountText  =   (TextView)   findViewById(R.id.txt_count);

		// At this point loginButtonType still holds its initial PERSONAL_AND_CORPORATE value, so
		// both login buttons get their combined texts.
		applyLocalizedTexts();

		buttonClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isClickAllowed()) {
					return;
				}

				switch (v.getId()) {
				case R.id.publicQrButton: {
					try {
						// Each networked action runs only when ensureNetworkAvailable returns
						// true; otherwise the click does nothing.
						if (ensureNetworkAvailable()) {
							// PUBLIC_PARAMATIK_ENABLED must be exactly Y. Any other value,
							// including an absent one, opens the same page with a locally built
							// warning output and makes no service call.
							if ("Y".equals(PreferenceStore2.getString3(PublicPageActivity.this, "PUBLIC_PARAMATIK_ENABLED"))) {
								PublicParamatikWithdrawMoneyEntryInput input =
										new PublicParamatikWithdrawMoneyEntryInput();
								Object aluInstance;
								try {
									aluInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
								} catch (Throwable e) {
									throw e.getCause();
								}
								boolean tokenActive;
								try {
									Object[] args = {PublicPageActivity.this};
									tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu")
											.getMethod("\u02ce", Context.class).invoke(aluInstance, args);
								} catch (Throwable e) {
									throw e.getCause();
								}
								// Tokenization info is attached only when the reflective check is
								// true; otherwise the input is sent without it.
								if (tokenActive) {
									TokenizationInfoInput tokenizationInfoInput;
									try {
										Object[] args = {PublicPageActivity.this};
										tokenizationInfoInput = (TokenizationInfoInput) ReflectionLoader2
												.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
												.getMethod("\u02cb", Context.class).invoke(null, args);
									} catch (Throwable e) {
										throw e.getCause();
									}
									input.tokenizationInfo = tokenizationInfoInput;
								}
								new AccountDetailNavigator
										(new WeakReference<BaseActivity>(PublicPageActivity.this))
										.launchServiceAndFinish("cs//public/paramatik/withdrawmoney/entry", input, null);
							} else {
								// The warning path builds the page output locally and navigates
								// with the request code registered for that page path.
								PublicParamatikWithdrawMoneyEntryOutput output =
										new PublicParamatikWithdrawMoneyEntryOutput();
								output.showWarning = true;
								output.warningText = getResources().getString(2131104617);
								output.hasRouting = true;
								output.warningType = "S";
								new AccountDetailNavigator
										(new WeakReference<BaseActivity>(PublicPageActivity.this))
										.navigateToPage("cs//public/paramatik/withdrawmoney/entry", output, null,
												NavigationTarget.findRequestCode("cs//public/paramatik/withdrawmoney/entry"));
							}
						}
					} catch (Throwable t) {
						throw sneakyThrow(t);
					}

					break;
				}
				// The invitation check result, or null on error, is passed to the tools page, so
				// the page opens whether or not the check succeeds.
				case R.id.toolsButton: {
					try {
						if (ensureNetworkAvailable()) {
							final PublicSendInvitationCheckInput input =
									new PublicSendInvitationCheckInput();
							TokenizationInfoInput tokenizationInfoInput;
							try {
								Object[] args = {PublicPageActivity.this};
								tokenizationInfoInput = (TokenizationInfoInput) ReflectionLoader2
										.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
										.getMethod("\u02cb", Context.class).invoke(null, args);
							} catch (Throwable e) {
								throw e.getCause();
							}
							input.tokenizationInfo = tokenizationInfoInput;

							new ServiceLauncher(new WeakReference<BaseActivity>
									(PublicPageActivity.this))
									.launch(input,
											new PublicSendInvitationCheckOutputSpec(),
											new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(final BaseOutputBean output) {
									PublicSendInvitationCheckOutput publicSendInvitationCheckOutput =
											(PublicSendInvitationCheckOutput) output;
									new AccountDetailNavigator
											(new WeakReference<BaseActivity>(PublicPageActivity.this))
											.launchServiceOrNavigate("cs//public/tools",
													publicSendInvitationCheckOutput, false);
								}
							}, new ServiceLauncher.ErrorCallback() {
											@Override
											public void onError(final ErrorOutput error) {
												new AccountDetailNavigator(new WeakReference<BaseActivity>
														(PublicPageActivity.this))
												.launchServiceOrNavigate("cs//public/tools",
														null, false);
											}
										}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
					} catch (Throwable t) {
						throw sneakyThrow(t);
					}
					break;
				}
				// On phones, showAppointment decides between the branch operations hub, loaded
				// with a segment info input, and the ATM finder. Tablets always open the
				// contact-us split view in FIND_ATM mode.
				case R.id.mapButton: {
					try {
						if (ensureNetworkAvailable()) {
							if (!GBApplication.isTablet()) {
								if (showAppointment) {
									CustomerSegmentInfoMobileInput input =
									new CustomerSegmentInfoMobileInput();
									Object aluInstance;
									try {
										aluInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
									} catch (Throwable e) {
										throw e.getCause();
									}
									boolean tokenActive;
									try {
										Object[] args = {PublicPageActivity.this};
										tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu")
												.getMethod("\u02ce", Context.class).invoke(aluInstance, args);
									} catch (Throwable e) {
										throw e.getCause();
									}
									if (tokenActive) {
										TokenizationInfoInput tokenizationInfoInput;
										try {
											Object[] args = {PublicPageActivity.this};
											tokenizationInfoInput = (TokenizationInfoInput) ReflectionLoader2
													.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
													.getMethod("\u02cb", Context.class).invoke(null, args);
										} catch (Throwable e) {
											throw e.getCause();
										}
										input.tokenizationInfo = tokenizationInfoInput;
									}
									new AccountDetailNavigator
											(new WeakReference<BaseActivity>(PublicPageActivity.this))
											.launchServiceAndFinish("cs//public/branchoperationshub", input, null);
								} else {
									new AccountDetailNavigator(new WeakReference<BaseActivity>
											(PublicPageActivity.this))
											.launchServiceOrNavigate("cs//atmFinder", null, false);

								}
							} else {
								// This local variable shadows the field of the same name, and the
								// field is not touched.
								ContactUsInitializationParameters initializationParameters = new
										ContactUsInitializationParameters();
								initializationParameters.initializationType = ContactUsInitializationParameters.ContactUsInitializationType.FIND_ATM;
								new AccountDetailNavigator(new WeakReference<BaseActivity>
										(PublicPageActivity.this))
										.launchServiceOrNavigate("cs//contactUsSplitView", initializationParameters, false);
							}
						}
					} catch (Throwable t) {
						throw sneakyThrow(t);
					}
					break;
				}
				// Opens market tracking in PUBLIC mode directly, with no service call first.
				case R.id.marketButton: {
					if (ensureNetworkAvailable()) {
						MarketTrackingInitializationParameters initParams =
								new MarketTrackingInitializationParameters();
						initParams.initializationType = MarketTrackingInitializationParameters.MarketTrackingInitializationType.PUBLIC;

						new AccountDetailNavigator
								(new WeakReference<BaseActivity>(PublicPageActivity.this))
								.navigateToPage("cs//market/tracking",
										initParams, null, NavigationTarget.findRequestCode
																("cs//market/tracking"));
					}
					break;
				}
				// With public notifications disabled, the center opens empty on tab 0. Otherwise
				// onInputChanged first loads tab 0, message type B. The return inside the switch
				// just ends onClick, the same as break.
				case R.id.notificationButton: {
					if (ensureNetworkAvailable()) {
						if (!PushNotifications.isPublicNotificationEnabled(PublicPageActivity.this)) {
							NotificationCenterPageOutput pageOutput = new NotificationCenterPageOutput();
							pageOutput.tabType = 0;
							pageOutput.entryPageOutput = null;
							new AccountDetailNavigator(new WeakReference<BaseActivity>(PublicPageActivity.this))
							.launchServiceOrNavigate("cs//public/notification", pageOutput, false);
							return;
						}
						onInputChanged(0);
					}
					break;
				}

				default:
					break;
				}
			}
		};
		// Push extra data is forwarded only if the RequestStamp is active and at most 120000 ms
		// old. For example, a stamp set 90 seconds ago passes its message, and one set 150 seconds
		// ago sends an empty string.
		personalLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isClickAllowed()) {
					return;
				}
				RequestStamp requestStamp = RequestStamp.getInstance();
				String pushExtraData = requestStamp.active
						&& Calendar.getInstance().getTimeInMillis() - requestStamp.lastTimeMillis <= 120000L
						? requestStamp.message : "";
				LoginLauncher.getInstance().launchLogon(PublicPageActivity.this,
						LoginLauncher.LoginOpenMode.PERSONAL, pushExtraData, null,
						NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue(), null, false);
                AnalyticsTracker.trackScreen(PublicPageActivity.this, "Login");
			}
		});

		// Same as the personal button except that login opens in CORPORATE mode.
		corporateLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isClickAllowed()) {
					return;
				}
				RequestStamp requestStamp = RequestStamp.getInstance();
				String pushExtraData = requestStamp.active
						&& Calendar.getInstance().getTimeInMillis() - requestStamp.lastTimeMillis <= 120000L
						? requestStamp.message : "";
				LoginLauncher.getInstance().launchLogon(PublicPageActivity.this,
						LoginLauncher.LoginOpenMode.CORPORATE, pushExtraData, null,
						NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue(), null, false);
                AnalyticsTracker.trackScreen(PublicPageActivity.this, "Login");
			}
		});

		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isClickAllowed()) {
					return;
				}
				LoginLauncher.getInstance().launchRegister(PublicPageActivity.this, false);
			}
		});

		// Toggles between tr and en. An empty preference counts as tr, so the first toggle yields
		// en, and any value other than tr, compared without case, switches to tr.
		changeLanguageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isClickAllowed() && ensureNetworkAvailable()) {
					try {
						String currentLanguage = PreferenceStore2.getString3(PublicPageActivity.this,
								"languagePref");
						final String newLanguage = (TextUtils.isEmpty(currentLanguage) ? "tr" : currentLanguage)
								.equalsIgnoreCase("tr") ? "en" : "tr";

						Object aluInstance;
						try {
							aluInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
						boolean tokenRegistered;
						try {
							Object[] args = {PublicPageActivity.this};
							tokenRegistered = (Boolean) ReflectionLoader2.loadClass("o.alu")
									.getMethod("\u02cb", Context.class).invoke(aluInstance, args);
						} catch (Throwable e) {
							throw e.getCause();
						}

						// When the reflective check is true, the new dialect is first sent to the
						// backend with tokenization info, the push registration id and the Android
						// id, and the language changes only on success. Otherwise it changes
						// locally at once.
						if (tokenRegistered) {
							CustDeviceMobileInput input = new CustDeviceMobileInput();

							input.dialectCode = newLanguage;
							TokenizationInfoInput tokenizationInfoInput;
							try {
								Object[] args = {PublicPageActivity.this};
								tokenizationInfoInput = (TokenizationInfoInput) ReflectionLoader2
										.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
										.getMethod("\u02cb", Context.class).invoke(null, args);
							} catch (Throwable e) {
								throw e.getCause();
							}
							input.tokenizationInfo = tokenizationInfoInput;

							// Note the assignment here: the registration id goes into
							// deviceTokenAnd and the Android id into deviceToken.
							input.deviceTokenAnd = PushNotifications.getRegistrationId(PublicPageActivity.this);
							input.deviceToken = PushNotifications.getAndroidId(PublicPageActivity.this);

							new ServiceLauncher(new WeakReference<BaseActivity>
									(PublicPageActivity.this))
									.launch(input, new CustDeviceBinding(), new ServiceLauncher.SuccessCallback() {
										@Override
										public void onSuccess(BaseOutputBean output) {
											LanguageManager.setLanguage(PublicPageActivity.this, newLanguage);
											applyLocalizedTexts();
										}
									}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						} else {
							LanguageManager.setLanguage(PublicPageActivity.this, newLanguage);
							applyLocalizedTexts();
						}
					} catch (Throwable t) {
						throw sneakyThrow(t);
					}
				}
			}
		});


		if(!GBApplication.isTablet()){
			publicQrButton.setOnClickListener(buttonClickListener);
		}
		toolsButton.setOnClickListener(buttonClickListener);
		mapButton.setOnClickListener(buttonClickListener);
		marketButton.setOnClickListener(buttonClickListener);
		notificationButton.setOnClickListener(buttonClickListener);

		// The launch intent's hash is recorded only on a fresh start with no saved state;
		// onNewIntent does the same for later intents.
		if (bundle == null && getIntent() != null) {
			String eventHash = extractEventHash(getIntent());
			RequestStamp.getInstance().markWithMessage(eventHash);
		}

		// Saved app info is reused only when the application reports ready. This path skips what
		// the service path does: loading remote language messages, setting the app config,
		// starting the token timer, starting the fingerprint cycle and creating
		// tokenizationCancelUtils.
		if (initializationParameters != null && initializationParameters.informationMobileOutput != null &&
				GBApplication.isReady()) {
			ApplicationInitWithPopupInfo appInfo =
					initializationParameters.informationMobileOutput;

			updateTokenViews();
			setLoginButtons(appInfo.showPersonal, appInfo.showCorporate);
			updateAppointmentButton(appInfo.showAppointment);
			showUserName(appInfo.userCustomerName, false);

			applyInitInfo(appInfo);
		} else {
			// Stops the resume that follows from calling loadPublicPage while this init call is in
			// flight.
			skipReload = true;
			
			PublicApplicationInfoInput applicationInfoInput = AppInitPopupHandler.createApplicationInfoInput(getApplicationContext());

			new ServiceLauncher(new WeakReference<BaseActivity>(this))
					.launch(applicationInfoInput,
							new ApplicationInitWithPopupService(),
							new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(final BaseOutputBean output) {
									ApplicationInitWithPopupInfo appInfo = (ApplicationInitWithPopupInfo) output;

									// Remote language messages are loaded before any of the texts
									// below are set.
									LanguageManager.loadLanguageMessages(appInfo.remoteLangMsgList);

									GBApplication.setApplicationConfig(appInfo.scn, appInfo.windowObscureMessage, appInfo.windowObscureType, appInfo.windowObscureThreshold, appInfo.mc);
									// A pending internet-banking login request starts the token
									// login timer. When popups finish, the applyInitInfo callback
									// opens the confirmation page while time remains.
									if (appInfo.internetBankingConfirmLoginRequestInfo != null
											&& appInfo.internetBankingConfirmLoginRequestInfo.pendingLoginRequestExists) {
										TokenLoginTimer.getInstance().start(appInfo.internetBankingConfirmLoginRequestInfo);
									}
									updateTokenViews();

									// Marks the fingerprint cycle running and starts the first
									// background refresh with this activity as context.
									// onPageResume reschedules the refresh while running stays
									// true.
									if (appInfo.fnetEnabled) {
										FingerprintManager.getInstance().running = true;
										FingerprintManager fnetManager = FingerprintManager.getInstance();
										if (fnetManager.running) {
											new Thread(new FingerprintManager$2(fnetManager, PublicPageActivity.this)).start();
										}
									}

									setLoginButtons(appInfo.showPersonal, appInfo.showCorporate);
									updateAppointmentButton(appInfo.showAppointment);
									showUserName(appInfo.userCustomerName, false);

									tokenizationCancelUtils = new GTTokenizationCancelUtils(PublicPageActivity.this);
									tokenizationCancelUtils.onTokenValidationResult(appInfo.tokenResultAction);

									applyInitInfo(appInfo);
								}
							}, new ServiceLauncher.ErrorCallback() {
								@Override
								public void onError(final ErrorOutput error) {
								// A CONNECTION_ERROR gets the local connection-error text. Every
								// error then shows a dialog whose close type is CLOSE_PAGE.
								if ("CONNECTION_ERROR".equals(error.getErrorID())) {
									error.setExceptionInfo(getResources().getString(R.string.connection_error));
								}
								showErrorDialog(error, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
								}
							}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			// Cookie and session are cleared right after the request is started, not when it
			// completes.
			CookieManager2.clearInstance();
			SessionManager.instance = null;
		}

			// Deferred app link data is requested only from ICE_CREAM_SANDWICH on. Any throwable,
			// including one from SDK initialisation, is caught below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				try {
					FacebookDeepLinkCallback callback = new FacebookDeepLinkCallback(this);
					AppLinkData.fetchDeferredAppLinkData(this, FacebookConnector.initFacebookSdk(this),
							callback);
				} catch (Throwable t) {
					// Deferred app links are optional
				}
			}

	}

	/**
	 * Maps the two flags to a display type. If neither flag is set, PERSONAL_AND_CORPORATE is
	 * kept. Visibility is applied later in showUserName and texts in applyLocalizedTexts.
	 */
	private void setLoginButtons(boolean showPersonal, boolean showCorporate) {
		LoginButtonDisplayType loginButtonDisplayType = LoginButtonDisplayType.PERSONAL_AND_CORPORATE;
		if (showPersonal && showCorporate) {
			loginButtonDisplayType = LoginButtonDisplayType.PERSONAL_AND_CORPORATE;
		} else if (showPersonal) {
			loginButtonDisplayType = LoginButtonDisplayType.PERSONAL;
		} else if (showCorporate){
			loginButtonDisplayType = LoginButtonDisplayType.CORPORATE;
		}
		loginButtonType = loginButtonDisplayType;
	}

    /**
     * Only the top icon changes: the calendar icon when appointments are on for a phone, and the
     * map icon otherwise. The flag is stored even on tablets, where the map click path ignores it.
     */
    private void updateAppointmentButton(boolean showAppointmentButton) {
    	if (showAppointmentButton && !GBApplication.isTablet()) {
    		// change marker for online appointment
			this.mapButton.setText(getResources().getString(R.string.public_page_atmMap));
			this.mapButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.settings_calendar, 0, 0);

		} else {
			this.mapButton.setText(getResources().getString(R.string.public_page_atmMap));
			this.mapButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.public_page_map, 0, 0);
		}
        this.showAppointment = showAppointmentButton;
    }

	/**
	 * Resets and records whether the public session is verified, then shows the init popups. When
	 * they finish, the callback handles the first case that applies. An EXTRA_EVENT_ID extra
	 * triggers a pending token-login check. Otherwise a running token login timer opens the
	 * confirmation page. Otherwise a TARGET_ACTIVITY extra goes to handleTargetIntent.
	 */
	private void applyInitInfo(ApplicationInitWithPopupInfo appInfo) {
		// Set false first, so a true value from an earlier call only survives if this appInfo also
		// says so.
		GBApplication.getInstance().publicSessionVerified = false;
    	if (appInfo != null && appInfo.publicSessionVerified) {
			GBApplication.getInstance().publicSessionVerified = true;
		}

		popupHandler = new AppInitPopupHandler(this, new AppInitPopupHandler.PopupsFinishedCallback() {
			@Override
			public void onFinished() {
				try {
					Intent intent = getIntent();

					// The intent is read when popups finish, so an intent stored by onNewIntent in
					// the meantime is the one examined.
					if (!TextUtils.isEmpty(intent != null ? intent.getStringExtra("EXTRA_EVENT_ID") : null)) {
						String eventId;
						if (intent == null) {
							eventId = null;
						} else {
							eventId = intent.getStringExtra("EXTRA_EVENT_ID");
						}
						// The event id is removed before the request, so a later callback does not
						// check the same event twice.
						intent.removeExtra("EXTRA_EVENT_ID");
						InternetBankingTokenLoginInput input = new InternetBankingTokenLoginInput();
						Object aluInstance;
						try {
							aluInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
						String deviceId;
						try {
							Object[] args = {PublicPageActivity.this};
							// The device id and the encrypted customer number both come from
							// reflective calls that take this activity as their Context.
							deviceId = (String) ReflectionLoader2.loadClass("o.alu")
									.getMethod("\u141d", Context.class).invoke(aluInstance, args);
						} catch (Throwable e) {
							throw e.getCause();
						}
						input.deviceId = deviceId;
						String encryptedUserCustomerNum;
						try {
							Object[] args = {PublicPageActivity.this};
							encryptedUserCustomerNum = (String) ReflectionLoader2
									.loadClass("com.solrotro.tokenization.GTTokenStorage")
									.getMethod("\u02ca", Context.class).invoke(null, args);
						} catch (Throwable e) {
							throw e.getCause();
						}
						input.encryptedUserCustomerNum = encryptedUserCustomerNum;
						input.eventId = eventId;
						new ServiceLauncher(new WeakReference<BaseActivity>(PublicPageActivity.this)).launch(input, new InternetBankingTokenLoginCheckPendingMapping(),
								new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean outputBean) {
								InternetBankingTokenLoginCheckPendingOutput tokenOutput = (InternetBankingTokenLoginCheckPendingOutput) outputBean;
								// Only a pending request starts the timer and opens the
								// confirmation page; otherwise the callback does nothing. Errors
								// show a dialog with DISMISS.
								if (tokenOutput.pendingLoginRequestExists) {
									TokenLoginTimer.getInstance().start(tokenOutput);
									WeakReference<BaseActivity> weakRefActivity = new WeakReference<BaseActivity>(PublicPageActivity.this);
									InternetBankingConfirmLoginInitializationParameters parameters = new InternetBankingConfirmLoginInitializationParameters();
									new AccountDetailNavigator(weakRefActivity)
											.navigateToPage("cs//login/intenretbankingloginconfirm", parameters, null,
													NavigationTarget.findRequestCode("cs//login/intenretbankingloginconfirm"));
								}
							}
						}, new ServiceLauncher.ErrorCallback() {
							@Override
							public void onError(ErrorOutput errorOutput) {
								showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
							}
						}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					} else if (TokenLoginTimer.getInstance().getRemainingTime() > 0) {
						WeakReference<BaseActivity> weakRefActivity = new WeakReference<BaseActivity>(PublicPageActivity.this);
						InternetBankingConfirmLoginInitializationParameters parameters = new InternetBankingConfirmLoginInitializationParameters();
						new AccountDetailNavigator(weakRefActivity)
								.navigateToPage("cs//login/intenretbankingloginconfirm", parameters, null,
										NavigationTarget.findRequestCode("cs//login/intenretbankingloginconfirm"));
					} else if (intent != null && !TextUtils.isEmpty(intent.getStringExtra
							("TARGET_ACTIVITY"))) {
						handleTargetIntent(intent);
					}
				} catch (Throwable t) {
					throw sneakyThrow(t);
				}
			}
		});
		popupHandler.showPopups(appInfo.popups);


    }
	
	
	/**
	 * Shows the notification area and, on phones, the QR button when the reflective check returns
	 * true. Otherwise both are hidden.
	 */
	final void updateTokenViews() {
		try {
			Object aluInstance;
			try {
				aluInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			boolean tokenActive;
			try {
				Object[] args = {this};
				tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ce", Context.class)
						.invoke(aluInstance, args);
			} catch (Throwable e) {
				throw e.getCause();
			}
			if (!tokenActive) {
				 this.notificationLayout.setVisibility(View.GONE);
				 if (!GBApplication.isTablet()) {
					 this.publicQrButton.setVisibility(View.GONE);
				 }
			}else{
				 this.notificationLayout.setVisibility(View.VISIBLE);
				 if (!GBApplication.isTablet()) {
					 this.publicQrButton.setVisibility(View.VISIBLE);
				 }
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}


	/**
	 * Refreshes the page state with a PublicPageBinding call built from the same app info input
	 * used at init. A false result from the first reflective check clears the badge up front. On
	 * success it restarts or clears the token login timer and applies the token result action. It
	 * then updates token views, login buttons, the appointment icon and the user name, passing
	 * callOptionally on to the notification count request.
	 */
	private void loadPublicPage(final boolean callOptionally) {
		try {
			Object aluInstance;
			try {
				aluInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			boolean tokenRegistered;
			try {
				Object[] args = {this};
				tokenRegistered = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class)
						.invoke(aluInstance, args);
			} catch (Throwable e) {
				throw e.getCause();
			}
			if (!tokenRegistered) {
				// A count of 0 hides the badge.
				showUnreadCount(0);
			}
			PublicApplicationInfoInput applicationInfoInput = AppInitPopupHandler.createApplicationInfoInput(getApplicationContext());
			new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(applicationInfoInput, new PublicPageBinding(),
					new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(final BaseOutputBean output) {
					PublicPageOutput pageOutput = (PublicPageOutput) output;
					if (pageOutput != null) {
						// With a pending request the timer starts and, while time remains, the
						// confirmation page opens at once. Without one, the timer's output and
						// start time are set to null.
						if (pageOutput.internetBankingConfirmLoginRequestInfo != null
								&& pageOutput.internetBankingConfirmLoginRequestInfo.pendingLoginRequestExists) {
							TokenLoginTimer.getInstance().start(pageOutput.internetBankingConfirmLoginRequestInfo);
							if (TokenLoginTimer.getInstance().getRemainingTime() > 0) {
								WeakReference<BaseActivity> weakRefActivity = new WeakReference<BaseActivity>(PublicPageActivity.this);
								InternetBankingConfirmLoginInitializationParameters parameters = new InternetBankingConfirmLoginInitializationParameters();
								new AccountDetailNavigator(weakRefActivity)
										.navigateToPage("cs//login/intenretbankingloginconfirm", parameters, null,
												NavigationTarget.findRequestCode("cs//login/intenretbankingloginconfirm"));
							}
						} else {
							TokenLoginTimer tokenLoginTimer = TokenLoginTimer.getInstance();
							tokenLoginTimer.output = null;
							tokenLoginTimer.startTime = null;
						}
						new GTTokenizationCancelUtils(PublicPageActivity.this).onTokenValidationResult(pageOutput.tokenResultAction);
						updateTokenViews();
						setLoginButtons(pageOutput.showPersonal, pageOutput.showCorporate);
						updateAppointmentButton(pageOutput.showAppointment);
						showUserName(pageOutput.userCustomerName, callOptionally);
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	
	/**
	 * Shows the name and photo only when both reflective checks pass and REMEMBER_ME_KEY holds
	 * something other than N. With remember-me set but an empty userName, the placeholder photo
	 * shows and the name text is left unchanged. Other cases blank the name and hide the photo.
	 * The photo caches are dropped whenever the name was not set. The unread count is refreshed
	 * whenever both checks pass. Afterwards the login buttons are shown per loginButtonType.
	 */
	private void showUserName(String userName, boolean callOptionally) {
		try {
			boolean setDefault = true;
			String rememberMe;

			Object aluInstance;
			try {
				aluInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			boolean userInfoAvailable;
			try {
				Object[] args = {this};
				userInfoAvailable = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class)
						.invoke(aluInstance, args);
			} catch (Throwable e) {
				throw e.getCause();
			}
			// The second check runs only when the first passed, and its result replaces
			// userInfoAvailable.
			if (userInfoAvailable) {
				Object aluInstance2;
				try {
					aluInstance2 = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					Object[] args = {this};
					userInfoAvailable = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ce", Context.class)
							.invoke(aluInstance2, args);
				} catch (Throwable e) {
					throw e.getCause();
				}
			}

			if (userInfoAvailable) {
				rememberMe = PreferenceStore2.getString3(this, "REMEMBER_ME_KEY");
				// An empty preference is turned into N, which the next check treats the same as an
				// explicit N.
				if (TextUtils.isEmpty(rememberMe)) {
					rememberMe = "N";
				}

				if (!TextUtils.isEmpty(rememberMe) && !"N".equals(rememberMe)) {
					if(!TextUtils.isEmpty(userName)) {
						this.nameSurnameText.setText(userName);
						loadProfilePhoto();
						setDefault = false;
					}else{
						this.profilePhoto.setImageResource(R.drawable.no_image_bg);
						this.profilePhoto.setVisibility(View.VISIBLE);
					}
				}else{
					this.nameSurnameText.setText("");
					this.profilePhoto.setImageBitmap(null);
					this.profilePhoto.setVisibility(View.INVISIBLE);
				}
				// Runs in every branch where both checks passed, whether or not the name was
				// shown.
				fetchNotificationCount(callOptionally);

			} else {
				this.nameSurnameText.setText("");
				this.profilePhoto.setImageBitmap(null);
				this.profilePhoto.setVisibility(View.INVISIBLE);
			}

			// setDefault stays true unless a name was actually displayed, so both cached photos
			// are dropped and the next display fetches again.
			if (setDefault) {
				BitmapCache.removeBitmapFromMemCache("CORPORATE_PROFILE_PHOTO_CACHE");
				BitmapCache.removeBitmapFromMemCache("PERSONAL_PROFILE_PHOTO_CACHE");
			}

			// loginButtonSpace is null-checked because it may be absent from the layout. The space
			// shows only when both buttons do.
			if (loginButtonType == LoginButtonDisplayType.PERSONAL_AND_CORPORATE) {
				if (loginButtonSpace != null) {
					loginButtonSpace.setVisibility(View.VISIBLE);
				}
				this.personalLoginButton.setVisibility(View.VISIBLE);
				this.corporateLoginButton.setVisibility(View.VISIBLE);
			} else if (loginButtonType == LoginButtonDisplayType.PERSONAL) {
				if (loginButtonSpace != null) {
					loginButtonSpace.setVisibility(View.GONE);
				}
				this.personalLoginButton.setVisibility(View.VISIBLE);
				this.corporateLoginButton.setVisibility(View.GONE);
			} else if (loginButtonType == LoginButtonDisplayType.CORPORATE) {
				if (loginButtonSpace != null) {
					loginButtonSpace.setVisibility(View.GONE);
				}
				this.personalLoginButton.setVisibility(View.GONE);
				this.corporateLoginButton.setVisibility(View.VISIBLE);
			}

			// Called again because applyLocalizedTexts sets the login button texts from
			// loginButtonType, which may have just changed.
			applyLocalizedTexts();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}


	/**
	 * Sets every text on the page from resources; both language-change paths call it after
	 * LanguageManager.setLanguage. Only the login button that loginButtonType shows gets a
	 * single-mode text, so the hidden one keeps its earlier text. The logo follows languagePref:
	 * empty or tr selects graphic_login_ube_icon, and anything else selects the _eng variant.
	 */
	final void applyLocalizedTexts() {
		if (loginButtonType == LoginButtonDisplayType.PERSONAL_AND_CORPORATE) {
			this.personalLoginButton.setText(R.string.personal_good_morning_messages1);
			this.corporateLoginButton.setText(R.string.com_good_morning_messages1);
		} else if (loginButtonType == LoginButtonDisplayType.PERSONAL) {
			this.personalLoginButton.setText(R.string.general_logIn);
		} else if (loginButtonType == LoginButtonDisplayType.CORPORATE) {
			this.corporateLoginButton.setText(R.string.general_logIn);
		}
		this.registerButton.setText(getResources().getString(R.string.public_page_atm_finder));
		this.greetingText.setText(getResources().getString(R.string.public_page_greeting));
		this.changeLanguageButton.setText(getResources().getString(R.string.public_page_languageButton));
		// Tablets label the notification button, and phones leave its text empty.
		if(GBApplication.isTablet()){this.notificationButton.setText(getResources().getString(R.string.pushNotificationSettings_CustomerContacts));}else{this.notificationButton.setText("");}
		this.toolsButton.setText(getResources().getString(R.string.public_page_toolsButton));
		this.marketButton.setText(getResources().getString(R.string.public_page_marketButton));
		if (!GBApplication.isTablet()) {
			this.publicQrButton.setText(getResources().getString(R.string.public_page_publicQrMenuTitle));
		}
		this.mapButton.setText(getResources().getString(R.string.public_page_atmMap));
		String currentLanguage = PreferenceStore2.getString3(PublicPageActivity.this,
				"languagePref");

		if ((TextUtils.isEmpty(currentLanguage) ? "tr" : currentLanguage).equalsIgnoreCase("tr")) {
			loginLogoImage.setImageResource(R.drawable.graphic_login_ube_icon);
		} else {
			loginLogoImage.setImageResource(R.drawable.graphic_login_ube_icon_eng);
		}
	}
	
	
	
	/**
	 * Requests the unread count through launchGson with fromPublic Y and the given callOptionally.
	 * On success it updates the badge and clears the push-arrived flag, which makes the next
	 * onPageResume reload pass callOptionally true. No error callback is passed.
	 */
	private void fetchNotificationCount(boolean callOptionally) {
		NotificationOperationsMobileInput input = new NotificationOperationsMobileInput();
		input.callOptionally = callOptionally;
		input.fromPublic = "Y";
		new ServiceLauncher(new WeakReference<BaseActivity>(this)).launchGson(input,
				new NotificationCountBinding(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(final BaseOutputBean output) {
						NotificationCountOutput countOutput = (NotificationCountOutput)output;
						showUnreadCount(countOutput.unreadNtfCount);
						PushNotifications.setPushNotificationCome(PublicPageActivity.this, false);
					}
				}, null);
	}

	/**
	 * A positive count shows as text. Zero or a negative count hides the badge, except -100, which
	 * leaves it unchanged. For example, 3 shows 3, 0 hides it and -100 changes nothing. Nothing
	 * happens if the view is not bound.
	 */
	private void showUnreadCount(int unreadCount) {
		if (notificationCountText != null) {
			if (unreadCount > 0) {
				notificationCountText.setText(String.valueOf(unreadCount));
				notificationCountText.setVisibility(View.VISIBLE);
			} else if (unreadCount != -100) {
				notificationCountText.setVisibility(View.GONE);
			}
		}
	}

	
	/**
	 * Undoes page-wide state. It deactivates the token login timer and resets popupsDone, so
	 * onNewIntent and onPageResume on a later instance wait for its own popups. It also
	 * unregisters the receiver, drops the listener and unbinds the views under loginLayout. Any
	 * throwable from System.gc is ignored.
	 */
	@Override
	protected final void onPageDestroy()
	{
		TokenLoginTimer.getInstance().active = false;
		AppInitState.getInstance().popupsDone = false;
		LocalBroadcastManager.getInstance(PublicPageActivity.this).unregisterReceiver(pushReceiver);

		if (this.buttonClickListener != null) {
			this.buttonClickListener = null;
		}

		ViewUnbinder.unbindById(this, R.id.loginLayout);

		try {
			System.gc();
		} catch (Throwable t) {
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so the original throwable is thrown
		// as it is. The RuntimeException return type only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
