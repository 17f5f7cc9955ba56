package com.solrotro.pfm.activity.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;
import com.solrotro.android.http.JavaHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Hosts one WebView page whose start URL is set by applySavedData. Every page start is checked by
 * isUrlAllowed, and links matching getAllowedUrls go to onAllowedUrlOpened instead of loading.
 */
public class BaseWebActivity extends BaseAppStepActivity {

	private String pageUrl;
	protected WebView webView;

	@Override
	public final int getBackgroundResId() {
		return 0;
	}

	@Override
	public final int getBackgroundColor() {
		return 0;
	}

	@Override
	public View createContentView() {
		UrlGuardWebViewClient urlGuardWebViewClient = new UrlGuardWebViewClient();
		webView = new WebView(this);

		// Fixes text zoom at 100 so the system font-size setting does not rescale the page.
		webView.getSettings().setTextZoom(100);

		final String userAgent = webView.getSettings().getUserAgentString();
		if (userAgent != null) {
			// Gives JavaHttpUtils the same user agent string the WebView sends.
			JavaHttpUtils.setUserAgent(userAgent);
		}
		webView.getSettings().setSavePassword(false);
		if (GBApplication.isTablet()) {
			webView.getSettings().setBuiltInZoomControls(isZoomEnabled());
			webView.setHorizontalScrollBarEnabled(false);
			webView.setScrollbarFadingEnabled(true);
		} else {
			webView.getSettings().setBuiltInZoomControls(isZoomEnabled());
			webView.setScrollbarFadingEnabled(false);
		}
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setVerticalScrollBarEnabled(false);

		webView.setWebViewClient(urlGuardWebViewClient);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(createWebChromeClient());
		final Object javascriptInterface = getJavascriptInterface();
		if (javascriptInterface != null) {
			webView.addJavascriptInterface(javascriptInterface, "Android");
		}
		// Only API level 16 gets a software layer; 17 and above keep the default layer type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		String url = pageUrl;
		byte[] postData;
		try {
			// The page is opened with a POST and an empty body. UTF-8 is always supported, so the
			// fallback exists only to satisfy the checked exception.
			postData = "".getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			postData = "".getBytes();
		}
		webView.postUrl(url, postData);
		String log = "url:" + url + " params:";
		if (GBApplication.isDebugMode()) {
			Log.d("PostURL", TextUtils.isEmpty(log) ? "" : log);
		}
		return webView;
	}

	@Override
	protected final void onBundleReady(Bundle savedInstanceState) {
		needChangeKey = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setFinishOnTouchOutside(false);
		}
	}

	@Override
	protected final void onRestoreState(Bundle savedInstanceState) {
		if (webView != null) {
			webView.restoreState(savedInstanceState);
		}
	}

	@Override
	public void applySavedData(BaseOutputBean previousOutput,
			BaseOutputBean input) {
		// previousOutput must be a BaseWebActivityPageParameters, or this throws
		// ClassCastException. It must run before createContentView, which posts to pageUrl.
		this.pageUrl = ((BaseWebActivityPageParameters) previousOutput).initalPageUrl;
	}
	
	/**
	 * Subclasses return URL prefixes. Null means nothing is allowed by prefix, and null or empty
	 * entries never match.
	 */
	public String[] getAllowedUrls()
	{
		return null;
	}

	public void onAllowedUrlOpened(String allowedUrl)
	{
		
	}

	/** The page's chrome client (file choosers, dialogs); a plain one by default. */
	public WebChromeClient createWebChromeClient() {
		return new WebChromeClient();
	}

	/** Loads the current page again. */
	public void reloadPage() {
		if (webView != null) {
			webView.reload();
		}
	}

	/** The object the page's scripts reach as window.Android; none by default. */
	public Object getJavascriptInterface() {
		return null;
	}

	/** Runs a javascript: URL in the page, on the main thread (callers may be on the bridge's thread). */
	public final void loadScript(final String script) {
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(script);
			}
		});
	}

	/**
	 * The URLs through which the web page hands data back, each mapped to the bean class that the
	 * URL's query parameters fill. Such a URL stays out of the WebView and reaches onWebDataReceived. None by
	 * default.
	 */
	public HashMap<String, Class> getWebDataUrls() {
		return null;
	}

	/** Receives the bean that a URL of getWebDataUrls carried (webDataKey is the whole URL). */
	public void onWebDataReceived(String webDataKey, Object webDataObject) {
	}

	/** Fills a bean of the given class from the URL's query parameters (by field name). */
	private static Object readWebData(String url, Class beanClass) {
		JsonObject json = new JsonObject();
		android.net.Uri uri = android.net.Uri.parse(url);
		for (String name : uri.getQueryParameterNames()) {
			// A parameter holding JSON (a list, an object, a number) goes in as that JSON.
			String value = uri.getQueryParameter(name);
			JsonElement element;
			try {
				element = JsonParser.parseString(value);
			} catch (RuntimeException notJson) {
				element = new JsonPrimitive(value);
			}
			json.add(name, element);
		}
		return new Gson().fromJson(json, beanClass);
	}
	
	private String findAllowedUrl(String urlStr)
	{
		String[] allowedUrls = getAllowedUrls();
		if (allowedUrls != null)
		{
			for (int i = 0; i < allowedUrls.length; ++i)
			{
				String nextAllowedUrl = allowedUrls[i];
				if (!TextUtils.isEmpty(nextAllowedUrl))
				{
					if (urlStr.startsWith(nextAllowedUrl))
					{
						return nextAllowedUrl;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Checks run in order: null is rejected, environment code 0 accepts everything, allowed
	 * prefixes are accepted, and otherwise only the https scheme passes.
	 */
	private boolean isUrlAllowed(String urlStr)
	{
		if (urlStr == null)
		{
			String errorLog = "Url Not Allowed - Url is null";
			if (GBApplication.isDebugMode()) {
				Log.d("BaseWebActivity", TextUtils.isEmpty(errorLog) ? "" : errorLog);
			}
			return false;
		}
		
		if (0 == GBApplication.getEnvironment())  // if env is dvl do not check protocol
		{
			return true;
		}
		
		if (!TextUtils.isEmpty(findAllowedUrl(urlStr)))
		{
			return true;
		}
		
		// HTTPS check
		URI url = null;
		try
		{
			url = new URI(urlStr);
		} 
		catch (Exception e)
		{
			String errorLog = "Url Not Allowed - Url parse exception: " + urlStr;
			if (GBApplication.isDebugMode()) {
				Log.d("BaseWebActivity", TextUtils.isEmpty(errorLog) ? "" : errorLog);
			}
			return false;
		}
		
		if (url.getScheme().equals("https"))
		{
			return true;
		}
		
		String errorLog = "HTTP Url Not Allowed - " + urlStr + ". "  + "Set env to DVL to prevent this error."; 
		if (GBApplication.isDebugMode()) {
			Log.d("BaseWebActivity", TextUtils.isEmpty(errorLog) ? "" : errorLog);
		}
		return false;
	}

	/**
	 * Whether the page shows its header menu (the header buttons). Pages opened without a menu
	 * return false.
	 */
	public boolean isMenuVisible() {
		return true;
	}

	/**
	 * Whether the visitor may browse within the page: back then goes to the previous web page while
	 * there is one, before it closes the page. By default back closes the page.
	 */
	public boolean isBrowsable() {
		return false;
	}

	/**
	 * Whether the WebView offers its built-in zoom controls: by default on phones, not on tablets.
	 */
	public boolean isZoomEnabled() {
		return !GBApplication.isTablet();
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		if (!isMenuVisible()) {
			if (menu != null) {
				menu.clear();
			}
			return false;
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		if (isBrowsable() && webView != null && webView.canGoBack()) {
			webView.goBack();
			return;
		}
		super.onBackPressed();
	}

	private final class UrlGuardWebViewClient extends WebViewClient {

		/**
		 * Returning true keeps an allowed-prefix URL out of the WebView so the subclass handles
		 * it. All other URLs load here.
		 */
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			HashMap<String, Class> webDataBeans = getWebDataUrls();
			if (webDataBeans != null && url != null) {
				for (Map.Entry<String, Class> entry : webDataBeans.entrySet()) {
					if (url.contains(entry.getKey())) {
						BaseWebActivity.this.onWebDataReceived(url, readWebData(url, entry.getValue()));
						return true;
					}
				}
			}
			String allowedUrl = findAllowedUrl(url);
			if(!TextUtils.isEmpty(allowedUrl))
			{
				BaseWebActivity.this.onAllowedUrlOpened(allowedUrl);
				return true;
			}
			return false;
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			BaseWebActivity.this.dismissProgressDialog();
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			BaseWebActivity.this.showProgressDialog();
			// A disallowed page is stopped here and the error dialog then closes the page.
			if(!BaseWebActivity.this.isUrlAllowed(url))
			{
				view.stopLoading();
				BaseWebActivity.this.dismissProgressDialog();
				BaseWebActivity.this.showErrorDialog(BaseWebActivity.this.createCommonErrorOutput(), BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
			}
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			BaseWebActivity.this.dismissProgressDialog();
			BaseWebActivity.this.showErrorDialog(BaseWebActivity.this.createCommonErrorOutput(), BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
		}
	}

}
