/*
 * Sends JSON POST requests to a short list of service endpoints through one process-wide instance,
 * trying them in shuffled order and moving to the next only when a network error occurs.
 * getInstance checks connectivity, strips dashes from the keycode and rebuilds the instance
 * whenever keycode, language, ISO3 country or oem changes; the DeviceInfo it builds is left in a
 * public field for callers. post starts a 15-minute back-off once every endpoint has failed on the
 * network. handleResponse rejects responses whose license header reports a positive code and
 * stores each header's first value, which takeResponseHeaders later drains under the same lock.
 */
package com.obdator.engine.common.strada;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;

import com.google.gson.JsonSyntaxException;
import com.obdator.engine.http.HttpConnector;
import com.obdator.engine.http.HttpConnector.ForbiddenException;
import com.obdator.engine.http.HttpConnector.HttpResponse2;
import com.obdator.engine.http.HttpConnector.NetworkException;
import com.obdator.engine.http.HttpConnector.NotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.core.DebugLog;
import com.google.gson.Gson;
import app.core.LicenseModels.DeviceInfo;
import app.core.LicenseModels.ErrorCode;

public final class StradaClient
{
	/**
	 * Package-private wrapper used by fromJson for syntax errors and by post for any exception it
	 * does not classify as network, forbidden or not-found.
	 */
	static class JsonException extends Exception {
		public JsonException(Throwable t) {
			super(t);
		}
	}
	
	public static class KeycodeException extends Exception {
		public KeycodeException(String message) {
			super(message);
		}
	}
	
	public static class NoConnectionException extends Exception {
		public NoConnectionException(String message) {
			super(message);
		}
	}
	
	public static class CongestionException extends Exception {
		public CongestionException(String message) {
			super(message);
		}
	}
	
	/**
	 * The Throwable constructor is private, so only this class wraps forbidden or not-found HTTP
	 * failures; outside callers must supply a message.
	 */
	public static class AuthException extends Exception {
		public AuthException(String message) {
			super(message);
		}
		private AuthException(Throwable t) {
			super(t);
		}
	}
	
	/**
	 * Concatenation of keycode, language, ISO3 country and oem from the last getInstance call; a
	 * different value discards the cached instance.
	 */
	private static String cacheKey = null;
	private static StradaClient instance = null;
	private List<String> urls = null;
	/**
	 * Epoch milliseconds of the last round in which every endpoint failed on the network; 0 means
	 * no back-off window is active.
	 */
	private long congestionTime = 0;
	
	public String apiKey = null;
	public DeviceInfo requestInfo = null;
	/**
	 * Holds the first value of each header from successful responses until takeResponseHeaders
	 * copies and clears it; read and written only while holding lock.
	 */
	private Map<String, String> responseHeaders = new HashMap<String, String>();
	private final Object lock = new Object();
	
	public static Gson gson = new Gson();
	
	/**
	 * When non-null, the single endpoint built from httpsPrefix, this host and portSuffix replaces
	 * both default endpoints.
	 */
	private static String hostOverride = null;
	private static String	httpsPrefix = "https://";
	private static String  	  portSuffix = ":443";
	
	private StradaClient(ArrayList urls, String apiKey, DeviceInfo requestInfo) {
		this.urls = urls;
		this.apiKey = apiKey;
		this.requestInfo = requestInfo;
		// Shuffles the caller's list in place, so each new instance walks the endpoints in a
		// random order, e.g. b before a.
		Collections.shuffle(this.urls, new Random(System.nanoTime()));	// Randomize order of Strada servers
	}
	
	public static StradaClient getInstance(Context context, String keycode, String deviceId, String oem, boolean resetSession)
		throws NoConnectionException, KeycodeException
	{
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNet = cm.getActiveNetworkInfo();
		// With no active network, any cached instance has its back-off cleared before failing, so
		// the first post after reconnecting is not rejected by an old window.
		if (activeNet == null || !activeNet.isConnected()) {
			if (instance != null)
				instance.congestionTime = 0L;
			throw new NoConnectionException("No connection to Internet");
		}
		
		// A keycode such as "AB-CD" becomes "ABCD"; null, or one made only of dashes, is rejected
		// just below.
		if (keycode != null)
			keycode = keycode.replace("-", "");
		if (keycode == null || keycode.length() <= 0)
			throw new KeycodeException("Communications aborted due to missing keycode");
		
		final String language = Locale.getDefault().getLanguage();
		final String country = Locale.getDefault().getISO3Country();
		// Keycode "ABCD", language "en", country "USA" and oem "X" give "ABCDenUSAX"; changing any
		// part forces a new instance with new DeviceInfo.
		final String thisKey = keycode + language + country + oem;
		// If the key component parameters changed, forget the previous.
		if (!thisKey.equals(cacheKey)) {
			cacheKey = thisKey;
			instance = null;
			DebugLog.onResume();
		}
		
		if (instance == null) {
			String version = "3.0.0.0";
			try {
				final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				version = pInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				DebugLog.onError();
			}
			try {
				// Only the major number is checked: "2.5.1" gives 2, which is below 3; a null
				// versionName or a non-numeric major such as "beta" throws and lands in the catch.
				final String ver = version.split("\\.")[0];
				if (Integer.parseInt(ver) < 3)
					version = "3.0.0.0";		// forge the version number
			} catch (Exception e) {
				version = "3.0.0.0";			// bad version string, forge the version number
			}
			
			final String os = "" + Build.VERSION.SDK_INT;
			final DeviceInfo requestInfo =
				new DeviceInfo(deviceId, oem, country, version, os, language, keycode);

			final ArrayList urls = new ArrayList();
			
			if (hostOverride == null) {
				urls.add("https://server-a.example"+portSuffix+"/StradaSvc/");
				urls.add("https://server-b.example"+portSuffix+"/StradaSvc/");
			} else {
				urls.add(httpsPrefix+hostOverride+portSuffix+"/StradaSvc/");
			}
			
			final String apiKey = "API_KEY_PLACEHOLDER";
			
			instance = new StradaClient(urls, apiKey, requestInfo);
		}
		// A cached instance keeps its back-off window only when resetSession is true; otherwise
		// the window is cleared and post may try the endpoints at once.
		if (instance != null && !resetSession)
			instance.congestionTime = 0L;
		return instance;
	}
	
	public static <T> T fromJson(String data, Class<T> cls) throws JsonException {
		// Null input returns null rather than throwing; only Gson syntax errors are wrapped in
		// JsonException.
		if (data == null)
			return null;
		try {
			return gson.fromJson(data, cls);
		} catch (JsonSyntaxException e) {
			throw new JsonException(e);
		}
	}
	
	public final String post(String method, String payload)
		throws AuthException, CongestionException, JsonException
	{
		final Date now = new Date();
		final long retry = 15*60*1000; // 15 minute congestion session
		// If the last failure was at T, a call at T+5 minutes finds 10 minutes left and reports
		// 600000 milliseconds; while congestionTime is 0 the sum is negative and the call
		// proceeds.
		if ((retry + congestionTime - now.getTime()) > 0)
			throw new CongestionException("Network congestion; wait "+(retry - (now.getTime() - congestionTime))+" milliseconds");
		
		final StringBuilder errorMessages = new StringBuilder();
		// The first endpoint that answers ends the loop; network errors are collected and the next
		// endpoint is tried, while forbidden or not-found stops at once without trying the rest.
		for (String host : urls) {
			try {
				final HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/json");
				final HttpResponse2 response = new HttpConnector().post(host + method, headers, payload);
				return handleResponse(response);
			} catch (NetworkException e) {
				errorMessages.append(e.getLocalizedMessage());
				errorMessages.append("; ");
			} catch (ForbiddenException | NotFoundException mfe) {
				throw new AuthException(mfe);
			} catch (Exception t) {
				throw new JsonException(t);	/* everything not above, we'll call it JSON problem */
			}
		}
		
		// The back-off starts only when at least one network error was collected; with an empty
		// urls list the generic exception below is thrown and congestionTime is left unchanged.
		if (errorMessages.length() > 0) {
			congestionTime = new Date().getTime();
			throw new CongestionException(errorMessages.toString());
		}
		throw new CongestionException("Retries failed for unknown reason");
	}
	
	private String handleResponse(HttpResponse2 response)
		throws AuthException
	{
		// Handle license errors out-of-band
		final String LICENSE_HEADER_NAME = "WRSAM-LIC-RESP";
		final List<String> licenseErrorResponse = response.headers.get(LICENSE_HEADER_NAME);
		if (licenseErrorResponse != null && !licenseErrorResponse.isEmpty()) {
			// Only the first header value counts; it is Base64-decoded and parsed as ErrorCode,
			// and a code above 0 fails the call while 0 or less lets it through.
			String licenseHeader = licenseErrorResponse.get(0);
			try {
				licenseHeader = new String(Base64.decode(licenseHeader, Base64.DEFAULT));
				final ErrorCode licenseError = gson.fromJson(licenseHeader, ErrorCode.class);
				if (licenseError.code > 0)
					throw new AuthException("Strada auth failure: license status code=" + licenseError.code);
			} catch (AuthException e) {
				// Re-thrown as is so the status-code message is not replaced by the invalid-header
				// message in the next catch.
				throw e;
			} catch (Exception e) {
				throw new AuthException("Strada auth failure: invalid license header=" + licenseHeader);
			}
		}
		
		// A later response overwrites the stored value for a header name it repeats; null header
		// names and empty value lists are skipped.
		synchronized(lock) {
			final Set<Map.Entry<String, List<String>>> entries = response.headers.entrySet();
			for (Map.Entry<String, List<String>> pair : entries) {
				final String key = pair.getKey();
				if (key == null)
					continue;
				final List<String> valueList = pair.getValue();
				if (valueList == null || valueList.isEmpty())
					continue;
				final String value = valueList.get(0);
				responseHeaders.put(key, value);
			}
		}
		return response.getBodyText();
	}
	
	public final HashMap takeResponseHeaders() {
		HashMap headers;
		// Copying and clearing in one locked step hands each stored header to at most one caller,
		// and a header stored while this runs waits for the next call.
		synchronized (lock) {
			headers = new HashMap();
			headers.putAll(responseHeaders);
			responseHeaders.clear();
		}
		return headers;
	}
}
