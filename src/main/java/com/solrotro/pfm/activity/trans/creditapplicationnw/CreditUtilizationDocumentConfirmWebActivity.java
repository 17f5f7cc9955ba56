/*
 * Shows a document inside a web view for a session-bound step of the credit utilization flow.
 * createContentView inflates the layout, configures the GarantiWebView, keeps link navigation
 * inside it and loads a fixed document viewer address. Both page resume and page pause reset the
 * application session timer, so time spent reading the document is not treated as idle.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

public class CreditUtilizationDocumentConfirmWebActivity extends BaseAppStepActivity {

	private GarantiWebView webView;

	private ViewGroup rootView;

	@Override
	public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseFinalOutputBean) {
		super.applySavedData(baseOutputBean, baseFinalOutputBean);
	}

	@Override
	public final View createContentView() {
			rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_credit_utilization_document_confirm_web, null);

			webView = (GarantiWebView) rootView.findViewById(R.id.document_confirm_web_view);

			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			// JavaScript and DOM storage are on for the viewer page, while file access is turned
			// off.
			webSettings.setAllowFileAccess(false);
			// The two file-URL access setters exist only from API level 16, so on older devices
			// they are skipped.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				webSettings.setAllowUniversalAccessFromFileURLs(false);
				webSettings.setAllowFileAccessFromFileURLs(false);
			}

			webView.setWebChromeClient(new WebChromeClient());

			// Keep every navigation inside this web view
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
					try {
						// Returning true tells WebView the load was handled here by reloading the
						// URL in the same view.
						view.loadUrl(url);
						return true;
					} catch (Exception e) {
						// If loading throws, returning false lets WebView handle the URL itself.
						return false;
					}
				}
			});
			webView.loadUrl("https://docs.example/pdfjs/web/?file=1.pdf");

		return rootView;
	}

	@Override
	public final void onPageResume() {
		// Clears focus from the page content on resume.
		clearContentFocus();
		GBApplication.resetSessionTimer();
	}

	@Override
	public final void onPagePause() {
		GBApplication.resetSessionTimer();
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}
}
