package common;

import android.webkit.WebViewClient;

/**
 * One page load for the Cells web controller's shared web view: the page's URL, the client that
 * follows its loading, whether the cache may serve it and whether the back history is kept.
 */
public class WebLoadRequest {
    public WebViewClient webViewClient;
    public boolean shouldCache;
    public String url;
    public boolean keepHistory;
}
