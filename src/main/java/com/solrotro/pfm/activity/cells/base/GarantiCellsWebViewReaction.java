/*
 * Links a web page to native code over two channels. Binding registers an action for
 * "update-user-data-channel" and a reaction that passes every Bundle on
 * "web-to-native-communication" to handleMessage. handleMessage dispatches on the messageToNative
 * string. It can collect device data into the shared FalconDeviceRegistry parameters and send it
 * back through the web controller. It can request a customer token, whose output is published on
 * the update channel. It can also forward back and navigation-bar requests to the hosting
 * activity. Subclasses must override componentId and may override the extras, navigation-URL, back
 * and failure hooks.
 */
package com.solrotro.pfm.activity.cells.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.rensatec.cellscore.web.activity.WebViewReaction;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.AndroidSystemUtils;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.bean.CellsWebViewInitializationParameters;
import com.solrotro.pfm.application.PfmApplication;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import com.rensatec.cellscore.channel.model.Channel;
import com.solrotro.android.utils.GBLogger;

import java.lang.ref.Reference;

import app.core.ActivityTracker;
import app.core.DateFormats;
import app.core.DeviceDataCollection;
import app.core.LocaleSettings;
import app.core.PreferenceStore2;
import app.core.SessionStore;
import o.FalconDeviceRegistry;
import o.PageEvent;
import o.TokenRequester;
import o.WebControllerComponent;
import shared.ActionRelation;
import shared.ComponentRegistry;
import shared.ReactionRelation;

public abstract class GarantiCellsWebViewReaction extends WebViewReaction {

	protected final Channel<Bundle> updateDataChannel = new Channel<>("update-user-data-channel");
	protected final Channel<Bundle> nativeChannel = new Channel<>("web-to-native-communication");

	@Override
	protected void bindChannels() {
		super.bindChannels();

		// componentId is needed here, and the default throws, so binding fails unless a subclass
		// overrides it.
		this.sendMessage(this.updateDataChannel, this.componentId());

		this.hub.addChannel(this.nativeChannel);
		// Data arriving on the native channel is cast to Bundle. Any other payload type throws.
		this.addReaction(new ReactionRelation(this.nativeChannel, this.componentId(), (component, data) -> handleMessage((Bundle) data)));
	}

	public final void handleMessage(final Bundle bundle) {
		if (bundle != null) {
			// A missing key defaults to an empty string, which matches no branch, so only the
			// navigation URL check below can act on that bundle.
			String messageToNative = bundle.getString("messageToNative", "");
			if (messageToNative.equals("get-falcon-info")) {
				try {
					GBApplication application = GBApplication.getInstance();
					Bundle currentBundle = new Bundle();

					// Each value is set on the shared parameters and then read back into the
					// bundle, so the registry and the bundle sent to the page hold the same
					// values.
					FalconDeviceRegistry.Companion.getParameters().setOsInfo(DeviceDataCollection.getOsVersion());
					currentBundle.putString("osInfo", FalconDeviceRegistry.Companion.getParameters().getOsInfo());

					FalconDeviceRegistry.Companion.getParameters().setClientDate(DateFormats.dotDateFormat.format(FalconDeviceRegistry.Companion.getCalendar().getTime()));
					currentBundle.putString("clientDate", FalconDeviceRegistry.Companion.getParameters().getClientDate());

					FalconDeviceRegistry.Companion.getParameters().setClientTime(DateFormats.dotTimeFormat.format(FalconDeviceRegistry.Companion.getCalendar().getTime()));
					currentBundle.putString("clientTime", FalconDeviceRegistry.Companion.getParameters().getClientTime());

					// The manufacturer and model are joined with a semicolon, for example a
					// manufacturer "Acme" and model "X1" give "Acme;X1".
					FalconDeviceRegistry.Companion.getParameters().setDeviceModel(Build.MANUFACTURER + ';' + Build.MODEL);
					currentBundle.putString("deviceModel", FalconDeviceRegistry.Companion.getParameters().getDeviceModel());

					Context context = application;
					// falls back to the default preferences file when no name is configured
					String preferencesName = PreferenceStore2.customPreferenceName;
					String lang = (preferencesName == null
							? context.getSharedPreferences("com.solrotro.preferences", 0)
							: context.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
					// A missing or empty stored preference gives "tr".
					FalconDeviceRegistry.Companion.getParameters().setDeviceLanguage(TextUtils.isEmpty(lang) ? "tr" : lang);
					currentBundle.putString("deviceLanguage", FalconDeviceRegistry.Companion.getParameters().getDeviceLanguage());

					String id = AndroidSystemUtils.getAndroidId(context);
					FalconDeviceRegistry.Companion.getParameters().setDeviceId(id);
					currentBundle.putString("deviceId", FalconDeviceRegistry.Companion.getParameters().getDeviceId());

					AndroidSystemUtils.SettingCheckStatus installVerifyState = AndroidSystemUtils.getPackageVerifierStatus(context);
					// The flag is set true only when the verifier status is CHECKED. Otherwise the
					// getter changes nothing, so the value already held in the shared parameters
					// is kept.
					if (installVerifyState == AndroidSystemUtils.SettingCheckStatus.CHECKED) {
						FalconDeviceRegistry.Companion.getParameters().setGoogleVerified(true);
					} else {
						FalconDeviceRegistry.Companion.getParameters().getGoogleVerified();
					}
					currentBundle.putBoolean("googleVerified", FalconDeviceRegistry.Companion.getParameters().getGoogleVerified());

					FalconDeviceRegistry.Companion.getParameters().setAllowedInstallAppFromUnknownResources(AndroidSystemUtils.isNonMarketInstallAllowed(context));
					currentBundle.putBoolean("isUnknownSourcesChecked", FalconDeviceRegistry.Companion.getParameters().getAllowedInstallAppFromUnknownResources());

					// This is true only when the application reports DeviceRootStatus.ROOTED.
					FalconDeviceRegistry.Companion.getParameters().setJailbroken(GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED);
					currentBundle.putBoolean("jailbroken", FalconDeviceRegistry.Companion.getParameters().getJailbroken());

					WebControllerComponent webController = (WebControllerComponent) ComponentRegistry.findGlobal("component-id-cells-web-controller");
					// The bundle goes to the page as "update-falcon-info". If any collection step
					// throws, the error is logged and nothing is sent.
					webController.send("update-falcon-info", currentBundle);
				} catch (Exception e) {
					GBLogger.error("GarantiCellsWebViewReaction", String.valueOf(e));
				}
			} else if (messageToNative.equals("get-update-user-data-channel")) {
				try {
					BaseActivity activity = this.getBaseActivity();
					if (activity != null) {
						// The token result arrives in onTokenObtained. If there is no base
						// activity, nothing is requested and the failure hook is not called. Only
						// a thrown exception calls onUpdateUserDataFailed.
						TokenRequester.requestToken(activity, this::onTokenObtained);
					}
				} catch (Exception e) {
					GBLogger.error("GarantiCellsWebViewReaction", String.valueOf(e));
					this.onUpdateUserDataFailed();
				}
			} else if (messageToNative.equals("back-button-clicked")) {
				this.onBackButtonClicked();
			} else if (messageToNative.equals("show-navigation-bar")) {
				// Show and hide requests are ignored when the host is not a
				// GarantiCellsWebViewActivity.
				if (this.activity instanceof GarantiCellsWebViewActivity) {
					GarantiCellsWebViewActivity cellsWebViewActivity = (GarantiCellsWebViewActivity) this.activity;
					cellsWebViewActivity.showNavigationBar();
				}

			} else if (messageToNative.equals("hide-navigation-bar")) {
				if (this.activity instanceof GarantiCellsWebViewActivity) {
					GarantiCellsWebViewActivity cellsWebViewActivity = (GarantiCellsWebViewActivity) this.activity;
					cellsWebViewActivity.hideNavigationBar();
				}

			}

			// This check runs after whichever messageToNative branch ran, so one bundle can both
			// trigger an action and request navigation.
			if (this.isNavigationUrlEnabled()) {
				String messageToNativeNavigationUrl = bundle.getString("messageToNativeNavigationUrl");
				if (messageToNativeNavigationUrl != null && !messageToNativeNavigationUrl.isEmpty()) {
					NavigationUtils.navigate(messageToNativeNavigationUrl, this.getBaseActivity(), LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
				}
			}
		}
	}

	/**
	 * Builds the bundle for the update channel from the token output, the app version code and the
	 * current language. Extras are added last with putAll, so an extra named "version" replaces
	 * the version code.
	 */
	private void onTokenObtained(final ArkSecurityCustomerTokenOutput out) {
		String version = String.valueOf(PfmApplication.getAppVersionCode());
		String dialect = LocaleSettings.language;

		Bundle input = new Bundle();
		input.putString("customerToken", out.getCustomerToken());
		input.putString("clientId", out.getClientId());
		input.putString("expirationAt", out.getExpireTime());
		input.putString("platform", out.getPlatform());
		input.putString("version", version);
		input.putString("dialect", dialect);

		Bundle extras = this.getExtras();
		if (extras != null) {
			input.putAll(extras);
		}

		sendMessage(updateDataChannel, componentId(), input);
	}

	protected String componentId() {
		// Every subclass must override this, because bindChannels and the messages depend on it.
		throw new UnsupportedOperationException("Provide a component ID for reaction");
	}

	protected void onBackButtonClicked() {
		// By default this defers to the host's onBackPressed. For a GarantiCellsWebViewActivity
		// that dispatches on-back and then finishes or clicks the web back icon.
		this.activity.onBackPressed();
	}

	protected void onUpdateUserDataFailed() {

	}

	protected Bundle getExtras() {
		return null;
	}

	protected boolean isNavigationUrlEnabled() {
		return false;
	}

	public final BaseActivity getBaseActivity() {
		BaseActivity activity = null;

		// The host itself is used when it is a BaseActivity. Otherwise the web view activity's
		// stored base activity is used, and failing that the tracked top activity, which must then
		// be a BaseActivity for the cast to succeed. Any other host gives null.
		if (this.activity instanceof BaseActivity) {
			activity = (BaseActivity) this.activity;
		} else if (this.activity instanceof GarantiCellsWebViewActivity) {
			GarantiCellsWebViewActivity cellsWebViewActivity = (GarantiCellsWebViewActivity) this.activity;
			activity = cellsWebViewActivity.baseActivity;
			if (activity == null) {
				Reference topActivity = ActivityTracker.INSTANCE.getState().activityRef;
				if (topActivity != null){
					activity = (BaseActivity) topActivity.get();
				}
			}
		}
		return activity;
	}

	public final CellsWebViewInitializationParameters getInitParams() {
		// The host's own parameters are preferred, then the copy in SessionStore. The method
		// returns null when neither is set.
		if (this.activity instanceof GarantiCellsWebViewActivity) {
			GarantiCellsWebViewActivity cellsWebViewActivity = (GarantiCellsWebViewActivity) this.activity;
			if (cellsWebViewActivity.initParams != null)
				return cellsWebViewActivity.initParams;
		}

		Object object = SessionStore.get(CellsBaseActivity.initParamsKey);
		if (object instanceof CellsWebViewInitializationParameters)
			return (CellsWebViewInitializationParameters) object;

		return null;
	}

	protected void sendMessage(Channel channel, String componentId) {
		String channelName = channel.name;
		// The action name is "action-" plus the channel name, for example
		// "action-update-user-data-channel".
		PageEvent<Bundle> eventKey = new PageEvent<>("action-" + channelName);
		super.addAction(new ActionRelation(channel, componentId, eventKey));
	}

	public final void sendMessage(Channel channel, String componentId, Object message) {
		String actionName = "action-" + channel.name;
		// Publishes under the same "action-" name that the two-argument overload registers, so the
		// message reaches that registered action.
		super.publish(componentId, actionName, message);
	}
}
