/*
 * Shows a transaction help page by loading helpURL from the saved TransactionHelpTextMobileOutput
 * into a JavaScript-enabled WebView. Any link tapped in the page is redirected to the in-app legal
 * notices route instead of loading. On tablets the screen is laid out as a dialog on resume and
 * again on each configuration change.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.transactionhowto.TransactionHelpTextMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.ScreenUtils;

public class IntroActivity extends BaseAppStepActivity {

	private ViewGroup rootView;
	private WebView webView;
	private TransactionHelpTextMobileOutput helpText;
	
    @Override
    public final void applySavedData(BaseOutputBean outputs, BaseOutputBean oldOutputs) {
    	// The whole output is kept as-is; the base implementation is not called.
    	helpText = (TransactionHelpTextMobileOutput) outputs;
    }

    @Override
	public final void onBundleReady(Bundle savedInstanceState) {
        // Set as soon as the bundle is ready, marking this screen as usable without logon.
        logonRequired = false;
    }

	@Override
	public final View createContentView() {
		
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_intro_layout, null);
		
		final IntroActivity activity = this;
		webView = (WebView) rootView.findViewById(R.id.webView);
		
		// A null helpURL raises an error dialog that closes the page; the setup below still runs.
		if(helpText.helpURL == null) {
			activity.showErrorDialog(activity.createCommonErrorOutput(), ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
			
		}
		
		// Wide viewport with overview mode makes the page fit the screen width.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		
		webView.getSettings().setJavaScriptEnabled(true);

		webView.loadUrl(helpText.helpURL);
		
		webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(IntroActivity.this));
                        navigator.launchServiceOrNavigate("cs//settings/legalnotices", null, false);
                        return true;
                    } catch (Exception cnf) {
                        return false;
                    }
            }
		});

		return rootView;
	}
	
	@Override
	protected final void onPageResume() {
		clearContentFocus();
	    if (GBApplication.isTablet()) {
	        ScreenUtils.applyDialogLayout(this);
	    }
	}
	
	@Override
    protected final void onConfigChanged() {
	    if (GBApplication.isTablet()) {
	        ScreenUtils.applyDialogLayout(this);
	    }
	}

	@Override
	public final boolean requiresSession() {
	    return true;
	}
}
