/*
 * Hosts a session-bound web flow in a WebView. It loads a start URL chosen by the acquisition
 * mode, with device parameters, and turns special redirect URLs from the page into native
 * navigation. The page and the activity share the back-navigation state: after each page load the
 * activity asks the page through a JavaScript alert whether it can go back, and the answer decides
 * whether Back is sent to the page or opens an exit confirmation. A JavaScript bridge named
 * "Android" lets the page set the header title.
 */
package com.solrotro.pfm.activity.Acquisition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.TimeoutManager;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AcquisitionPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.http.JavaHttpUtils;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.application.PfmApplication;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.tokenization.GTTokenStorage;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import app.core.AccountDetailNavigator;
import app.core.AdjustTracker;
import app.core.BankAppInfo;
import app.core.AppUtils;
import app.core.SessionStore;
import core.NavigationTarget;
import app.core.ObscuredTouchGuard;
import app.core.PushNotifications;
import app.core.RequestType;
import app.core.ScanController;
import app.core.SecurityCodeBuilder;
import o.alu;

import org.json.JSONArray;

public class AcquisitionActivity extends BaseAppStepActivity {

    /**
     * The preference key is built from TransactionCompleteActivity's class name, so it matches a
     * key that code can read. It is set to true before a dashboard redirect.
     */
    public static final String dashboardRefreshKey
            = TransactionCompleteActivity.class.getName() + "TRX_CMPLT_DASHBOARD_RFRSH_KEY";

    /**
     * Four mode markers; the matching one selects which RequestType start URL createContentView
     * loads.
     */
    public static String modeRegister = "ACQ_MODE_REGISTER";
    public static String modeSecure = "ACQ_MODE_SECURE";
    public static String modePublic = "ACQ_MODE_PUBLIC";
    public static String modeMycards = "ACQ_MODE_MYCARDS";
    WebView webView;
    /**
     * Holds the page's last back-navigation answer; only "Y" sends Back to the page. Starting
     * empty means Back shows the exit dialog until a page reports otherwise.
     */
    String canGoBack = "";
    /**
     * Defaults to register mode when no initialization bean supplies a source.
     */
    private String acquisitionMode = modeRegister;

    /**
     * When the activity is reopened with the reset-login flag, the page is told to clear its error
     * display by calling its removeErrorFromPage function.
     */
    @Override
    protected final void onPageResume() {
        boolean resetLogin = getIntent().getBooleanExtra("EXTRA_RESET_LOGIN_FOR_CSM_ERROR", false);
        if (resetLogin)
            webView.loadUrl("javascript:removeErrorFromPage()");
    }

    /**
     * Only an AcquisitionPageInitializationParameters bean changes the mode; a null or other bean
     * leaves the current mode unchanged.
     */
    @Override
    public final void applySavedData(BaseOutputBean currentlyProcessingBean, BaseOutputBean bean) {
        if (bean != null && bean instanceof AcquisitionPageInitializationParameters) {
            acquisitionMode = ((AcquisitionPageInitializationParameters) bean).source;
        }
    }

    @Override
    protected final void onRestoreState(Bundle savedInstanceState_) {
        if (webView != null) {
            webView.restoreState(savedInstanceState_);
        }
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
        return true;
    }

    /**
     * Returns true when the URL was handled natively, so the WebView does not load it itself;
     * false lets loading continue. The lock keeps calls arriving from shouldOverrideUrlLoading,
     * onPageStarted and onLoadResource from running the same redirect concurrently.
     */
    private boolean handleUrl(String urlString) {
        synchronized (this) {
            boolean isSessionExpiredRedirection = urlString.contains("/fullupgradeerror");
            boolean isLoginRedirection = urlString.contains("redirecttologin://");
            boolean isFullFormLoginRedirection = urlString.contains("fullformredirecttologin://");
            boolean isDashboardRedirection = urlString.contains("pfm://dashboard");
            boolean isApplicationStartRedirection = urlString.startsWith("redirecttoapplicationstart://");
            boolean isFindBranchRedirection = urlString.contains("/findbranch");
            // A separate check is needed because "/expiredfindbranch" does not contain
            // "/findbranch": the character before "findbranch" is "d", not "/".
            boolean isExpiredFindBranchRedirection = urlString.contains("/expiredfindbranch");
            boolean isChannelApplicationRedirection = urlString.startsWith("redirecttochannelapplication://");
            boolean isCSRedirection = urlString.contains("navigatecs://");
            if (isLoginRedirection && !isFullFormLoginRedirection) {
                // Blanking the page before leaving stops the redirect target from showing or
                // running in the WebView.
                webView.loadUrl("about:blank");
                LoginLauncher.getInstance().launchLogon(this, LoginLauncher.LoginOpenMode.PERSONAL, null, null,
                        NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue(),
                        null, true);
                return true;
            } else if (isSessionExpiredRedirection) {
                // A session-expired URL closes the activity but still returns false, so the
                // WebView is not told to cancel that load.
                finish();
            } else {
                if (isFullFormLoginRedirection) {
                    webView.loadUrl("about:blank");
                    String title = "Tebrikler!";
                    String message = "Artık sen de Finora'lısın! Finora'yı tüm özellikleriyle kullanmak için tekrar giriş yapmalısın.";
                    // The dialog's button does nothing extra; after the blank page, the user stays
                    // here until they navigate away.
                    showInfoDialogWithListener(title, message, new GTDialog.ButtonListener() {
                                @Override
                                public final void onButtonClick(int i) {
                                }
                            }
                    );
                    return true;
                } else if (isDashboardRedirection) {
                    webView.loadUrl("about:blank");
                    SessionStore.put(dashboardRefreshKey, true);
                    // Records an analytics event under this token before returning to the
                    // dashboard.
                    AdjustTracker.trackEvent("ijk9l9");
                    super.navigateToDashboard();
                    return true;
                } else if (isChannelApplicationRedirection) {
                    webView.loadUrl("about:blank");
                    LoginLauncher.getInstance().launchRegister(this, true);
                    return true;
                } else if (isApplicationStartRedirection) {
                    webView.loadUrl("about:blank");
                    super.onBackPressed();
                    return true;
                } else if (isFindBranchRedirection || isExpiredFindBranchRedirection) {
                    // The navigator takes a weak reference to the activity, and the request code
                    // is looked up from the same navigation key.
                    AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(this));
                    String navigationKey = "cs//atmFinder";
                    accountDetailNavigator.navigateToPage(navigationKey, null, null, NavigationTarget.findRequestCode(navigationKey));
                    return true;
                } else if (isCSRedirection) {
                    BankAppInfo csPackage = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);

                    // Any failure while checking or launching the companion app is swallowed. A
                    // failed check counts as not installed, which opens its store page instead.
                    boolean csApplicationExists = false;
                    try {
                        csApplicationExists = AppUtils.hasSingleLauncherActivity((Context) this, csPackage);
                    } catch (Exception e) {
                    }
                    if (csApplicationExists) {
                        try {
                            AppUtils.launchApp(this, csPackage);
                        } catch (Exception e) {
                        }
                    } else {
                        AppUtils.openPlayStore(this, csPackage);
                    }
                    // This runs whether the companion app was launched or the store was opened, so
                    // the flow closes either way.
                    super.onBackPressed();
                    return true;
                }
            }
            return false;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final View createContentView() {
        Bundle passedBundle = getIntent().getExtras();
        // The login hash is read from the extras when present but is not sent with the request.
        String phoneNumberHash = "";
        if (passedBundle != null)
            phoneNumberHash = passedBundle.getString("EXTRA_LOGIN_MSISDN_HASH");

        webView = new WebView(this);

        // Fixing text zoom at 100 stops the system font-size setting from scaling the web pages.
        webView.getSettings().setTextZoom(100);

        // The WebView's default user agent is passed to JavaHttpUtils so that native HTTP calls
        // send the same agent as the pages.
        String normalUA = webView.getSettings().getUserAgentString();
        if (normalUA != null)
            JavaHttpUtils.setUserAgent(normalUA);

        webView.getSettings().setSavePassword(false);
        if (GBApplication.isWebZoomDisabled()) {
            webView.getSettings().setBuiltInZoomControls(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setScrollbarFadingEnabled(true);
        } else {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setScrollbarFadingEnabled(false);
        }
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);

        webView.setBackgroundResource(R.color.commons_white_color);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        AcquisitionActivity.AndroidBridge androidBridge = new AcquisitionActivity.AndroidBridge(this);
        // Registers the bridge under the name "Android", which page scripts use to call
        // nativeBridgeCall.
        webView.addJavascriptInterface(androidBridge, "Android");

        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new AlertChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Installs a touch guard configured from the application's window-obscure type,
            // threshold and message.
            new ObscuredTouchGuard(GBApplication.windowObscureType, GBApplication.windowObscureThreshold,
                    GBApplication.windowObscureMessage).install(webView);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Software rendering is forced only on API 16, since the range starts at JELLY_BEAN
            // and excludes JELLY_BEAN_MR1.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        PostParams postParams = new PostParams();
        PfmApplication.getInstance();
        SecurityCodeBuilder.buildSecurityCode(this, GBApplication.getDeviceRootStatus());
        GTTokenStorage.ˊ(this);
        // The mode is compared with the four marker fields to pick the start URL.
        if (acquisitionMode == modeRegister) {
            postParams.url = RequestType.ACQUISITION_REGISTER;
        } else if (acquisitionMode == modeSecure) {
            postParams.url = RequestType.ACQUISITION_SECURE;
        } else if (acquisitionMode == modePublic) {
            postParams.url = RequestType.ACQUISITION_PUBLIC;
        } else if (acquisitionMode == modeMycards) {
            postParams.url = RequestType.ACQUISITION_MYCARDS;
        }
        // The device identifier is added only when non-empty, so an empty value sends no deviceId
        // key at all.
        CharSequence deviceId = alu.ˊ().ᐝ(this);
        if (!TextUtils.isEmpty(deviceId)) {
            ((HashMap) postParams.params).put("deviceId", deviceId);
        }
        postParams.params.put("exDesign", "N");

        loadPostRequest(postParams);

        return webView;
    }

    /**
     * Builds the request as a query string and loads it as a URL, so the parameters travel in the
     * URL. For deviceId "abc" and exDesign "N" the result is url?deviceId=abc&exDesign=N, or the
     * pair reversed, because HashMap iteration order is not defined. Values are appended as they
     * are, with no encoding.
     */
    private void loadPostRequest(AcquisitionActivity.PostParams params) {
        HashMap<String, String> paramsM = params.params;

        Iterator<String> iterator = paramsM.keySet().iterator();
        StringBuilder builder = new StringBuilder();
        String name;
        String value;
        int i = 0;
        while (iterator.hasNext()) {
            name = iterator.next();
            value = paramsM.get(name);

            // The counter adds "&" before every pair except the first, so there is no leading or
            // trailing separator; an empty map leaves just "url?".
            if (i != 0)
                builder.append("&");

            builder.append(name).append("=").append(value);

            i++;
        }
        String postData = builder.toString();
        String urlPost = params.url.concat("?").concat(postData);

        webView.loadUrl(urlPost);

        // log url & parameters
        String logMsg = "url:" + params.url + " params:" + postData;
        // The full URL and parameters are written to the debug log only when application logging
        // is enabled.
        if (GBApplication.isLoggingEnabled()) {
            Log.d("PostURL", !TextUtils.isEmpty(logMsg) ? logMsg : "" );
        }
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        resizeActivityIfTablet = true;
        headerBackButtonEnabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Touching outside the window must not close the flow, for example when the activity
            // is shown as a dialog on tablets.
            setFinishOnTouchOutside(false);
        }
        ScanController.startScan();
        // createInstance must run before CookieSyncManager.getInstance below, which throws if no
        // instance exists.
        CookieSyncManager.createInstance(this);

        // Cookies saved under the "cookie" key are put back for the request cookie URL and synced,
        // so the restored page keeps its web session.
        if (savedInstanceState != null && savedInstanceState.getString("cookie") != null) {
            // restore cookies from savedInstanceState
            String cookie = savedInstanceState.getString("cookie");
            // log cookie info
            String logMsg = "onCreate, cookieManager.setCookie from savedInstanceState";
            if (GBApplication.isLoggingEnabled()) {
                Log.d("AcquisitionActivity", !TextUtils.isEmpty(logMsg) ? logMsg : "");
            }

            CookieManager.getInstance().setCookie(RequestType.COOKIE_URLforloadPostRequest, cookie);
            CookieSyncManager.getInstance().sync();
        }

        PushNotifications.registerForPush(this);
    }

    /**
     * Only exactly "Y" enables the header back button; "N", an empty string or any other value
     * disables it. The value is also kept for onBackPressed.
     */
    public final void setCanGoBack(String str) {
        if (!str.equals("Y")) {
            headerBackButtonEnabled = false;
        } else {
            headerBackButtonEnabled = true;
        }
        canGoBack = str;
    }

    @Override
    public void onBackPressed() {
        // When the page reports it can go back, Back runs the page's own navigateBackForAndroid
        // instead of leaving the activity.
        if ("Y".equals(canGoBack)) {
            webView.loadUrl("javascript:navigateBackForAndroid()");
            return;
        }

        GTDialog dialog = GTDialog.newInstanceWithButtons(
                getResources().getString(R.string.branchlift_warning),
                "Çıkmak istediğinden emin misin?",
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT,
                "Evet", "Hayır");
        Bundle bundle = dialog.getArguments();
        if (bundle != null) {
            // The flag is added only when the dialog has an arguments bundle, because it is
            // carried in those arguments.
            bundle.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {

            @Override
            public final void onButtonClick(int i) {
                // Only the positive ("Evet") button leaves the flow, through the base class's back
                // handling; any other button just closes the dialog.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    AcquisitionActivity.super.onBackPressed();
                } else {
                    dialog.dismiss();
                }
            }
        };
        // If showing the dialog throws, for example after the state has been saved, the error is
        // dropped and the activity stays open.
        try {
            dialog.show(this.getSupportFragmentManager(), "ACQ_TRIAL_POPUP");
        } catch (Throwable t) {
        }
    }

    /**
     * Every JavaScript alert is confirmed at once without showing any UI, and its message becomes
     * the back-navigation state. An alert with any text other than "Y" therefore disables
     * back-to-page.
     */
    final class AlertChromeClient extends WebChromeClient {

        @Override
        public final boolean onJsAlert(WebView view_, String string_, String str_, JsResult result_) {
            result_.confirm();
            setCanGoBack(str_);
            return true;
        }
    }

    private static final class PostParams {

        /**
         * Parameters are added in createContentView and joined into the query string by
         * loadPostRequest.
         */
        final HashMap<String, String> params = new HashMap();

        //post url
        String url;

        PostParams() {
        }
    }

    private final class PageWebViewClient extends WebViewClient {

        /**
         * Each navigation the WebView asks about is passed to handleUrl, whose true result cancels
         * that load.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view_, String urlString_) {
            return AcquisitionActivity.this.handleUrl(urlString_);
        }

        @Override
        public final void onPageFinished(WebView view_, String urlString_) {
            TimeoutManager.getInstance().resetTimeout();
            dismissProgressDialog();

            // The state is reset before asking the page, so a page that never answers with an
            // alert leaves Back showing the exit dialog.
            setCanGoBack("N");
            // the page answers through alert(), which AlertChromeClient passes to setCanGoBack
            webView.loadUrl("javascript:alert(canGoBackForAndroid())");
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            showProgressDialog();

            // Find-branch and companion-app URLs can start loading without passing through
            // shouldOverrideUrlLoading. They are handled here and then stopped so that the page
            // itself is not shown.
            boolean isFindBranchRedirection = url.contains("/findbranch");
            boolean isExpiredFindBranchRedirection = url.contains("/expiredfindbranch");
            boolean isCSRedirection = url.contains("navigatecs://");

            if (isFindBranchRedirection
                    || isExpiredFindBranchRedirection
                    || isCSRedirection) {
                shouldOverrideUrlLoading(webView, url);
            }

            if (isFindBranchRedirection
                    || isExpiredFindBranchRedirection
                    || isCSRedirection) {
                webView.stopLoading();
            }
        }

        /**
         * Redirect markers can also appear as sub-resource requests rather than top-level
         * navigations. Those are sent through the same handling; the return value is ignored
         * because a resource load cannot be cancelled here.
         */
        @Override
        public final void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (url.contains("/fullupgradeerror")
                    || url.contains("redirecttologin://")
                    || url.contains("fullformredirecttologin://")
                    || url.contains("pfm://dashboard")
                    || url.startsWith("redirecttoapplicationstart://")
                    || url.startsWith("redirecttochannelapplication://")
                    || url.contains("navigatecs://")) {
                shouldOverrideUrlLoading(webView, url);
            }
        }
    }

    /**
     * The bridge stores the activity as a Context, but its calls go to the enclosing activity
     * instance.
     */
    public final class AndroidBridge {
        Context activity;

        AndroidBridge(AcquisitionActivity activity_) {
            activity = activity_;

        }

        /**
         * Called from page script as Android.nativeBridgeCall(name, params), where params is a
         * URL-encoded JSON array. For example, "%5B%22Kart%22%5D" decodes to ["Kart"], and with
         * getAcquisitionPageTitle this sets the header to "Kart".
         */
        @JavascriptInterface
        public final void nativeBridgeCall(String functionName, String params_) {
            try {
                String params = URLDecoder.decode(params_, "UTF-8");

                JSONArray jsonArray = new JSONArray(params);
                // Only getAcquisitionPageTitle is acted on; other names are ignored, and any
                // decoding or JSON error is swallowed without a reply.
                switch (functionName) {
                    case "getAcquisitionPageTitle":
                        final String title = jsonArray.getString(0);
                        // Bridge methods are invoked off the UI thread, so the header update is
                        // posted to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                AcquisitionActivity.this.setHeaderTitle(title);
                            }
                        });

                        break;
                }
            } catch (Exception e) {
            }
        }
    }
}
