/*
 * Sends one HTTP GET or POST described by an HttpRequest and returns the response body, content
 * type and charset in a PlainMobileOutputInfo. First, execute looks up the request host in
 * AppConfig.fieldValues and, unless the path is excluded, installs a TLS socket factory whose
 * trust manager checks that rule's pinned hashes. Cookies stored for the host are attached to the
 * request, and Set-Cookie values from the response are stored back through CookieManager2 for
 * later calls. The static user agent set by setUserAgent is added to each request while it is
 * non-null, and any status other than 200 raises ServerException.
 */
package com.solrotro.android.http;

import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.core.AppConfig;
import app.core.HttpCall;
import app.core.ContentType;
import app.core.HttpClient;
import app.core.ClientRequest;
import app.core.ClientRequestBody$1;
import app.core.ClientResponse;
import app.core.HttpUtil;
import app.core.PinningRule;
import app.core.CookieManager2;
import app.core.HttpRequest;
import app.core.PlainMobileOutputInfo;
import app.core.PinnedTrustManager;

public abstract class JavaHttpUtils {

	/**
	 * Static and shared by all calls; while it is null, no User-Agent header is added.
	 */
	private static String userAgent = null;
	
	public static void setUserAgent(final String userAgent) {
		JavaHttpUtils.userAgent = userAgent;
	}

	/**
	 * The parameter receives a host, not a full URL, and is matched exactly but ignoring case
	 * against the rule keys; a null map gives false.
	 */
	private static boolean hasSslConfig(String url) {
		if (AppConfig.fieldValues != null) {
			for (String host : AppConfig.fieldValues.keySet()) {
				if (host.toLowerCase().equalsIgnoreCase(url)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only exact, case-insensitive matches count, so "/a" does not exclude "/a/b"; null
	 * excludedPaths excludes nothing.
	 */
	private static boolean isExcludedPath(String path, PinningRule pinningRule) {
		if (pinningRule.excludedPaths != null) {
			for (String excludePath : pinningRule.excludedPaths) {
				if (excludePath.toLowerCase().equalsIgnoreCase(path)) {
					return true;
				}
			}

		}
		return false;
	}

	public static PlainMobileOutputInfo execute(final HttpRequest httpRequest) throws IOException, KeyManagementException, NoSuchAlgorithmException {

		// Clear cookie stuff
		CookieHandler.setDefault(null);

		HttpClient client = new HttpClient();

		URL url = new URL(httpRequest.url);
		if (hasSslConfig(url.getHost())) {
			PinningRule pinningRule = null;
			// hasSslConfig used the same comparison, so this loop always finds a key and
			// pinningRule is non-null below.
			for (String host : AppConfig.fieldValues.keySet()) {
				if (host.equalsIgnoreCase(url.getHost())) {
					pinningRule = AppConfig.fieldValues.get(host);
					break;
				}
			}
			if (!isExcludedPath(url.getPath(), pinningRule)) {
				final PinnedTrustManager pinnedTrustManager = new PinnedTrustManager();
				// The hashes are set on this trust manager only, so a request to another pinned
				// host at the same time keeps its own.
				pinnedTrustManager.setPinnedHashes(pinningRule.pinnedHashes);
				TrustManager[] trustedManagers = { pinnedTrustManager };
				final SSLContext sslContext = SSLContext.getInstance("TLS");
				// Null key managers and a null SecureRandom make the context use the defaults for
				// those parts.
				sslContext.init(null, trustedManagers, null);
				client.sslSocketFactory = sslContext.getSocketFactory();
			}
		}

		if (AppConfig.debugMode)
			Log.d("JavaHttpUtils", "Url:" + httpRequest.url + " Method:" + httpRequest.method);

		// Zero means unset: a connectTimeout of 0 becomes 3000 ms and a readTimeout of 0 becomes
		// 60000 ms, while 5000 stays 5000.
		int connectionTimeout = httpRequest.connectTimeout != 0 ? httpRequest.connectTimeout : 3000; 
		int readTimeout = httpRequest.readTimeout != 0 ? httpRequest.readTimeout : 60000;
		client.setConnectTimeout(connectionTimeout, TimeUnit.MILLISECONDS);
		client.setReadTimeout(readTimeout, TimeUnit.MILLISECONDS);

		ClientRequest.Builder requestBuilder = new ClientRequest.Builder().setUrl(httpRequest.url);

		CookieManager2 cookieManager = CookieManager2.getInstance();
		String cookie = CookieManager2.getCookieString(url.getHost());
		if (cookie != null) {
			
			// Cookies go only over HTTPS unless the environment type is 0
			if (url.getProtocol().toLowerCase().equals("https") || (0 == GBApplication.getEnvironment())) {
				requestBuilder.setHeader("Cookie", cookie);
			}
		}

		ContentType mediaType = null;
		// Only the exact string "POST" builds a body; any other method, including "post" or "PUT",
		// is sent as GET.
		if ("POST".equals(httpRequest.method)) {
			ClientRequestBody$1 requestBody;

			// Content types other than these two exact strings leave mediaType null for the body.
			if ("application/json; charset=utf-8".equalsIgnoreCase(httpRequest.getContentType()))
				mediaType = JSON_MEDIA_TYPE;
			else if ("text/xml; charset=utf-8".equalsIgnoreCase(httpRequest.getContentType()))
				mediaType = XML_MEDIA_TYPE;

			byte[] requestBytes = httpRequest.getContent();
			int length = requestBytes.length;
			if (requestBytes == null) {
				throw new NullPointerException("content == null");
			}
			HttpUtil.checkBounds(requestBytes.length, length);

			requestBody = new ClientRequestBody$1(mediaType, length, requestBytes);

			requestBuilder.setMethod("POST", requestBody);
		} else {
			requestBuilder.setMethod("GET", (ClientRequestBody$1) null);
		}

		// Add headers
		if (httpRequest.getProperties() != null) {
			Iterator<String> headerKeyIterator = httpRequest.getProperties().keySet().iterator();
			while (headerKeyIterator.hasNext()) {
				String headerKey = headerKeyIterator.next();
				// Each property value is cast to String, so a non-String value throws
				// ClassCastException here.
				String headerValue = (String) httpRequest.getProperties().get(headerKey);
				requestBuilder.headers.add(headerKey, headerValue);
			}
		}

		if (userAgent != null) {
			requestBuilder.headers.add("User-Agent", userAgent);
		}

		if (requestBuilder.url == null) {
			throw new IllegalStateException("url == null");
		}
		ClientRequest request = new ClientRequest(requestBuilder, (byte) 0);
		HttpCall call = new HttpCall(client, request);

		ClientResponse response = call.execute();

		int igResponseCode = response.code;

		// Only 200 passes; for example a 204 or 404 throws, and the body is never read.
		if (HttpURLConnection.HTTP_OK != igResponseCode) {
			throw new ServerException("Remote server(" + httpRequest.url + ") returned http error. HttpStatus: " + igResponseCode);
		}

		PlainMobileOutputInfo ulkResponseOutput = new PlainMobileOutputInfo();

		// These are fallbacks, kept when the response declares no content type.
		String responseCharset = "UTF-8";
		String contentType = httpRequest.getContentType();

		ContentType repMediaType = response.body.contentType();
		if (repMediaType != null) {
			try {
				// When the response has no charset or an unknown one, the exception is swallowed
				// and UTF-8 is kept.
				responseCharset = (repMediaType.charset != null ? Charset.forName(repMediaType.charset) : null).displayName();
			} catch (Exception ex) {
			}
			try {
				contentType = repMediaType.toString();
			} catch (Exception ex) {
			}
		}

		// Store cookies to and use that in subsequet calls
		String cookieList = response.header("Set-Cookie");
		if (!TextUtils.isEmpty(cookieList)) {
			// Saved under the host so that the next request to it picks them up through
			// getCookieString.
			cookieManager.storeCookies(url.getHost(), cookieList);
		}

		// Reads the whole body into memory as bytes.
		ulkResponseOutput.setContent(response.body.bytes());
		ulkResponseOutput.setContentType(contentType);
		ulkResponseOutput.setCharset(responseCharset);

		return ulkResponseOutput;
	}

	public static final ContentType JSON_MEDIA_TYPE = ContentType.parse("application/json; charset=utf-8");
	public static final ContentType XML_MEDIA_TYPE 	= ContentType.parse("text/xml; charset=utf-8");

	/**
	 * Being an IOException, a non-200 status is caught by any caller that already handles I/O
	 * failures.
	 */
	public static class ServerException extends IOException {

		private static final long serialVersionUID = 1L;

		public ServerException(final String string) {
			super(string);
		}
	}
}
