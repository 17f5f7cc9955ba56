/*
 * Shows a web page in a WebView, loaded either from inline HTML or from a remote address in the
 * page parameters, and turns custom-scheme links tapped in inline HTML into native actions. The
 * WebViewClient checks each link's prefix and does one of four things: it routes to a native page,
 * opens another instance of this page, starts the system browser, or posts the user's answer
 * through sendResponseAndRedirect. That method sends a request and, once it succeeds, runs the
 * same prefix dispatch on the part of the link before the response marker. createContentView reads
 * pageParameters, which applySavedData fills in, and backDisabled changes Back into a return to
 * the dashboard.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DTYDetailPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.dty.DTYCustomerResponseInput;
import com.solrotro.pfm.output.dty.DTYCustomerResponseOutput;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import app.core.DtyResponseRequest;
import app.core.DtyRouter;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class DTYDetailActivity extends BaseActivity {
    /**
     * Page input cast in applySavedData. It carries either htmlContent or remoteURL, plus
     * dtyItemValue and backDisabled, which are read again in the link handler, in the success
     * callback and in onBackPressed.
     */
    DTYDetailPageInitializationParameters pageParameters;
    /**
     * Both load branches in createContentView clear this before the WebViewClient is installed, so
     * it is already false when shouldOverrideUrlLoading first runs.
     */
    boolean loadPending = true;

    private WebView webView;

    @Override
    public final void applySavedData(BaseOutputBean savedData, BaseOutputBean pageParameters) {
        // savedData is ignored, and a parameter bean of any other type makes this cast throw
        // ClassCastException.
        this.pageParameters = (DTYDetailPageInitializationParameters) pageParameters;
    }

    @Override
    public final View createContentView() {

        View view = getLayoutInflater().inflate(R.layout.activity_content_dty_web_detail, null);

        webView = (WebView) view.findViewById(R.id.dty_webview);
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);

        // A null or blank remoteURL selects inline HTML, loaded with an empty base URL. Only this
        // mode has its links intercepted by the client below.
        if (pageParameters.remoteURL == null || pageParameters.remoteURL.trim().equals("")) {
            webView.loadDataWithBaseURL("", pageParameters.htmlContent, "text/html", "utf-8", null);
            loadPending = false;
        } else {
            if (!pageParameters.remoteURL.startsWith("http://") && !pageParameters.remoteURL.startsWith("https://")) {
                pageParameters.remoteURL = "http://" + pageParameters.remoteURL;
            }
            webView.loadUrl(pageParameters.remoteURL);
            loadPending = false;
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only inline-HTML pages are intercepted, and remote pages fall through to return
                // false. Every intercepted link returns true even when no prefix matches, so an
                // unknown link is neither loaded nor acted on.
                if (!loadPending && url != null && (pageParameters.remoteURL == null || pageParameters.remoteURL.trim().equals(""))) {
                    if (url != null && url.split(Pattern.quote("response://=")).length > 1 && !url.startsWith("detailredirection://")) {
                        sendResponseAndRedirect(url, null, pageParameters.dtyItemValue, url.startsWith("close://"));
                    } else if (url != null && url.startsWith("nativeredirection://")) {
                        String pageID = url.replace("nativeredirection://", "");
                        DtyRouter.routeNavigation(pageID, new WeakReference<BaseActivity>(DTYDetailActivity.this), null);
                    } else if (url != null && url.startsWith("detailredirection://")) {
                        sendResponseAndRedirect(url, url.split(Pattern.quote("response://="))[0].replace("detailredirection://", ""), pageParameters.dtyItemValue, false);
                    } else if (url != null && url.startsWith("webviewredirection://")) {
                        String remoteUrl = url.replace("webviewredirection://", "");

                        // Opens a fresh instance of this page on the remote address with Back
                        // enabled. The new instance adds the missing scheme itself, as shown
                        // above.
                        DTYDetailPageInitializationParameters dtyDetailParams = new DTYDetailPageInitializationParameters();
                        dtyDetailParams.remoteURL = remoteUrl;
                        dtyDetailParams.backDisabled = false;

                        new AccountDetailNavigator(new WeakReference<Activity>(DTYDetailActivity.this)).launchServiceOrNavigate("cs//dashboard/dtydetail", dtyDetailParams, false);
                    } else if (url != null && url.startsWith("browserredirection://")) {
                        String externalUrl = url.replace("browserredirection://", "");
                        // Same scheme defaulting as for remoteURL. FLAG_ACTIVITY_NEW_TASK starts
                        // the browser as a separate task.
                        if (!externalUrl.startsWith("http://") && !externalUrl.startsWith("https://")) {
                            externalUrl = "http://" + externalUrl;
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(externalUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (url != null && url.startsWith("close://")) {
                        String data = url.replace("close://", "");
                        // A bare close link sends no request: it only hides the item in the
                        // session user info and returns to the dashboard.
                        SessionManager.getInstance().currentUserInfo.isDtyVisible = false;
                        navigateToDashboard();
                    }
                    return true;
                }
                // Lets the WebView load the URL itself.
                loadPending = false;
                return false;
            }
        });

        return view;
    }

    /**
     * Splits url on the response marker. The part after it is the answer sent to the server, and
     * the part before it (title) is the link acted on after success. A non-empty detailPageId asks
     * the server for a web detail page, and finishAfter true returns to the dashboard after
     * success.
     */
    final void sendResponseAndRedirect(final String url, final String detailPageId, final String dtyItemValue, final boolean finishAfter) {
        String[] urlParsed = url.split(Pattern.quote("response://="));
        String responseValue = urlParsed.length > 1 ? urlParsed[1] : null;
        final String title = urlParsed[0];

        DTYCustomerResponseInput request = new DTYCustomerResponseInput();
        request.dtyItemValue = dtyItemValue;
        request.response = responseValue;

        if (detailPageId != null && !detailPageId.isEmpty()) {
            request.requestsWebDetailPage = true;
            request.detailPageID = detailPageId;
        }

        // The flag is true only when the native target equals one of the two page ids, compared
        // case-insensitively; every other title sets it false.
        if (title.startsWith("nativeredirection://")) {
            String redirectionPage = title.substring("nativeredirection://".length(), title.length());

            request.creditOrKmhNewApplication = redirectionPage.equalsIgnoreCase("cs//appl/credit/kmh/application/creditinfo") ||
                    redirectionPage.equalsIgnoreCase("cs//appl/standbycreditapplicationnw/1") ? true : false;
        } else {
            request.creditOrKmhNewApplication = false;
        }

        final AccountDetailNavigator launchService = new AccountDetailNavigator(new WeakReference<Activity>(this));
        // The failure callback is null and default error handling is used, so on an error nothing
        // in the callback runs and isDtyVisible stays as it was.
        launchService.launch(request, new DtyResponseRequest(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean outputBean) {
                // Any successful answer hides the item in the session before branching. The order
                // of checks after this is finishAfter, then detailPageId, then the title prefix.
                SessionManager.getInstance().currentUserInfo.isDtyVisible = false;

                if (finishAfter){
                    navigateToDashboard();
                } else if (detailPageId != null && !detailPageId.trim().equals("")) {
                    //NAVIGATE
                    DTYCustomerResponseOutput output = (DTYCustomerResponseOutput) outputBean;

                    // The next page shows the HTML returned by the server and keeps dtyItemValue,
                    // so further answers refer to the same item. Once a non-blank answer has been
                    // sent, Back on that page goes to the dashboard.
                    DTYDetailPageInitializationParameters dtyDetailParams = new DTYDetailPageInitializationParameters();
                    dtyDetailParams.htmlContent = output.htmlContent;
                    dtyDetailParams.dtyItemValue = dtyItemValue;

                    if (responseValue != null && !responseValue.trim().equals(""))
                        dtyDetailParams.backDisabled = true;

                    launchService.launchServiceOrNavigate("cs//dashboard/dtydetail", dtyDetailParams, false);
                } else {
                    //WEBPAGE PROCESS
                    DTYCustomerResponseOutput output = (DTYCustomerResponseOutput) outputBean;

                    boolean backDisabled = false;
                    if (responseValue != null && !responseValue.trim().equals(""))
                        backDisabled = true;

                   // Passes the server output to the router, unlike the direct native link in the
                   // client, which passes null.
                   if (title != null && title.startsWith("nativeredirection://")) {
                        String pageID = title.replace("nativeredirection://", "");
                        DtyRouter.routeNavigation(pageID, new WeakReference<BaseActivity>(DTYDetailActivity.this), output);

                    } else if (title != null && title.startsWith("detailredirection://")) {
                        // title holds no marker, so the recursive call sends a null response with
                        // the new page id. A blank id stops here instead of sending the same
                        // request again through this same branch.
                        String nextPageId = title.split(Pattern.quote("response://="))[0].replace("detailredirection://", "");
                        if (!nextPageId.trim().isEmpty()) {
                            sendResponseAndRedirect(title, nextPageId, pageParameters.dtyItemValue, false);
                        }
                    } else if (title != null && title.startsWith("webviewredirection://")) {
                        String remoteUrl = title.replace("webviewredirection://", "");

                        DTYDetailPageInitializationParameters dtyDetailParams = new DTYDetailPageInitializationParameters();
                        dtyDetailParams.remoteURL = remoteUrl;
                        // Back on the new page is disabled only when an answer was sent.
                        dtyDetailParams.backDisabled = backDisabled;

                        new AccountDetailNavigator(new WeakReference<Activity>(DTYDetailActivity.this)).launchServiceOrNavigate("cs//dashboard/dtydetail", dtyDetailParams, false);

                    } else if (title != null && title.startsWith("browserredirection://")) {
                        String externalUrl = title.replace("browserredirection://", "");
                        if (!externalUrl.startsWith("http://") && !externalUrl.startsWith("https://")) {
                            externalUrl = "http://" + externalUrl;
                        }

                        // When an answer was sent, navigation to the dashboard starts before the
                        // browser opens, so the answered page is not kept.
                        if(backDisabled) {
                            navigateToDashboard();
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(externalUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (title != null && title.startsWith("close://")) {
                        String data = title.replace("close://", "");
                        SessionManager.getInstance().currentUserInfo.isDtyVisible = false;
                        navigateToDashboard();
                    }
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final int getBackgroundResId() {
        return 0;
    }

    @Override
    public final int getBackgroundColor() {
        return 0;
    }

    @Override
    public final boolean requiresSession() {
        // Reports that this page opens without a session.
        return false;
    }

    @Override
    public void onBackPressed() {

        // With backDisabled, Back goes to the dashboard instead of the previous page.
        if (pageParameters.backDisabled) {
            navigateToDashboard();
        } else {
            super.onBackPressed();
        }
    }
}
