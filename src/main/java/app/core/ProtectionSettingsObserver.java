/*
 * Connects a protection service to two secure settings it audits, unknown install sources and USB
 * debugging, and to the shared preferences that switch protection on or off. The constructor
 * registers a preference listener and one content observer per setting, then applies the secure
 * browsing state to the optional monitor. Each settings observer keeps its last seen values and
 * sends a detection event only for a value that really flipped, and only while the matching audit
 * is on.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.obdator.engine.ActiveProtection;
import com.obdator.engine.ActiveProtectionService;
import com.obdator.engine.ProtectionEventSender;

public final class ProtectionSettingsObserver {

	private Context context = null;
	private Handler handler = null;

	public ContentObserver installSourceObserver = null;
	public ContentObserver adbObserver = null;
	public ContentResolver resolver = null;
	public PrefChangeListener prefListener = null;
	public MonitorHolder scanner = null;

	public ProtectionSettingsObserver(ActiveProtectionService context, Handler handler, boolean bScanEnabled) {
		this.context = context;
		this.handler = handler;
		this.resolver = this.context.getContentResolver();
		// The monitor holder exists only when scanning is enabled; otherwise it stays null and
		// applyProtectionState leaves the monitor alone.
		this.scanner = bScanEnabled ? new MonitorHolder(this.context, this.handler, new UrlCheckHandler()) : null;
		this.installSourceObserver = null;
		this.adbObserver = null;

		// PERFORM SETTINGS OBSERVER SETUP AND LISTENER REGISTRATIONS
		prefListener = new PrefChangeListener(this.context, this);
		// The listener is also kept in the prefListener field because shared preferences hold
		// registered listeners only weakly.
		PreferenceManager.getDefaultSharedPreferences(prefListener.context).registerOnSharedPreferenceChangeListener(prefListener);

		Uri setting = null;

		// REGISTER OBSERVER TO CATCH CHANGES IN THE INSTALL SOURCE
		setting = Settings.Secure.getUriFor(Settings.Secure.INSTALL_NON_MARKET_APPS);
		// When no URI is returned, the field stays null and nothing is registered for that
		// setting.
		if (setting != null) {
			installSourceObserver = new SettingsObserver(this.context, this.handler);
			this.resolver.registerContentObserver(setting, false, installSourceObserver);
		}

		// REGISTER OBSERVER TO CATCH CHANGES TO THE USB DEBUGGING SETTING
		setting = Settings.Secure.getUriFor(Settings.Secure.ADB_ENABLED);
		if (setting != null) {
			// Each SettingsObserver reads both settings on every change, so this second instance
			// also tracks the install-source value; the two instances keep separate state.
			adbObserver = new SettingsObserver(this.context, this.handler);
			this.resolver.registerContentObserver(setting, false, adbObserver);
		}

		// Runs after the listener and observers are registered, so the monitor starts out matching
		// the current secure browsing setting.
		applyProtectionState(this.context);

	}

	/**
	 * Enables or disables the monitor according to the secure browsing setting.
	 */
	protected void applyProtectionState(Context context) {

		// With scanning disabled at construction the holder is null and this method does nothing.
		if (this.scanner != null) {
			if (ActiveProtection.isSecureBrowsingOn(context)) {
				this.scanner.monitor.enable();
			} else {
				this.scanner.monitor.disable();
			}
		}
	}

	private static final class SettingsObserver extends ContentObserver {

		private ContentResolver resolver;
		private Context context;
		private boolean unknownSourcesEnabled = false;
		private boolean adbEnabled = false;

		public SettingsObserver(Context context, Handler handler) {
			super(handler);
			this.context = context;
			this.resolver = this.context.getContentResolver();
			// If a setting is missing, the exception leaves the remaining flags at false; a
			// missing install-source value also skips reading the ADB value.
			try {
				this.unknownSourcesEnabled = Settings.Secure.getInt(this.resolver, Settings.Secure.INSTALL_NON_MARKET_APPS) != 0;
				this.adbEnabled = Settings.Secure.getInt(this.resolver, Settings.Secure.ADB_ENABLED) != 0;
			} catch (Settings.SettingNotFoundException e) {
			}
		}

		/**
		 * Returning false tells the framework this observer does not want notifications for
		 * changes it causes itself.
		 */
		@Override
		public boolean deliverSelfNotifications() {
			return false;
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);

			try {
				// Both settings are read again on every change because onChange does not say which
				// setting moved.
				boolean bUnknownSources = (Settings.Secure.getInt(this.context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) != 0);
				boolean bAdbEnabled = (Settings.Secure.getInt(this.context.getContentResolver(), Settings.Secure.ADB_ENABLED) != 0);

				// Comparing with the stored value filters out callbacks for the other setting;
				// e.g. stored false and a reread value of 1 give true, so the flag is updated and
				// an event may be sent.
				if (this.unknownSourcesEnabled != bUnknownSources) {
					// The stored value is updated even while auditing is off, so turning the audit
					// on later does not report an earlier change.
					this.unknownSourcesEnabled = bUnknownSources;
					if (ActiveProtection.isUnknownSourcesAuditOn(this.context)) {

						DefaultLogger.logInfo();
						// The event gets the negated value, so enabling unknown sources sends
						// false and disabling it sends true.
						ProtectionEventSender.sendUnknownSourcesDetection(this.context, !bUnknownSources);
					}
				}

				if (this.adbEnabled != bAdbEnabled) {
					this.adbEnabled = bAdbEnabled;
					if (ActiveProtection.isUsbDebugAuditOn(this.context)) {

						DefaultLogger.logInfo();
						ProtectionEventSender.sendUsbDebuggingDetection(this.context, !bAdbEnabled);
					}
				}
			} catch (Settings.SettingNotFoundException e) {
			}
		}
	}

	/**
	 * Holds its owner so a preference change can reapply the owner's monitor state.
	 */
	public static final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

		private ProtectionSettingsObserver owner = null;
		public Context context = null;

		public PrefChangeListener(Context context, ProtectionSettingsObserver owner) {
			this.context = context;
			this.owner = owner;
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

			// Keys match case-insensitively and any other key is ignored; for a match the
			// controller is updated and started before the monitor state is applied again.
			if (key.compareToIgnoreCase("PREF_ACTIVE_PROTECTION_MASTER_SWITCH") == 0
					|| key.compareToIgnoreCase("PREF_SHIELDS_FILE_SYSTEM") == 0
					|| key.compareToIgnoreCase("PREF_SHIELDS_EXECUTION") == 0
					|| key.compareToIgnoreCase("ild") == 0) {
				ProtectionServiceController.updateMonitor(this.context);
				ProtectionServiceController.ensureRunning(this.context);
				this.owner.applyProtectionState(this.context);
			}
		}
	}
}
