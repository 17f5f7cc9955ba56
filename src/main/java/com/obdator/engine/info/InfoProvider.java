/*
 * Serves device and app information through content URIs, answering each query by regenerating a
 * local SQLite table and then querying it with the caller's projection, selection and sort order.
 * Installed and running apps are delegated to AppInfoDatabase. The four device URIs each empty
 * their table in DeviceInfoDatabase, insert fresh rows holding only the columns named in the
 * projection, and return a cursor over that table. The provider is built directly from a Context
 * rather than declared with ProviderInfo, and its insert, update and delete do nothing. An
 * unmatched URI yields a null type and a null cursor.
 */
package com.obdator.engine.info;

import static app.core.DeviceInfoDatabase.contains;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.obdator.engine.procstats.ProcReader;

import java.util.Locale;
import java.util.regex.Pattern;

import app.core.DeviceInfoDatabase;
import app.core.InfoProviderContract;
import app.core.SystemInfo;
import app.core.TelephonyInfo;

public final class InfoProvider extends ContentProvider {
	
	private static final String AUTHORITY = "com.obdator.engine.infoprovider";
	/**
	 * Codes starting with 1 select app data and codes starting with 2 select device data; each is
	 * bound to a path under AUTHORITY below.
	 */
	private static final int URI_INSTALLEDAPPS = 1001;
	private static final int URI_RUNNINGAPPS = 1101;
	private static final int URI_DEVICEACCOUNTS = 2001;
	private static final int URI_DEVICEBUILD = 2002;
	private static final int URI_DEVICEOS = 2003;
	private static final int URI_DEVICETELEPHONY = 2004;
	
	private final static UriMatcher uriMatcher;
	static {
		// NO_MATCH as the root code makes match return -1 for any URI not registered here, which
		// falls through every switch below.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AUTHORITY, "appinfo/installedapps", URI_INSTALLEDAPPS);
		uriMatcher.addURI(AUTHORITY, "appinfo/runningapps", URI_RUNNINGAPPS);
		uriMatcher.addURI(AUTHORITY, "device/accounts", URI_DEVICEACCOUNTS);
		uriMatcher.addURI(AUTHORITY, "device/build", URI_DEVICEBUILD);
		uriMatcher.addURI(AUTHORITY, "device/os", URI_DEVICEOS);
		uriMatcher.addURI(AUTHORITY, "device/telephony", URI_DEVICETELEPHONY);
	}
	
	public InfoProvider(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("Context parameter cannot be null");
		}
		
		// Attaching the application context with null ProviderInfo lets the provider work as a
		// plain object, so getContext in query returns that context; a null context fails fast
		// instead.
		attachInfo(context.getApplicationContext(), null);
	}
	
	@Override
	public final boolean onCreate() {
		// Nothing to prepare; the databases are opened inside query on each request.
		return true;
	}
	
	@Override
	public final String getType(Uri uri) {
		// Maps each registered URI to the MIME type its contract class declares; any other URI
		// returns null.
		switch (uriMatcher.match(uri)) {
			case  URI_INSTALLEDAPPS:
				return InfoProviderContract.AppInfo.InstalledApps.CONTENT_DIR_TYPE;
			case URI_RUNNINGAPPS:
				return InfoProviderContract.AppInfo.RunningApps.CONTENT_DIR_TYPE;
			case URI_DEVICEACCOUNTS:
				return InfoProviderContract.Device.Accounts.CONTENT_TYPE;
			case URI_DEVICEBUILD:
				return InfoProviderContract.Device.Build2.CONTENT_TYPE;
			case URI_DEVICEOS:
				return InfoProviderContract.Device.Os.CONTENT_TYPE;
			case URI_DEVICETELEPHONY:
				return InfoProviderContract.Device.Telephony2.CONTENT_TYPE;
			default:
				return null;
		}
	}
	
	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		
		final Context context = getContext();
		// Stays null for any URI outside the four device cases, since the switch has no default
		// branch.
		Cursor cursor = null;
		switch (uriMatcher.match(uri)) {
			case URI_INSTALLEDAPPS: {
				return AppInfoDatabase.queryInstalled(context, projection, selection, selectionArgs, sortOrder);
			}
			
			case URI_RUNNINGAPPS: {
				return AppInfoDatabase.queryRunning(context, projection, selection, selectionArgs, sortOrder);
			}
			
			case URI_DEVICEACCOUNTS: {
				final SQLiteDatabase db = DeviceInfoDatabase.getDatabase(DeviceInfoDatabase.getInstance(context));
				// Emptying the table first makes the result show only the accounts present now;
				// one row per account is then inserted.
				db.delete("deviceaccts", null, null);
				final ContentValues row = new ContentValues();
				final Pattern emailPattern = android.util.Patterns.EMAIL_ADDRESS;
				
				final AccountManager am = AccountManager.get(context);
				final Account[] accounts = am.getAccounts();
				for (Account acct : accounts) {
					// The one ContentValues object is reused for every account, so it is cleared
					// each pass to keep one account's values out of the next row.
					row.clear();
					// Each column is filled only when contains finds its name in the projection;
					// columns not requested are left out of the inserted row.
					if (contains(projection, "name"))
						row.put("name", acct.name);
					if (contains(projection, "type"))
						row.put("type", acct.type);
					if (contains(projection, "email")) {
						if (emailPattern.matcher(acct.name).matches())
							row.put("email", acct.name);
					}
					db.insert("deviceaccts", null, row);
				}
				// The query runs over the table just refilled, so selection and sortOrder filter
				// and order only the current accounts.
				cursor = DeviceInfoDatabase.getDatabase(DeviceInfoDatabase.getInstance(context)).query(
					"deviceaccts", projection, selection, selectionArgs,  null, null, sortOrder);
				break;
			}
			
			case URI_DEVICEBUILD: {
				final SQLiteDatabase db = DeviceInfoDatabase.getDatabase(DeviceInfoDatabase.getInstance(context));
				// One row built from static Build fields replaces whatever the table held before.
				db.delete("devicebuild", null, null);
				final ContentValues row = new ContentValues();
				if (contains(projection, "board"))
					row.put("board", android.os.Build.BOARD);
				if (contains(projection, "bootloader"))
					row.put("bootloader", android.os.Build.BOOTLOADER);
				if (contains(projection, "brand"))
					row.put("brand", android.os.Build.BRAND);
				if (contains(projection, "device"))
					row.put("device", android.os.Build.DEVICE);
				if (contains(projection, "display"))
					row.put("display", android.os.Build.DISPLAY);
				if (contains(projection, "hardware"))
					row.put("hardware", android.os.Build.HARDWARE);
				if (contains(projection, "id"))
					row.put("id", android.os.Build.ID);
				if (contains(projection, "manufacturer"))
					row.put("manufacturer", android.os.Build.MANUFACTURER);
				if (contains(projection, "model"))
					row.put("model", android.os.Build.MODEL);
				if (contains(projection, "product"))
					row.put("product", android.os.Build.PRODUCT);
				db.insert("devicebuild", null, row);
				// Reuses the same handle opened above; the other device cases open a second one
				// for their final query.
				cursor = db.query("devicebuild", projection, selection, selectionArgs,  null, null, sortOrder);
				break;
			}
			
			case URI_DEVICEOS: {
				final SQLiteDatabase db = DeviceInfoDatabase.getDatabase(DeviceInfoDatabase.getInstance(context));
				// Every query recomputes the OS row from live sources, so it never returns stale
				// values from an earlier call.
				db.delete("deviceos", null, null);
				
				// Runs before the row is filled; nothing it returns is used here.
				SystemInfo.detectRootFiles();
				final ContentValues row = new ContentValues();
				if (contains(projection, "deviceid"))
					row.put("deviceid", SystemInfo.getDeviceId(context));
				if (contains(projection, "devicename"))
					row.put("devicename", SystemInfo.getDeviceModel());
				if (contains(projection, "locale"))
					row.put("locale", context.getResources().getConfiguration().locale.toString());
				if (contains(projection, "apilevel"))
					row.put("apilevel", SystemInfo.getSdkVersion());
				if (contains(projection, "androidversion"))
					row.put("androidversion", SystemInfo.getOsVersion());
				if (contains(projection, "osversion"))
					row.put("osversion", SystemInfo.getKernelVersion());
				if (contains(projection, "sdcardstate"))
					row.put("sdcardstate", Environment.getExternalStorageState());
				if (contains(projection, "serialno"))
					row.put("serialno", SystemInfo.getSerialNumber());
				if (contains(projection, "versionstr"))
					row.put("versionstr", SystemInfo.getAndroidVersionName());
				if (contains(projection, "macaddr"))
					row.put("macaddr", SystemInfo.getWifiMacAddress(context));
				if (contains(projection, "inetaddr")) {
					row.put("inetaddr", SystemInfo.getInetAddresses2());
				}
				if (contains(projection, "wifissid")) {
					final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					// The SSID is read only while Wi-Fi is enabled; otherwise null is stored for
					// this column.
					final String ssid = wifi.isWifiEnabled()
							? wifi.getConnectionInfo().getSSID()
							: null;
					row.put("wifissid", ssid);
				}
				if (contains(projection, "wifibssid"))
					row.put("wifibssid", SystemInfo.getWifiBssid(context));
				if (contains(projection, "wifisecurity"))
					row.put("wifisecurity", SystemInfo.getWifiSecurity(context));
				if (contains(projection, "connstatus"))
					row.put("connstatus", SystemInfo.getActiveNetworkInfo2(context));
				if (contains(projection, "geolocation"))
					row.put("geolocation", SystemInfo.getLastKnownLocation(context));
				if (contains(projection, "cpuinfo"))
					row.put("cpuinfo", ProcReader.readCpuStat());
				if (contains(projection, "installedpkgcount"))
					row.put("installedpkgcount", SystemInfo.getInstalledPackageCount(context));
				if (contains(projection, "runningpkgcount"))
					row.put("runningpkgcount", SystemInfo.getRunningPackageCount(context));
				// Asking for either memory column fills both from one read; available counts free
				// plus cached memory, e.g. 200000 kB free and 300000 kB cached give 500000.
				if (contains(projection, "memavailkb") || contains(projection, "memtotalkb")) {
					final SystemInfo.MemoryInfo mi = SystemInfo.getMemoryInfo();
					final int avail = mi.freeKb + mi.cachedKb;
					row.put("memavailkb", avail);
					row.put("memtotalkb", mi.totalKb);
				}
				if (contains(projection, "datadiravail"))
					row.put("datadiravail", SystemInfo.getDataDirectoryAvailable());
				if (contains(projection, "datadirtotal"))
					row.put("datadirtotal", SystemInfo.getDataDirectoryTotal());
				if (contains(projection, "extstorageavail"))
					row.put("extstorageavail", SystemInfo.getExternalStorageAvailable());
				if (contains(projection, "extstoragetotal"))
					row.put("extstoragetotal", SystemInfo.getExternalStorageTotal());
				if (contains(projection, "wificonnected"))
					row.put("wificonnected", SystemInfo.isWifiConnected(context) ? 1 : 0);
				if (contains(projection, "wifirssi"))
					row.put("wifirssi", SystemInfo.getWifiRssi(context));
				if (contains(projection, "hwkbdpresent"))
					row.put("hwkbdpresent", SystemInfo.hasKeyboard(context) ? 1 : 0);
				if (contains(projection, "tballpresent"))
					row.put("tballpresent", SystemInfo.hasNavigationWheel(context) ? 1 : 0);
				if (contains(projection, "emulator"))
					row.put("emulator", SystemInfo.isEmulator2() ? 1 : 0);
				if (contains(projection, "debuggable")) {
					row.put("debuggable", SystemInfo.isDebuggable2(context) ? 1 : 0);
				}
				if (contains(projection, "rooted"))
					row.put("rooted", SystemInfo.isRooted2() ? 1 : 0);
				// A single row is inserted, then the table is read back with the caller's
				// arguments.
				db.insert("deviceos", null, row);
				cursor = DeviceInfoDatabase.getDatabase(DeviceInfoDatabase.getInstance(context)).query(
					"deviceos", projection, selection, selectionArgs,  null, null, sortOrder);
				break;
			}
			
			case URI_DEVICETELEPHONY: {
				final SQLiteDatabase db = DeviceInfoDatabase.getDatabase(DeviceInfoDatabase.getInstance(context));
				db.delete("devicetelephony", null, null);
				// Called before any column is filled; the instance it returns is not kept.
				TelephonyInfo.getInstance();
				final ContentValues row = new ContentValues();
				if (contains(projection, "enabled"))
					row.put("enabled", TelephonyInfo.hasTelephony(context) ? 1 : 0);
				if (contains(projection, "simpresent")) {
					final TelephonyManager tm = TelephonyInfo.getTelephonyManager(context);
					// The SIM counts as absent only for a GSM phone whose SIM state is ABSENT; any
					// other phone type, including CDMA or none, reports 1.
					row.put("simpresent", tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
							&& tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT ? 0 : 1);
				}
				if (contains(projection, "phonenumber")) {
					// Falls back to an empty string when there is no manager or the line number is
					// null.
					String phoneNumberCfg = "";
					TelephonyManager tm = TelephonyInfo.getTelephonyManager(context);
					if (tm != null) {
						String temp = tm.getLine1Number();
						if (temp != null)
							phoneNumberCfg = temp;
					}
					row.put("phonenumber", phoneNumberCfg);
				}
				if (contains(projection, "countrycode")) {
					String countryCfg = "";
					final TelephonyManager phone = TelephonyInfo.getTelephonyManager(context);
					// Use the SIM's country when a SIM is present, otherwise the locale's
					if (!(phone.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
						&& phone.getSimState() == TelephonyManager.SIM_STATE_ABSENT)) {
						TelephonyManager tm = TelephonyInfo.getTelephonyManager(context);
						if (tm != null) {
							// The SIM's ISO code is upper-cased with the root locale, e.g. "us"
							// becomes "US".
							countryCfg = tm.getSimCountryIso().toUpperCase(Locale.ROOT);
						}
					} else {
						countryCfg = Locale.getDefault().getCountry().toUpperCase();
					}
					row.put("countrycode", countryCfg);
				}
				if (contains(projection, "gsmenabled")) {
					// Without telephony the type is taken as none, so gsmenabled is 0 and the
					// manager is not consulted.
					int phoneType = TelephonyInfo.hasTelephony(context)
						? TelephonyInfo.getTelephonyManager(context).getPhoneType()
						: TelephonyManager.PHONE_TYPE_NONE;
					row.put("gsmenabled", (phoneType == TelephonyManager.PHONE_TYPE_GSM ? 1 : 0));
				}
				if (contains(projection, "phonetype")) {
					// Stays "NONE" without telephony or for a phone type not listed below.
					String phoneType = "NONE";
					if (TelephonyInfo.hasTelephony(context)) {
						switch (TelephonyInfo.getTelephonyManager(context).getPhoneType()) {
							case TelephonyManager.PHONE_TYPE_NONE:
								phoneType = "NONE";
								break;
							case TelephonyManager.PHONE_TYPE_GSM:
								phoneType = "GCM";
								break;
							case TelephonyManager.PHONE_TYPE_CDMA:
								phoneType = "CDMA";
								break;
							case TelephonyManager.PHONE_TYPE_SIP:
								phoneType = "SIP";
								break;
						}
					}
					row.put("phonetype", phoneType);
				}
				if (contains(projection, "simserialno"))
					row.put("simserialno", TelephonyInfo.getTelephonyManager(context).getSimSerialNumber());
				if (contains(projection, "callstate")) {
					// Any call state other than the three listed leaves "UNKNOWN".
					String state = "UNKNOWN";
					switch (TelephonyInfo.getTelephonyManager(context).getCallState()) {
						case TelephonyManager.CALL_STATE_IDLE:
							state = "IDLE";
							break;
						case TelephonyManager.CALL_STATE_OFFHOOK:
							state = "OFFHOOK";
							break;
						case TelephonyManager.CALL_STATE_RINGING:
							state = "RINGING";
							break;
					}
					row.put("callstate", state);
				}
				if (contains(projection, "deviceid"))
					row.put("deviceid", TelephonyInfo.getTelephonyManager(context).getDeviceId());
				if (contains(projection, "deviceswversion"))
					row.put("deviceswversion", TelephonyInfo.getTelephonyManager(context).getDeviceSoftwareVersion());
				if (contains(projection, "nwoperatorname"))
					row.put("nwoperatorname", TelephonyInfo.getTelephonyManager(context).getNetworkOperatorName());
				if (contains(projection, "nwtype")) {
					String networkType;
					// Each listed network type code maps to a short name; any other code gives
					// "UNKNOWN".
					switch (TelephonyInfo.getTelephonyManager(context).getNetworkType()) {
						case TelephonyManager.NETWORK_TYPE_1xRTT:
							networkType = "1xRTT";
							break;
						case TelephonyManager.NETWORK_TYPE_CDMA:
							networkType = "CDMA";
							break;
						case TelephonyManager.NETWORK_TYPE_EDGE:
							networkType = "EDGE";
							break;
						case TelephonyManager.NETWORK_TYPE_EHRPD:
							networkType = "EHRPD";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
							networkType = "EVDO_0";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
							networkType = "EVDO_A";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
							networkType = "EVDO_B";
							break;
						case TelephonyManager.NETWORK_TYPE_GPRS:
							networkType = "GPRS";
							break;
						case TelephonyManager.NETWORK_TYPE_HSDPA:
							networkType = "HSDPA";
							break;
						case TelephonyManager.NETWORK_TYPE_HSPA:
							networkType = "HSPA";
							break;
						case TelephonyManager.NETWORK_TYPE_HSPAP:
							networkType = "HSPAP";
							break;
						case TelephonyManager.NETWORK_TYPE_HSUPA:
							networkType = "HSUPA";
							break;
						case TelephonyManager.NETWORK_TYPE_IDEN:
							networkType = "IDEN";
							break;
						case TelephonyManager.NETWORK_TYPE_LTE:
							networkType = "LTE";
							break;
						case TelephonyManager.NETWORK_TYPE_UMTS:
							networkType = "UMTS";
							break;
						default:
							networkType = "UNKNOWN";
							break;
					}
					row.put("nwtype", networkType);
				}
				// One telephony row is inserted per query and read back with the caller's
				// projection, selection and sort order.
				db.insert("devicetelephony", null, row);
				cursor = DeviceInfoDatabase.getDatabase(DeviceInfoDatabase.getInstance(context)).query(
					"devicetelephony", projection, selection, selectionArgs,  null, null, sortOrder);
				break;
			}
		}
		// App URIs return from inside the switch, so this point is reached only for device URIs or
		// unmatched ones, which return null.
		return cursor;
	}
	
	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		// Writes are not supported: insert returns null, and delete and update report 0 rows.
		return null;
	}
	
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
	
	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
	
}
