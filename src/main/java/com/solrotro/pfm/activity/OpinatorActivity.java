/*
 * Shows a remote web page in a full-screen web view and closes the screen once that page reaches
 * its thank-you step. applySavedData must run before createContentView, because the page address
 * is built from the stored parameters' customer id and experience code. The web view client shows
 * a progress dialog when each page starts and hides it when each page finishes. It also counts
 * finished thank-you URLs, and on the second one the activity finishes four seconds later.
 */
package com.solrotro.pfm.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.OpinatorInitializationParameters;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

public class OpinatorActivity extends BaseAppStepActivity {

	private ViewGroup webViewContainer;
	private OpinatorInitializationParameters opinatorParameters;
	/**
	 * Counts finished loads of thank-you URLs. It is shared with the web view client callbacks and
	 * never reset.
	 */
	int thankYouPageCount = 0;

	@Override
	public final void applySavedData(BaseOutputBean previousActivityInitParams, BaseOutputBean thisActivityInitParams) {
		super.applySavedData(previousActivityInitParams, thisActivityInitParams);

		// The cast expects OpinatorInitializationParameters here; any other bean type throws
		// ClassCastException.
		this.opinatorParameters = (OpinatorInitializationParameters) thisActivityInitParams;

		getResources().getString(R.string.page_name_opinator);
	}

	@Override
	public final View createContentView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		webViewContainer = (ViewGroup) inflater.inflate(R.layout.activity_opinator_webview, null);
		GarantiWebView webView = (GarantiWebView) webViewContainer.findViewById(R.id.webview_activity);

		final WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keeps every followed link inside this web view; returning true tells WebView the
				// load is already handled.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				boolean urlIsEmpty = url == null || url.trim().equals("");
				boolean isOpinatorThankYouPage = !urlIsEmpty && url.contains("thank/you");

				// The screen closes a few seconds after the thank-you page has finished loading twice
				if (isOpinatorThankYouPage) {
					thankYouPageCount++;
					// Uses equality rather than >=, so a third or later thank-you load does not
					// post another delayed finish.
					if (thankYouPageCount == 2) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								dismissProgressDialog();
								finish();
							}
						}, 4000);
					}
				}
				// Runs on every finish, so the dialog shown in onPageStarted is hidden for
				// ordinary pages too.
				dismissProgressDialog();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgressDialog();
			}
		});

		final String designatorUrl = getResources().getString(R.string.opinator_designator_url);

		final OpinatorInitializationParameters opinatorInitializationParameters = opinatorParameters;

		// For example, customerUniqueId 42 and experienceCode AB produce the query string
		// id=42&sc=AB.
		String opinatorUrl = "https://www.opinator.com/opi/" + designatorUrl + "?" + "id="
				+ opinatorInitializationParameters.customerUniqueId + "&" + "sc="
				+ opinatorInitializationParameters.experienceCode;

		webView.loadUrl(opinatorUrl);

		return webViewContainer;
	}

	@Override
	public final boolean hasTabLayout() {
		return false;
	}
}
