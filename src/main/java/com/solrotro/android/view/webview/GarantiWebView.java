package com.solrotro.android.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView for its in-page web content (stories, security warnings, confirm texts,
 * web chat, ...); layouts name it by this class. Its users only call WebView's own members.
 */
public class GarantiWebView extends WebView {

    public GarantiWebView(Context context) {
        super(context);
    }

    public GarantiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GarantiWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
