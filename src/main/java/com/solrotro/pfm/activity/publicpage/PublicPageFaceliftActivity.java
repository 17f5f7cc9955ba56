/*
 * Hosts a PublicPageFaceliftLoginFragment and routes activity events to it. isPlayable builds the
 * content view, copies three search flags from shared preferences into GBApplication, hands any
 * earlier login fragments to a transaction, adds a new one and registers the language-change
 * receiver. Back presses, new intents, activity results and push broadcasts are forwarded to that
 * fragment, which every handler checks for null first. MediaSessionCompat$Token switches language
 * and relaunches the activity; the static restartPending and the per-instance launchedHash carry
 * that relaunch across finish(), the new fragment's first resume and onDestroy.
 */
package com.solrotro.pfm.activity.publicpage;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.fragment.publicpage.PublicPage;
import com.solrotro.pfm.fragment.publicpage.PublicPageFaceliftLoginFragment;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.notification.CustDeviceMobileInput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.APMRecordRoomDao;
import o.LanguageUpdater;
import o.AppSessionHolder;
import o.AppCompatSpinner;
import o.AutoCaptureClient;
import o.EventNameStartsWithRule;
import o.IdGenerator;
import o.NoOpRetentionPolicy;
import o.RetentionPolicy;
import o.checkContext;
import o.generateLayoutParams;
import o.getBaseline;
import o.getBundle;
import o.getPackageManager;
import o.modified;
import o.performSaveInstanceState;
import o.performStop;
import o.pstnCallDisconnected;
import o.removeOldEventCounts;
import o.setAdImpressionsCount;
import o.setAlignmentMode;
import o.setErrorType;
import o.setExitTransition;
import o.setLastBaselineToBottomHeight;
import o.setShowDividers;

/**
 * Several overridden hooks only return fixed booleans or do nothing; the behaviour lives in the
 * lifecycle overrides, the two receivers and the relaunch path.
 */
public class PublicPageFaceliftActivity extends BaseAppStepActivity implements AutoCaptureClient
{

	/**
	 * Stays null until isPlayable creates it, so each receiver and callback below tests it before
	 * use.
	 */
	public PublicPageFaceliftLoginFragment loginFragment;
	/**
	 * True when RemoteActionCompatParcelizer received no saved bundle; passed to the fragment
	 * factory in isPlayable.
	 */
	private boolean isFreshStart;
	/**
	 * Static so that it survives the finish and relaunch in MediaSessionCompat$Token. It is set
	 * true there, cleared when the new fragment first reaches ON_RESUME, and returned by
	 * fromToken.
	 */
	private static boolean restartPending = false;
	/**
	 * Set to this instance's hashCode just before a relaunch, so onDestroy can tell the
	 * relaunching instance apart from an ordinary teardown.
	 */
	private Integer launchedHash;

	/**
	 * Registered for "LANGUAGE_CHANGE_BROADCAST" at the end of isPlayable and unregistered in
	 * onDestroy; it passes null lists to APMRecordRoomDao and null for the DTY_PREF_KEY_TIMESTAMP
	 * key.
	 */
	private final BroadcastReceiver resetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The shared instance is created on first use
			if (APMRecordRoomDao.read == null) {
				APMRecordRoomDao.read = new APMRecordRoomDao();
			}
			APMRecordRoomDao.write(context, (ArrayList) null);
			// The guard is repeated before each use, so read is non-null for the instance call
			// below whatever the preceding calls leave behind.
			if (APMRecordRoomDao.read == null) {
				APMRecordRoomDao.read = new APMRecordRoomDao();
			}
			checkContext.MediaBrowserCompat$CustomActionResultReceiver(context, "DTY_PREF_KEY_TIMESTAMP", null);
			if (APMRecordRoomDao.read == null) {
				APMRecordRoomDao.read = new APMRecordRoomDao();
			}
			APMRecordRoomDao.read.write(context, (List) null);
		}
	};

	/**
	 * Registered in fromBundle and unregistered in setSessionToken2Bundle and in onDestroy; a
	 * broadcast that arrives before the fragment exists is dropped.
	 */
	private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (PublicPageFaceliftActivity.this.loginFragment != null) {
				PublicPageFaceliftActivity.this.loginFragment.onReceiveResult(true);
			}
		}
	};


	@Override
	public void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		// A true CLOSE_APPLICATION extra closes the whole task; finishAndRemoveTask needs API 21,
		// so older devices fall back to finishAffinity.
		if ((intent != null && intent.getExtras() != null) && intent.getExtras().getBoolean("CLOSE_APPLICATION")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				finishAndRemoveTask();
			} else {
				finishAffinity();
			}
		} else {
			getMediaUri = ActivityStatus.STARTED;
			// Stores the new intent so later getIntent calls, including the relaunch in
			// MediaSessionCompat$Token, see it.
			setIntent(intent);
			if (loginFragment != null) {
				String url = PublicPageFaceliftLoginFragment.read(intent);
				NoOpRetentionPolicy.write().read(url);
				// The rest runs only while this shared flag is true; onDestroy clears it and
				// startActivityForResult checks the same flag.
				if (setErrorType.MediaBrowserCompat$CustomActionResultReceiver().read) {
					if (loginFragment.toString != null && !loginFragment.getFlags.fromToken()) {
						// Scrolls smoothly only when the host is at least STARTED; otherwise the
						// pager jumps straight to MAIN.
						boolean smoothScroll = loginFragment.getActivity() != null && loginFragment.getActivity().getLifecycle().RemoteActionCompatParcelizer().isAtLeast(Lifecycle.State.STARTED);
						loginFragment.toString.setCurrentItem(PublicPage.MAIN.index, smoothScroll);
					}
					if (PublicPageFaceliftLoginFragment.write(intent)) {
						FragmentActivity activity = loginFragment.getActivity();
						final BaseActivity baseActivity = (activity != null) ? (BaseActivity) activity : null;
						if (baseActivity != null) {
							// The intent type must be the name of a LogoutType constant, since
							// valueOf throws for any other string.
							final LogoutType type = LogoutType.valueOf(intent.getType());
							if (!LogoutType.SWITCH.equals(type)) {
								performStop.read();
							}
							// Cleared after it is read, so later reads of this stored intent see a
							// null type.
							intent.setType(null);
							// An absent NAVIGATION_TYPE extra reads as the -1 default, and only
							// then is a SWITCH login started.
							if (intent.getExtras() == null || intent.getIntExtra("NAVIGATION_TYPE", -1) == -1) {
								if (LogoutType.SWITCH.equals(type)) {
									final String encItemVal = intent.getStringExtra("EXTRA_SWITCH_ENCRYPTED_ITEM_VALUE");
									// Removed before use so the encrypted value is not left on the
									// intent kept by setIntent.
									intent.removeExtra("EXTRA_SWITCH_ENCRYPTED_ITEM_VALUE");
									if (!TextUtils.isEmpty(encItemVal)) {
										LoginLauncher.IconCompatParcelizer().MediaBrowserCompat$CustomActionResultReceiver(baseActivity, encItemVal);
									}
								}
							}
						}
					} else if (PublicPageFaceliftLoginFragment.IconCompatParcelizer(intent)) {
						loginFragment.RemoteActionCompatParcelizer(intent);
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		getMediaUri = ActivityStatus.STARTED;
		super.onActivityResult(requestCode, resultCode, data);
		if (loginFragment != null) {
			// Request 2012 counts only on RESULT_OK: an extra of 2 sets getMediaId to 2, while 5
			// or a missing extra maps to 0 and leaves getMediaId unchanged. data is read without a
			// null check.
			if (requestCode == 2012 && resultCode == RESULT_OK) {
				final int onboardingResult =
						((data.getIntExtra("ONBOARDING_RESULT", 0) == 1) ? 1 :
								(data.getIntExtra("ONBOARDING_RESULT", 0) == 2) ? 2 :
										0);
				if (onboardingResult != 0) {
					this.loginFragment.getMediaId = onboardingResult;
				}
			} else if (requestCode == 2013) {
				// Request 2013 sets the flag whatever the result code.
				loginFragment.MediaBrowserCompat$ItemReceiver = true;
			}
		}
	}

	@Override
	public void onDestroy() {

		// Both receivers are unregistered through the same setShowDividers helper that registered
		// them.
		setShowDividers.IconCompatParcelizer(this).read(resetReceiver);
		setShowDividers.IconCompatParcelizer(this).read(pushReceiver);
		// For the instance that started a relaunch, launchedHash equals hashCode(), so the shared
		// flags survive for its replacement. Any other teardown, including a null launchedHash,
		// clears both flags.
		if (launchedHash == null || launchedHash != hashCode()) {
			AppSessionHolder.IconCompatParcelizer().read = false;
			setErrorType.MediaBrowserCompat$CustomActionResultReceiver().read = false;
			launchedHash = null;
		}
		setAdImpressionsCount.IconCompatParcelizer(this);
		super.onDestroy();
	}


	@Override
	public void t_() {

		if (loginFragment != null) {
			if (GBApplication.onReceiveResult()) {
				GBLogger.IconCompatParcelizer("PublicFacelift", "services stopped", GBLogger.Level.DEBUG);
			}
			// Forwards the stop to the fragment's getFlags client, if it has one; the log line is
			// written only when GBApplication.onReceiveResult() is true.
			AutoCaptureClient client = loginFragment.getFlags;
			if (client != null) {
				client.setSessionToken2Bundle();
			}
		}
	}

	@Override
	public void u_() {
		performStop.RemoteActionCompatParcelizer();
		pstnCallDisconnected.IconCompatParcelizer(false);
		setExitTransition.read(TransactionCompleteActivity.firstTimeVisible, true);
	}

	@Override
	public final void read(final Bundle modifiedConfig) {
		super.read(modifiedConfig);

		// Applied after the base handling so the layout is stable and drawn full-screen behind the
		// system bars.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	@Override
	public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options) {
		// Intents aimed at either listed package, or at the developer-settings action, bypass the
		// gate. Because && binds tighter than ||, the package test needs a non-null package, and
		// the action test stands on its own.
		if (intent.getPackage() != null
				&& (intent.getPackage().equals("com.android.vending")
				|| intent.getPackage().equals("com.huawei.appmarket")) ||
				(intent.getAction() != null && intent.getAction().equals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))) {
			super.startActivityForResult(intent, requestCode, options);
		} else {
			// When modified.read() is true, ad_ runs now and the launch waits for the callback.
			// The callback calls v_ first and checks the initialization flag only when it fires.
			if (modified.read()) {
				ad_();
				// The launch is handed over and runs from the callback
				modified.RemoteActionCompatParcelizer(() -> {
					v_();
					if (setErrorType.MediaBrowserCompat$CustomActionResultReceiver().read) {
						super.startActivityForResult(intent, requestCode, options);
					} else {
						Log.e("PublicPageFaceliftActivity", "Starting another activity is prohibited unless it is from another package or app is initialized.");
					}
					return null;
				});
			} else if (setErrorType.MediaBrowserCompat$CustomActionResultReceiver().read) {
				super.startActivityForResult(intent, requestCode, options);
			} else {
				// A blocked launch is only logged, so the caller never receives a result.
				Log.e("PublicPageFaceliftActivity", "Starting another activity is prohibited unless it is from another package or app is initialized.");
			}
		}
	}


	@Override
	public void onBackPressed() {
		// Handlers are tried in order and the first one that applies consumes the press: birthday
		// video, expanded bottom sheet, the fragment's own read(true), and finally a pager that is
		// away from MAIN.
		View birthdayVideoContainer = AppConnectInternal.findViewById(AppConnectInternal.findViewById(getWindow().getDecorView(), android.R.id.content), R.id.birthday_video_container);
		// A present container consumes the press even if no player is stored in
		// getPackageManager.write.
		boolean consumed = (birthdayVideoContainer != null);
		if (consumed) {
			getPackageManager videoPlayer = getPackageManager.write;
			if (videoPlayer != null) {
				videoPlayer.RemoteActionCompatParcelizer.onPause();
				videoPlayer.IconCompatParcelizer.removeView(videoPlayer.MediaBrowserCompat$CustomActionResultReceiver);
				// The static player is cleared after its view is removed, so a second press falls
				// through to the other handlers.
				getPackageManager.write = null;
			}
		} else if (loginFragment != null) {
			// Any sheet state other than STATE_COLLAPSED counts as open and is collapsed first.
			consumed = loginFragment.IconCompatParcelizer != null && loginFragment.IconCompatParcelizer.getState() != BottomSheetBehavior.STATE_COLLAPSED;
			if (consumed) {
				loginFragment.IconCompatParcelizer.setState(BottomSheetBehavior.STATE_COLLAPSED);
			} else {
				consumed = loginFragment.read(true);
				if (!consumed) {
					consumed = loginFragment.toString != null && loginFragment.toString.getCurrentItem() != PublicPage.MAIN.index;
					if (consumed) {
						loginFragment.toString.setCurrentItem(PublicPage.MAIN.index, true);
					}
				}
			}
		}

		// Only an unconsumed press reaches the default back handling.
		if (!consumed) {
			super.onBackPressed();
			getString(R.string.page_name_public_back);
		}
	}

	@Override
	public final void RemoteActionCompatParcelizer(final Bundle globalWidget) {
		super.RemoteActionCompatParcelizer(globalWidget);
		// A null bundle means a fresh start and not a restore; isPlayable passes this on to the
		// fragment.
		isFreshStart = globalWidget == null;
		modified.read(this);
	}

	@Override
	public final void MediaBrowserCompat$CustomActionResultReceiver(final Bundle pullLastActiveFlag) {
		// Only clears the inherited getString flag; the bundle is ignored.
		getString = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
	{
		// Disk and network access on this thread is only logged. A leaked SQLite or closeable
		// object is logged and then ends the process through penaltyDeath.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads()
				.detectDiskWrites()
				.detectNetwork()   // or .detectAll() for all detectable problems
				.penaltyLog()
				.build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects()
				.detectLeakedClosableObjects()
				.penaltyLog()
				.penaltyDeath()
				.build());
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	public void fromBundle() {
		// Paired with setSessionToken2Bundle, which removes the same receiver.
		setShowDividers.IconCompatParcelizer(PublicPageFaceliftActivity.this)
				.read(pushReceiver, new IntentFilter("push-notification-receive"));
	}


	@Override
	public boolean fromCustomAction() {

		return false;
	}

	@Override
	public void setSessionToken2Bundle() {
		setShowDividers.IconCompatParcelizer(PublicPageFaceliftActivity.this)
				.read(pushReceiver);
	}

	@Override
	public boolean fromToken() {

		// Reports whether a language relaunch is still waiting for the new fragment's first
		// resume.
		return restartPending;
	}

	@SuppressLint("HardwareIds")
	@Override
	public void MediaSessionCompat$Token() {
		try {
			// Reads from the preferences file named by checkContext.read, or from the fixed file
			// name when that is null.
			String savedLanguage = (checkContext.read == null ? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
					: getSharedPreferences(checkContext.read, MODE_PRIVATE)).getString("languagePref", null);
			String currentLanguage = TextUtils.isEmpty(savedLanguage) ? "tr" : savedLanguage;
			String newLanguage = "";
			// The language toggles between two values: a missing or empty preference counts as
			// "tr" and becomes "en". Any other saved value, for example "EN" or "de", becomes
			// "tr".
			if (currentLanguage.equalsIgnoreCase("tr"))
				newLanguage = "en";
			else
				newLanguage = "tr";
			final String localizationLang = newLanguage;
			// Reflective calls rethrow the cause of a failed invocation
			Object checker;
			// Each reflective call rethrows the cause of a failed invocation, or the throwable
			// itself when it has no cause.
			try {
				checker = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(183, 16, (char) 0))
						.getMethod("read").invoke(null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			boolean shouldSendCustDevMobElementLocal;
			try {
				shouldSendCustDevMobElementLocal = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(183, 16, (char) 0))
						.getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(checker, this);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Only when the reflective check returns true is the device record sent, with the new
			// dialect, tokenization info, both tokens and ANDROID_ID, through a weak reference to
			// this activity.
			if (shouldSendCustDevMobElementLocal)
			{

				CustDeviceMobileInput testInput = new CustDeviceMobileInput();
				testInput.dialectCode = localizationLang;
				TokenizationInfoInput tokenizationInfo;
				try {
					tokenizationInfo = (TokenizationInfoInput) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(0, 51, (char) 0))
							.getMethod("read", Context.class).invoke(null, this);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				testInput.tokenizationInfo = tokenizationInfo;
				testInput.deviceTokenAnd = EventNameStartsWithRule.write(this);
				testInput.deviceToken = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				new setAlignmentMode(new WeakReference<>(PublicPageFaceliftActivity.this)).
						MediaBrowserCompat$CustomActionResultReceiver(testInput, new IdGenerator(), null, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
			LanguageUpdater.updateResources(this, localizationLang);
			// Both markers are set before finish(): restartPending tells the relaunched copy that
			// a restart is under way, and launchedHash stops this instance's onDestroy from
			// clearing the shared flags.
			restartPending = true;
			launchedHash = hashCode();
			finish();
			// Starts a new copy from the current intent; overridePendingTransition(0, 0) removes
			// the animation, so the swap is not visible.
			startActivity(getIntent());
			overridePendingTransition(0, 0);
		} catch (Throwable throwable) {
			// Any throwable, checked or not, leaves the method unwrapped.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public boolean isBrowsable() {

		return true;
	}

	@Override
	public void T_() {

	}

	@Override
	public boolean getName() {

		return false;
	}

	@Override
	public boolean Q_() {

		return false;
	}

	@Override
	public boolean s_() {

		return true;
	}

	@Override
	public boolean getPosition() {

		return true;
	}

	@Override
	public View isPlayable() {

		LanguageUpdater.IconCompatParcelizer(this, performSaveInstanceState.write);
		removeOldEventCounts.IconCompatParcelizer(this);
		int defaultNightMode = getBundle.IconCompatParcelizer();
		// The night mode is reset only when it equals the default from getBundle or equals -100.
		if (pstnCallDisconnected.getNightMode() == defaultNightMode || pstnCallDisconnected.getNightMode() == -100) {
			pstnCallDisconnected.IconCompatParcelizer(false);
		}
		performStop.RemoteActionCompatParcelizer();

		final String pageName = getResources().getString(R.string.page_name_public_page);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.public_page_activity_layout, null);

		// All three search flags default to false when the key is absent.
		boolean publicSearchSupported = (checkContext.read == null ? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
				: getSharedPreferences(checkContext.read, MODE_PRIVATE)).getBoolean("PUBLIC_SEARCH_ENABLE_KEY", false);
		boolean personalSearchSupported = (checkContext.read == null ? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
				: getSharedPreferences(checkContext.read, MODE_PRIVATE)).getBoolean("SECURE_PERSONAL_SEARCH_ENABLE_KEY", false);
		boolean corporateSearchSupported = (checkContext.read == null ? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
				: getSharedPreferences(checkContext.read, MODE_PRIVATE)).getBoolean("SECURE_CORP_SEARCH_ENABLE_KEY", false);
		GBApplication.MediaBrowserCompat$CustomActionResultReceiver(publicSearchSupported, personalSearchSupported, corporateSearchSupported);
		Intent intent = getIntent();
		Bundle extras = (intent != null) ? intent.getExtras() : null;
		try {
			// Each earlier PublicPageFaceliftLoginFragment from describeContents() is passed to
			// one transaction, finished before the new fragment is made. A failure here is only
			// logged, so page creation goes on.
			setLastBaselineToBottomHeight fragmentTransaction = new AppCompatSpinner(describeContents());
			for (Fragment fragment : describeContents().MediaBrowserCompat$MediaItem.MediaBrowserCompat$CustomActionResultReceiver()) {
				if (fragment instanceof PublicPageFaceliftLoginFragment) {
					fragmentTransaction.MediaBrowserCompat$CustomActionResultReceiver(fragment);
				}
			}
			fragmentTransaction.IconCompatParcelizer();
		} catch (Exception e) {
			String msg = e.getMessage();
			if (GBApplication.onReceiveResult()) {
				GBLogger.IconCompatParcelizer("PublicPageFaceliftActivity", TextUtils.isEmpty(msg) ? "" : msg, GBLogger.Level.ERR);
			}
		}
		loginFragment = PublicPageFaceliftLoginFragment.write(extras, isFreshStart);

		// The observer removes itself on the first ON_RESUME and clears restartPending, so only
		// the first resume after a relaunch counts.
		this.loginFragment.getLifecycle().MediaBrowserCompat$CustomActionResultReceiver(new getBaseline() {
			@Override
			public void read(generateLayoutParams source, Lifecycle.Event event) {
				if (event == Lifecycle.Event.ON_RESUME) {
					PublicPageFaceliftActivity.this.loginFragment.getLifecycle().IconCompatParcelizer(this);
					restartPending = false;
				}
			}
		});

		// The new fragment goes into mainFrameLayout, while the inflated view, which has no
		// parent, is returned to the caller.
		new AppCompatSpinner(describeContents())
				.write(R.id.mainFrameLayout, loginFragment)
				.RemoteActionCompatParcelizer();
		// Registered last, after the fragment exists; onDestroy unregisters it.
		setShowDividers.IconCompatParcelizer(PublicPageFaceliftActivity.this).read(resetReceiver, new IntentFilter("LANGUAGE_CHANGE_BROADCAST"));
		return view;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable propagates as it is and no
		// RuntimeException is ever returned.
		throw (T) thrown;
	}

}
