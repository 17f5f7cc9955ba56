/*
 * Step screen that shows the security warnings page in a web view. A saved SecurityWarningOutput
 * arrives through applySavedData and supplies two URLs. createContentView loads the English one
 * when the stored language preference is en and the default one otherwise. Back presses move back
 * through the web view's history before leaving the screen, and both pausing and resuming the page
 * refresh the application session.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.settings.SecurityWarningOutput;

import app.core.PreferenceStore2;

public class SecurityWarningsWebActivity extends BaseAppStepActivity {

    @Override
    public final void onRestoreState(Bundle bundle)
    {
        // Restoring state sets the refresh flag, and onLayoutReady clears it again.
        needsRefresh = true;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseoutputbean, BaseOutputBean baseoutputbean1)
    {
        super.applySavedData(baseoutputbean, baseoutputbean1);
        // createContentView reads both URLs from this field, so it needs to be set before the
        // content view is built.
        warningOutput = (SecurityWarningOutput)baseoutputbean;
    }

    @Override
    public final void onLayoutReady(Bundle bundle)
    {
        // The flag is cleared before the base class lays out the step.
        needsRefresh = false;
        super.onLayoutReady(bundle);
    }

    @Override
    public final View createContentView()
    {
        View view = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_security_warnings_layout, null);
        webView = (GarantiWebView)view.findViewById(R.id.securityWarningWebView);
        // A plain WebViewClient keeps link navigation inside this web view.
        webView.setWebViewClient(new WebViewClient());
        GarantiWebView garantiwebview = webView;
        // The lookup matches the profile screen's: a null custom name uses the default preferences
        // file, and an empty value counts as tr.
        String s = PreferenceStore2.customPreferenceName;
        android.content.SharedPreferences sharedpreferences;
        if(s == null)
            sharedpreferences = getSharedPreferences("com.solrotro.preferences", 0);
        else
            sharedpreferences = getSharedPreferences(s, 0);
        s = sharedpreferences.getString("languagePref", null);
        if(TextUtils.isEmpty(s))
            s = "tr";
        // Only "en", with case ignored, loads the English URL; tr, an empty value or any other
        // value loads the default URL.
        if(s.equalsIgnoreCase("en"))
            s = warningOutput.securityWarningUrlEn;
        else
            s = warningOutput.securityWarningUrl;
        garantiwebview.loadUrl(s);
        return view;
    }

    @Override
    public final void onPageResume()
    {
        // Focus is cleared from the content before the session is refreshed.
        clearContentFocus();
        GBApplication.refreshSession();
    }

    @Override
    public void onBackPressed()
    {
        // Back first steps through the page history; if checking the history throws, for example
        // while the web view is null, the screen falls back to normal back handling.
        try
        {
            if(webView.canGoBack())
            {
                webView.goBack();
                return;
            }
            super.onBackPressed();
            return;
        }
        catch(Exception exception)
        {
            super.onBackPressed();
        }
    }

    @Override
    public final String getCustomTitle()
    {
        return getResources().getString(R.string.page_name_security_warnings);
    }

    @Override
    public final void onPagePause()
    {
        GBApplication.refreshSession();
    }

    /**
     * Always reports this screen as web content.
     */
    public final boolean isWebContent()
    {
        return true;
    }

    private boolean needsRefresh;
    private GarantiWebView webView;
    private SecurityWarningOutput warningOutput;
}
