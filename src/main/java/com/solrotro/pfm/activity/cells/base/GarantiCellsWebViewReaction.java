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

import java.lang.ref.Reference;

import kotlin.Unit;
import o.ActivityTracker;
import o.Channel;
import o.ChannelRequest;
import o.ComponentRegistry;
import o.DateFormats;
import o.ErrorLogger;
import o.EventKey;
import o.ExtrasStore;
import o.FalconDeviceRegistry;
import o.LanguageConstants;
import o.OsInfoProvider;
import o.PreferenceConfig;
import o.TokenRequester;
import o.WebChannel;
import o.WebController;
import o.WebMessage;

public abstract class GarantiCellsWebViewReaction extends WebViewReaction {

	protected final WebChannel updateDataChannel = new WebChannel("update-user-data-channel");
	protected final WebChannel nativeChannel = new WebChannel("web-to-native-communication");

	@Override
	public void write() {
		super.write();

		// componentId() throws unless a subclass overrides it, so every subclass must supply one.
		this.sendMessage(this.updateDataChannel, this.componentId());

		MediaBrowserCompat$ItemReceiver.MediaBrowserCompat$CustomActionResultReceiver(this.nativeChannel);
		ChannelRequest<Bundle> channelRequest = new ChannelRequest<>(this.nativeChannel, this);
		// Each bundle the page posts on the native channel is routed to handleMessage.
		channelRequest.build().forComponent(this.componentId()).execute(data -> {
			handleMessage(data);
			return Unit.INSTANCE;
		});
	}

	/**
	 * Handles one page request named by messageToNative; a null bundle is ignored. Each value is
	 * written to the shared device parameters and read back, so the registry and the reply agree.
	 */
	public final void handleMessage(final Bundle bundle) {
		if (bundle != null) {
			String messageToNative = bundle.getString("messageToNative");
			if (messageToNative.equals("get-falcon-info")) {
				try {
					GBApplication application = GBApplication.getInstance();
					Bundle currentBundle = new Bundle();

					FalconDeviceRegistry.Companion.getParameters().setOsInfo(OsInfoProvider.getOsInfo());
					currentBundle.putString("osInfo", FalconDeviceRegistry.Companion.getParameters().getOsInfo());

					FalconDeviceRegistry.Companion.getParameters().setClientDate(DateFormats.dateFormat.format(FalconDeviceRegistry.Companion.getCalendar().getTime()));
					currentBundle.putString("clientDate", FalconDeviceRegistry.Companion.getParameters().getClientDate());

					FalconDeviceRegistry.Companion.getParameters().setClientTime(DateFormats.timeFormat.format(FalconDeviceRegistry.Companion.getCalendar().getTime()));
					currentBundle.putString("clientTime", FalconDeviceRegistry.Companion.getParameters().getClientTime());

					// Sent as maker and model joined by a semicolon.
					FalconDeviceRegistry.Companion.getParameters().setDeviceModel(Build.MANUFACTURER + ';' + Build.MODEL);
					currentBundle.putString("deviceModel", FalconDeviceRegistry.Companion.getParameters().getDeviceModel());

					Context context = application;
					// falls back to the default preferences file when no name is configured
					String preferencesName = PreferenceConfig.preferencesName;
					String lang = (preferencesName == null
							? context.getSharedPreferences("com.solrotro.preferences", 0)
							: context.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
					// Defaults to "tr" when the preference is missing or empty.
					FalconDeviceRegistry.Companion.getParameters().setDeviceLanguage(TextUtils.isEmpty(lang) ? "tr" : lang);
					currentBundle.putString("deviceLanguage", FalconDeviceRegistry.Companion.getParameters().getDeviceLanguage());

					String id = AndroidSystemUtils.getDeviceId(context);
					FalconDeviceRegistry.Companion.getParameters().setDeviceId(id);
					currentBundle.putString("deviceId", FalconDeviceRegistry.Companion.getParameters().getDeviceId());

					AndroidSystemUtils.SettingCheckStatus installVerifyState = AndroidSystemUtils.getGoogleVerifyStatus(context);
					// Only ever sets true; otherwise the earlier value in the parameters is sent.
					if (installVerifyState == AndroidSystemUtils.SettingCheckStatus.CHECKED) {
						FalconDeviceRegistry.Companion.getParameters().setGoogleVerified(true);
					} else {
						FalconDeviceRegistry.Companion.getParameters().getGoogleVerified();
					}
					currentBundle.putBoolean("googleVerified", FalconDeviceRegistry.Companion.getParameters().getGoogleVerified());

					FalconDeviceRegistry.Companion.getParameters().setAllowedInstallAppFromUnknownResources(AndroidSystemUtils.isUnknownSourcesAllowed(context));
					currentBundle.putBoolean("isUnknownSourcesChecked", FalconDeviceRegistry.Companion.getParameters().getAllowedInstallAppFromUnknownResources());

					FalconDeviceRegistry.Companion.getParameters().setJailbroken(GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED);
					currentBundle.putBoolean("jailbroken", FalconDeviceRegistry.Companion.getParameters().getJailbroken());

					WebController webController = (WebController) ComponentRegistry.get("component-id-cells-web-controller");
					webController.send("update-falcon-info", currentBundle);
				} catch (Exception e) {
					ErrorLogger.log(e);
				}
			} else if (messageToNative.equals("get-update-user-data-channel")) {
				try {
					BaseActivity activity = this.getBaseActivity();
					// Without a base activity nothing is sent and onUpdateUserDataFailed is not
					// called.
					if (activity != null) {
						TokenRequester.requestToken(activity, this::onTokenObtained);
					}
				} catch (Exception e) {
					ErrorLogger.log(e);
					this.onUpdateUserDataFailed();
				}
			} else if (messageToNative.equals("back-button-clicked")) {
				this.onBackButtonClicked();
			} else if (messageToNative.equals("show-navigation-bar")) {
				if (this.write instanceof GarantiCellsWebViewActivity) {
					GarantiCellsWebViewActivity cellsWebViewActivity = (GarantiCellsWebViewActivity) this.write;
					cellsWebViewActivity.showNavigationBar();
				}

			} else if (messageToNative.equals("hide-navigation-bar")) {
				if (this.write instanceof GarantiCellsWebViewActivity) {
					GarantiCellsWebViewActivity cellsWebViewActivity = (GarantiCellsWebViewActivity) this.write;
					cellsWebViewActivity.hideNavigationBar();
				}

			}

			// Checked after every message, whatever messageToNative held, when a subclass enables
			// it.
			if (this.isNavigationUrlEnabled()) {
				String messageToNativeNavigationUrl = bundle.getString("messageToNativeNavigationUrl");
				if (messageToNativeNavigationUrl != null && !messageToNativeNavigationUrl.isEmpty()) {
					NavigationUtils.navigate(messageToNativeNavigationUrl, this.getBaseActivity(), LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false, null, null, true);
				}
			}
		}
	}

	private void onTokenObtained(final ArkSecurityCustomerTokenOutput out) {
		// The numeric version code, sent as a string.
		String version = String.valueOf(PfmApplication.getAppVersionCode());
		String dialect = LanguageConstants.language;

		Bundle input = new Bundle();
		input.putString("customerToken", out.getCustomerToken());
		input.putString("clientId", out.getClientId());
		input.putString("expirationAt", out.getExpireTime());
		input.putString("platform", out.getPlatform());
		input.putString("version", version);
		input.putString("dialect", dialect);

		Bundle extras = this.getExtras();
		if (extras != null) {
			// Added last, so subclass extras replace token fields with the same key.
			input.putAll(extras);
		}

		sendMessage(updateDataChannel, componentId(), input);
	}

	protected String componentId() {
		throw new UnsupportedOperationException("Provide a component ID for reaction");
	}

	protected void onBackButtonClicked() {
		this.write.onBackPressed();
	}

	protected void onUpdateUserDataFailed() {

	}

	protected Bundle getExtras() {
		return null;
	}

	protected boolean isNavigationUrlEnabled() {
		return false;
	}

	/**
	 * Returns the host itself, or the web activity's launcher, or else the tracked top activity;
	 * may be null.
	 */
	public final BaseActivity getBaseActivity() {
		BaseActivity activity = null;

		if (this.write instanceof BaseActivity) {
			activity = (BaseActivity) this.write;
		} else if (this.write instanceof GarantiCellsWebViewActivity) {
			GarantiCellsWebViewActivity cellsWebViewActivity = (GarantiCellsWebViewActivity) this.write;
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

	/**
	 * Prefers the host's own params and falls back to the shared store; null if neither has them.
	 */
	public final CellsWebViewInitializationParameters getInitParams() {
		if (this.write instanceof GarantiCellsWebViewActivity) {
			GarantiCellsWebViewActivity cellsWebViewActivity = (GarantiCellsWebViewActivity) this.write;
			if (cellsWebViewActivity.initParams != null)
				return cellsWebViewActivity.initParams;
		}

		Object object = ExtrasStore.get(CellsBaseActivity.initParamsKey);
		if (object instanceof CellsWebViewInitializationParameters)
			return (CellsWebViewInitializationParameters) object;

		return null;
	}

	protected void sendMessage(Channel channel, String componentId) {
		String channelName = channel.name;
		// Event name is "action-" plus the channel name, e.g. "action-update-user-data-channel".
		EventKey<Bundle> eventKey = new EventKey<>("action-" + channelName);
		super.read(new WebMessage<>(componentId, eventKey, channel));
	}

	public final void sendMessage(Channel channel, String componentId, Object message) {
		String actionName = "action-" + channel.name;
		super.RemoteActionCompatParcelizer(componentId, actionName, message);
	}
}
