/*
 * Shows a help page in a WebView from helpOutput.helpURL and opens each tapped link as a new FAQ
 * page instead of loading it in place. The link is rewritten by replacing urlStringToBeReplaced
 * with urlString, and both strings are carried into the new page so the rewrite repeats there. On
 * tablets the dialog layout is applied on resume and on configuration changes.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.transactionhowto.TransactionHelpTextMobileOutput;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;

public class FaqActivity extends BaseAppStepActivity {

    private TransactionHelpTextMobileOutput helpOutput;
    private ViewGroup contentLayout;
    private WebView webView;

    @Override
    public final void applySavedData(final BaseOutputBean savedData, final BaseOutputBean pageParameters) {

        super.applySavedData(savedData, pageParameters);
        // createContentView reads helpURL from this, so savedData must be a non-null
        // TransactionHelpTextMobileOutput.
        helpOutput = (TransactionHelpTextMobileOutput) savedData;
    }

    @Override
    public String getDefaultTitle() {

        // Falls back to the string resource when pageName is null or empty.
        if (helpOutput != null && helpOutput.pageName != null && !helpOutput.pageName.equalsIgnoreCase("")) {
            return helpOutput.pageName;
        }
        return getResources().getString(R.string.page_name_present_page_is_faq);

    }


    @Override
    public final View createContentView() {
        contentLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_intro_layout, null);
        webView = (WebView) contentLayout.findViewById(R.id.webView);
        webView.loadUrl(helpOutput.helpURL);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    final TransactionHelpTextMobileOutput lineHelpPageParameters = new TransactionHelpTextMobileOutput();
                    // Every occurrence is replaced. With replacements "A" to "B", "x/A/y" becomes
                    // "x/B/y". A null url or null replacement string makes replace throw, which is
                    // caught below.
                    lineHelpPageParameters.helpURL = url.replace(helpOutput.urlStringToBeReplaced, helpOutput.urlString);
                    lineHelpPageParameters.urlString = helpOutput.urlString;
                    lineHelpPageParameters.urlStringToBeReplaced = helpOutput.urlStringToBeReplaced;
                    final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<Activity>(FaqActivity.this));
                    transactionLauncher.navigateToPage("cs//settings/faq", lineHelpPageParameters, null, NavigationTarget.findRequestCode("cs//settings/faq"));
                    // Returning true stops the WebView from loading the link itself.
                    return true;
                } catch (final Exception e) {
                    // On any failure the WebView loads the link in place.
                    return false;
                }

            }
        });


        return contentLayout;
    }


    @Override
    public boolean requiresSession() {
        return true;
    }

    @Override
    protected void onPageResume() {
        this.clearContentFocus();

        // The tablet dialog layout is reapplied here and on configuration changes.
        if (GBApplication.isTablet()) {
            ScreenUtils.applyDialogLayout(this);
        }
    }

    @Override
    protected void onConfigChanged() {
        if (GBApplication.isTablet()) {
            ScreenUtils.applyDialogLayout(this);
        }
    }
}
