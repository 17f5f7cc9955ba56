/*
 * Shows the page named by a story content's button1Action in a GarantiWebView with JavaScript on,
 * and keeps link navigation inside that view. applySavedData must store the content before
 * createContentView runs, because createContentView reads storyContent.contentButton without a
 * null check.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.garantistory.GarantiStoryContentMobileOutput;

public class GarantiStoryWebViewActivity extends BaseAppStepActivity {

    private GarantiStoryContentMobileOutput storyContent;
    private GarantiWebView webView;

    /**
     * Keeps the first bean as the story content and ignores the second.
     */
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean previousOutputBean) {
        storyContent = (GarantiStoryContentMobileOutput) outputBean;
    }

    public final View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.activity_content_garanti_story_webview, null);
        webView = (GarantiWebView) AppConnectInternal.findViewById(contentView, R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new StoryWebViewClient());
        // The button's action string is loaded directly as the URL.
        webView.loadUrl(storyContent.contentButton.button1Action);
        webView.setWebChromeClient(new WebChromeClient() {
        });
        return contentView;
    }

    final class StoryWebViewClient extends WebViewClient {
        private StoryWebViewClient() {
        }

        /**
         * Loads each requested URL into the same view and returns true, so the navigation counts
         * as handled here.
         */
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    public final boolean Q_() {
        return false;
    }

    public final boolean S_() {
        return false;
    }

    public final boolean isBrowsable() {
        return true;
    }
}
