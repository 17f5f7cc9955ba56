/*
 * Shows transaction help as a web page in a WebView, loading the URL from the output that
 * applySavedData receives. Back presses step through the WebView history before leaving the
 * screen. On tablets, the dialog layout is applied again on every resume and every configuration
 * change. A nested chrome client handles full-screen video by hiding the WebView and laying the
 * video view over the activity's content root until the page ends it.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.transactionhowto.TransactionHelpTextMobileOutput;

import java.lang.ref.WeakReference;

import app.core.ScreenUtils;

public class TransactionHelpActivity extends BaseAppStepActivity {
    
    private WebView helpWebView;
    private ViewGroup rootLayout;
    private TransactionHelpTextMobileOutput helpTextOutput;

    @Override
    protected final void onBundleReady(Bundle bundle) {
        super.addCloseButton = true;
    }

    @Override
    public final void applySavedData(BaseOutputBean result, BaseOutputBean sourceResult) {
        super.applySavedData(result, sourceResult);
        this.helpTextOutput = (TransactionHelpTextMobileOutput) result;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        // Resets the flag that onBundleReady set to true, then calls the base layout step.
        super.addCloseButton = false;
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    public final View createContentView() {
        rootLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transaction_quick_help_layout, null);
        helpWebView = (WebView) rootLayout.findViewById(R.id.transaction_help_content);
        helpWebView.setWebViewClient(new WebViewClient());
        helpWebView.setWebChromeClient(new FullScreenVideoChromeClient(helpWebView));
        // helpTextOutput must already be set by applySavedData, or this throws
        // NullPointerException.
        helpWebView.loadUrl(helpTextOutput.helpURL);

        return rootLayout;
    }

    @Override
    protected final void onPageResume() {
        clearContentFocus();
        if(GBApplication.isTablet()) {
        	ScreenUtils.applyDialogLayout(this);
        }
    }
    
    @Override
    public void onBackPressed() {
        // If anything throws while checking or walking the WebView history, the default back
        // handling runs instead.
        try {
            if (this.helpWebView.canGoBack()) {
                this.helpWebView.goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onConfigChanged() {
        if(GBApplication.isTablet()) {
        	ScreenUtils.applyDialogLayout(this);
        }
    }
    
    @Override
	public final boolean requiresSession() {
		return true;
	}

    /**
     * Static, and holds the WebView only through a WeakReference, so the client does not keep the
     * WebView alive.
     */
    private static final class FullScreenVideoChromeClient extends WebChromeClient {

        private View                             fullScreenView;
        private WeakReference<WebView>           webViewRef;
        private WebChromeClient.CustomViewCallback customViewCallback;
        private View                             loadingView;

        FullScreenVideoChromeClient(WebView webView) {
            this.webViewRef = new WeakReference<WebView>(webView);
        }

        @Override
        public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            this.onShowCustomView(view, callback);
        }

        @Override
        public final void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one full-screen view is shown at a time. Any further request is refused at once
            // through its callback.
            if (fullScreenView != null) {
                callback.onCustomViewHidden();
            } else {
                this.fullScreenView = view;

                if (null != webViewRef.get()) {
                    webViewRef.get().setVisibility(View.GONE);
                    ViewGroup parent = (ViewGroup) ((Activity) webViewRef.get().getContext()).findViewById(android.R.id.content);
                    view.setTag("FULL_SCREEN_VIDEO");
                    view.setBackgroundResource(R.color.youtube_video_background);
                    // Width and height of -1 are MATCH_PARENT, so the video fills the content
                    // root. The stored callback is answered later in onHideCustomView.
                    parent.addView(view, new ViewGroup.LayoutParams(-1, -1));
                    customViewCallback = callback;
                }
            }
        }

        @Override
        public final View getVideoLoadingProgressView() {
            if (null != webViewRef.get()) {
                Context context = webViewRef.get().getContext();
                // Inflated once and then reused. Returns null if the WebView is already gone
                // before the first inflation.
                if (this.loadingView == null) {
                    this.loadingView = LayoutInflater.from(context).inflate(R.layout.video_progress, null);
                }
            }
            return this.loadingView;
        }

        @Override
        public final void onHideCustomView() {
            super.onHideCustomView();

            // Does nothing if no view is shown or the WebView is gone. Otherwise it restores the
            // WebView, removes the video view, notifies the callback and clears the field so a new
            // video can go full screen.
            if (fullScreenView == null) {
                return;
            }

            if (null == webViewRef.get()) {
                return;
            }

            webViewRef.get().setVisibility(View.VISIBLE);
            fullScreenView.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) ((Activity) webViewRef.get().getContext()).findViewById(android.R.id.content);
            parent.removeView(fullScreenView);
            customViewCallback.onCustomViewHidden();
            fullScreenView = null;
        }
    }

}
