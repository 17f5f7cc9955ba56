/*
 * Runs a web-based social network connection flow and reports its outcome to the calling activity
 * as an Intent result. The connection type is read in applySavedData, and createContentView builds
 * a web view that routes page loads through SocialWebViewClient. onLayoutReady then fetches the
 * connect URLs from a service, clears stored cookies for the social hosts and loads the URL for
 * the current type. When the web view reaches a redirect URL carrying the marker substring, the
 * client parses its query into result extras and finishes. Cancel, back and service errors each
 * finish with a status extra instead.
 */
package com.solrotro.pfm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SocialNetworkWebPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.socialnetwork.SocialNetworkLogInput;
import com.solrotro.pfm.output.socialnetwork.SocialNetworkStaticUrlsOutput;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;

import app.core.DummyOutputSpec;
import app.core.SocialNetworkStaticUrlsOutputSpec;
import app.core.AccountDetailNavigator;

public class SocialNetworkConnectWebActivity extends BaseAppStepActivity {

    ViewGroup rootView;
    WebView containerView;

    /**
     * Selects the flow: 2 and 3 pick the connect URL, the redirect parameters that are parsed and
     * the failure message; any other value loads an empty URL and parses no redirect parameters.
     */
    int socialNetworkType;
    /**
     * Set only in the success callback of the URL request, so it stays null until that response
     * arrives.
     */
    SocialNetworkStaticUrlsOutput socialNetworkStaticUrlsOutput;

    @Override
    public final void applySavedData(BaseOutputBean loadedMemoryCache, BaseOutputBean outputBean) {
        super.applySavedData(loadedMemoryCache, outputBean);
        // The cast assumes the caller always passes SocialNetworkWebPageInitializationParameters;
        // any other bean type throws here.
        SocialNetworkWebPageInitializationParameters parameters = (SocialNetworkWebPageInitializationParameters) outputBean;
        socialNetworkType = parameters.socialNetworkConnectionType;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Software rendering for the web view on affected API 16 devices
        if (GBApplication.needsSoftwareLayer() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Relies on containerView having already been created by createContentView.
            containerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    /*
    First getting initial external urls from Service, then loading social dialog urls according to connection type
     */
        new AccountDetailNavigator(new WeakReference<>(SocialNetworkConnectWebActivity.this)).launchGson(new BaseGsonInput(), new SocialNetworkStaticUrlsOutputSpec(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean response) {
                socialNetworkStaticUrlsOutput = ((SocialNetworkStaticUrlsOutput) response);

                // Stays empty for connection types other than 2 and 3, so the web view is asked to
                // load an empty URL.
                String url = "";

                if(socialNetworkType == 2){
                    url = socialNetworkStaticUrlsOutput.twitterConnectUrl;
                }else if(socialNetworkType == 3){
                    url = socialNetworkStaticUrlsOutput.foursquareConnectUrl;
                }
                // Cookies are cleared before loading so an earlier session on the social site is
                // not reused. The exact host of the chosen URL is then cleared under both schemes,
                // because cookie lookup is keyed by URL.
                clearSocialCookies(SocialNetworkConnectWebActivity.this);
                try {
                    URI uri = new URI(url);
                    String urlweb = uri.getHost();
                    String urlWebHttp = "http://" + urlweb;
                    String urlWebHttps = "https://" + urlweb;
                    clearCookiesForDomain(SocialNetworkConnectWebActivity.this, urlWebHttp);
                    clearCookiesForDomain(SocialNetworkConnectWebActivity.this, urlWebHttps);
                } catch (URISyntaxException e) {
                    // host cookies are left as they are when the url cannot be parsed
                }
                // Loading starts only after the cookies have been removed, so the page starts from
                // a fresh login.
                containerView.loadUrl(url);
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                // On failure the error is first logged through the service. The failure is then
                // reported to the caller whether the log call succeeds or fails.
                SocialNetworkLogInput socialNetworkLogInput = new SocialNetworkLogInput();
                // The error ID and exception text from the failed URL request become the log
                // payload.
                socialNetworkLogInput.errorCode = errorOutput.getErrorID();
                socialNetworkLogInput.logMessage = errorOutput.getExceptionInfo();
                new AccountDetailNavigator(new WeakReference<>(SocialNetworkConnectWebActivity.this))
                        .launch(socialNetworkLogInput, new DummyOutputSpec(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean response) {
                                // The log response is discarded: the only purpose of the call is
                                // to record the error before reporting failure.
                                finishWithFailure();
                            }
                        }, new ServiceLauncher.ErrorCallback() {
                            @Override
                            public void onError(ErrorOutput logErrorOutput) {
                                finishWithFailure();
                            }
                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });

        // The header button is registered under the tag "CANCEL", which is the same tag
        // onHeaderButtonClicked compares against.
        String cancelLabel = getResources().getString(R.string.label_add_as_contact_cancel);
        HeaderButton cancleButton = new HeaderButton();
        cancleButton.tag = "CANCEL";
        cancleButton.title = cancelLabel;
        headerButtons.put("CANCEL", cancleButton);

    }

    @Override
    protected final void onHeaderButtonClicked(String headerButtonTag) {
        super.onHeaderButtonClicked(headerButtonTag);
        // Only the cancel tag ends the activity; other tags are left to the superclass call above.
        if ("CANCEL".equals(headerButtonTag)) {
            Intent intentWithResult = new Intent();
            intentWithResult.putExtra("SOCIAL_NETWORK_CONNECT_TYPE", socialNetworkType);
            intentWithResult.putExtra("CONNECT_SOCIAL_NETWORK_SUCCEDED", "CONNECT_SOCIAL_NETWORK_CANCELED");
            // The status is RESULT_OK even on cancel; callers must read the
            // CONNECT_SOCIAL_NETWORK_SUCCEDED extra to tell cancel, success and failure apart.
            this.setResult(RESULT_OK, intentWithResult);
            finish();
        }
    }

    /**
     * Intercepts navigation so that the final redirect of the connect flow is turned into an
     * activity result instead of being loaded as a page.
     */
    class SocialWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs without the marker substring return false below, so the web view loads them
            // normally.
            if (url == null || (!url.contains("glsocialredirect"))) {
                //do nothing
            } else {
                if (socialNetworkType==3) {

                    String redirectTypes = null;
                    // Everything after the first "?" is treated as the query;
                    // "x/glsocialredirect?socialId=42&grandAccess=abc&expireTs=99" yields
                    // "socialId=42&grandAccess=abc&expireTs=99".
                    int indexOfQ = url.indexOf("?" );
                    if (indexOfQ != -1) {
                        redirectTypes = url.substring(indexOfQ + 1, url.length());
                    }
                    if (redirectTypes==null || redirectTypes.equals("")) {
                        // no redirect parameters to read

                    }else{
                        String responseTypeSeperated[] = redirectTypes.split("&") ;

                        String id="";
                        String grandAccess="";
                        String expireTs = "";

                        for(int i =0; i<responseTypeSeperated.length;i++){

                            // For the example query the pairs are "socialId=42", "grandAccess=abc"
                            // and "expireTs=99", which give id 42, grandAccess abc and expireTs
                            // 99.
                            String pair[] = responseTypeSeperated[i].split("=");

                            // A parameter without a value, such as "flag" or "socialId=", splits
                            // to one element because trailing empty strings are dropped, and it
                            // ends the whole flow as a failure.
                            if (pair.length < 2) {
                                finishWithFailure();
                                return true;
                            }

                            String key = pair[0];
                            // Only the part before a second "=" is used, so "socialId=a=b" gives
                            // "a"; unknown keys are ignored and a repeated key keeps its last
                            // value.
                            String value = pair[1];

                            switch(key)
                            {
                                case "socialId":
                                    id = value;
                                    break;
                                case "expireTs":
                                    expireTs = value;
                                    break;
                                case "grandAccess":
                                    grandAccess = value;
                                    break;
                            }

                        }


                        // Keys that never appear in the query are sent as empty strings rather
                        // than left out.
                        Intent intentWithResult = new Intent();
                        intentWithResult.putExtra("SOCIAL_NETWORK_CONNECT_TYPE", socialNetworkType);
                        intentWithResult.putExtra("CONNECT_SOCIAL_NETWORK_SUCCEDED", "CONNECT_SOCIAL_NETWORK_SUCCEDED");
                        intentWithResult.putExtra("ID", id);
                        intentWithResult.putExtra("GRANDACCESS", grandAccess);
                        intentWithResult.putExtra("EXPIRATION_DATE", expireTs);
                        SocialNetworkConnectWebActivity.this.setResult(RESULT_OK, intentWithResult);
                        finish();
                    }





                } else if (socialNetworkType == 2) {

                    // This branch parses the query the same way as the type 3 branch, but it also
                    // reads a "secret" parameter.
                    String redirectTypes = null;
                    int indexOfQ = url.indexOf("?");
                    if (indexOfQ != -1) {
                        redirectTypes = url.substring(indexOfQ + 1, url.length());
                    }
                    if (redirectTypes==null || redirectTypes.equals("")) {
                        // no redirect parameters to read

                    }else{
                        String responseTypeSeperated[] = redirectTypes.split("&") ;

                        String id="";
                        String grandAccess="";

                        String expireTs = "";
                        String secret = "";

                        for(int i =0; i<responseTypeSeperated.length;i++){

                            String pair[] = responseTypeSeperated[i].split("=");

                            if (pair.length < 2) {
                                finishWithFailure();
                                return true;
                            }

                            String key = pair[0];
                            String value = pair[1];

                            switch(key)
                            {
                                case "socialId":
                                    id = value;
                                    break;
                                case "grandAccess":
                                    grandAccess = value;
                                    break;
                                case "expireTs":
                                    expireTs = value;
                                    break;
                                case "secret":
                                    secret = value;
                                    break;
                            }

                        }


                        Intent intentWithResult = new Intent();
                        intentWithResult.putExtra("SOCIAL_NETWORK_CONNECT_TYPE", socialNetworkType);
                        intentWithResult.putExtra("CONNECT_SOCIAL_NETWORK_SUCCEDED", "CONNECT_SOCIAL_NETWORK_SUCCEDED");
                        intentWithResult.putExtra("ID", id);
                        intentWithResult.putExtra("GRANDACCESS", grandAccess);
                        intentWithResult.putExtra("EXPIRATION_DATE", expireTs);
                        // Only this branch adds the SECRET extra to the result.
                        intentWithResult.putExtra("SECRET", secret);
                        SocialNetworkConnectWebActivity.this.setResult(RESULT_OK, intentWithResult);
                        finish();
                    }



                }



                // Reached for every marker URL, including those with no query or with a type other
                // than 2 or 3, in which case the activity closes without setting a result here.
                finish();

                // Returning true stops the web view from loading the redirect target itself.
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Shared failure exit for a malformed redirect parameter and for a failed URL request; it
     * reports FAILED along with a message string that depends on the connection type.
     */
    void finishWithFailure() {
        Intent intentWithResult = new Intent();
        intentWithResult.putExtra("SOCIAL_NETWORK_CONNECT_TYPE", socialNetworkType);
        intentWithResult.putExtra("CONNECT_SOCIAL_NETWORK_SUCCEDED", "CONNECT_SOCIAL_NETWORK_FAILED");
        String errorCode="";
        if(socialNetworkType == 2){
            // Types other than 2 and 3 send an empty error code.
            errorCode =  getResources().getString(R.string.label_twitter_callback_cancel);
        }else if(socialNetworkType==3){
            errorCode =  getResources().getString(R.string.label_foursquare_callback_failed);
        }


        intentWithResult.putExtra("CONNECT_SOCIAL_NETWORK_ERROR_CODE", errorCode);
        SocialNetworkConnectWebActivity.this.setResult(RESULT_OK, intentWithResult);
        finish();
    }

    /**
     * Clears each host variant (bare, leading dot, http and https, and the subdomains listed)
     * because CookieManager lookups depend on the exact string passed as the URL.
     */
    public static void clearSocialCookies( BaseActivity activity) {

        //FOURSQUARE
        clearCookiesForDomain(activity, "foursquare.com");
        clearCookiesForDomain(activity, ".foursquare.com");
        clearCookiesForDomain(activity, "http://foursquare.com");
        clearCookiesForDomain(activity, "https://foursquare.com");
        clearCookiesForDomain(activity, "http://.foursquare.com");
        clearCookiesForDomain(activity, "https://.foursquare.com");
        clearCookiesForDomain(activity, "https://tr.foursquare.com");
        clearCookiesForDomain(activity, "http://tr.foursquare.com");
        clearCookiesForDomain(activity, "tr.foursquare.com");


        //TWİTTER
        clearCookiesForDomain(activity, "twitter.com");
        clearCookiesForDomain(activity, ".twitter.com");
        clearCookiesForDomain(activity, "https://twitter.com");
        clearCookiesForDomain(activity, "https://.twitter.com");
        clearCookiesForDomain(activity, "http://twitter.com");
        clearCookiesForDomain(activity, "http://.twitter.com");
        clearCookiesForDomain(activity, "https://api.twitter.com");
        clearCookiesForDomain(activity, "http://api.twitter.com");
    }

    /**
     * Removes cookies by overwriting each one with an empty value and a past expiry, then purging
     * expired entries; CookieManager is given no direct per-domain delete here.
     */
    public static void clearCookiesForDomain(BaseActivity activity, String domain) {

        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(activity);
        // Syncing first pushes pending cookie writes to storage so that getCookie sees the current
        // set.
        cookieSyncManager.sync();

        CookieManager cookieManager = CookieManager.getInstance();

        // Returns "name=value" pairs joined by ";", for example "a=1; b=2".
        String cookieString = cookieManager.getCookie(domain);


        if (cookieString == null)   // no cookies stored for this domain
            return;

        String[] cookies = cookieString.split(";");

        for (String cookie : cookies) {
            // With "a=1; b=2" the pieces are "a=1" and " b=2"; the name is trimmed to "b" so the
            // overwrite targets the same cookie.
            String[] cookieParts = cookie.split("=");
            if (cookieParts.length > 0) {
                // The expiry is in the past, so the rewritten cookie is already expired when it is
                // stored.
                String newCookie = cookieParts[0].trim() + "=;expires=Sat, 1 Jan 2000 00:00:01 UTC;";
                cookieManager.setCookie(domain, newCookie);
            }
        }

        // The expired overwrites become removals only after this purge.
        cookieManager.removeExpiredCookie();


        // Syncing again writes the removals to storage.
        cookieSyncManager.sync();
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_connect_social_networks_via_web, null);
        containerView = (WebView) rootView.findViewById(R.id.socialWebView);
        // Passwords and form data are not stored, and caching is turned off below, so credentials
        // entered during the flow are not kept by the web view.
        containerView.getSettings().setSavePassword(false);
        containerView.getSettings().setBuiltInZoomControls(true);
        containerView.setScrollbarFadingEnabled(false);
        containerView.getSettings().setSaveFormData(false);

        // Enable javascript and allow window.open()
        containerView.getSettings().setJavaScriptEnabled(true);
        // Popups opened by the login page through window.open() are allowed; DOM storage is turned
        // on next for the social site's scripts.
        containerView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        containerView.getSettings().setDomStorageEnabled(true);
        containerView.setVerticalScrollBarEnabled(false);
        SocialWebViewClient client = new SocialWebViewClient();
        // The custom client is what catches the redirect URL and produces the activity result.
        containerView.setWebViewClient(client);

        containerView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        containerView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        containerView.setWebChromeClient(new WebChromeClient());
        // Makes sure the cookie sync manager exists before any cookie calls in
        // clearCookiesForDomain.
        CookieSyncManager.createInstance(this).sync();
        CookieManager.getInstance();
        return rootView;
    }

    @Override
    public void onBackPressed() {
        Intent intentWithResult = new Intent();
        intentWithResult.putExtra("SOCIAL_NETWORK_CONNECT_TYPE", socialNetworkType);
        intentWithResult.putExtra("CONNECT_SOCIAL_NETWORK_SUCCEDED", "CONNECT_SOCIAL_NETWORK_CANCELED");
        this.setResult(RESULT_OK, intentWithResult);
        finish();
    }
}
