/*
 * Hosts a live-chat web page. createContentView configures the web view and attaches a page
 * client, a chrome client, and touch and key listeners; releases on touch or key reset the session
 * timeout. onPageCreated fetches customer info once, with tokenization info read through a
 * reflectively resolved class. CustomerInfoReceiver stores the reply and, if chat is available,
 * calls loadChatPage, which POSTs form fields to a host chosen by environment. onOutputsReceived
 * fills in a missing name from UserNameProvider, reformatted into the form the chat page receives.
 */
package com.solrotro.pfm.activity.webchat;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.TimeoutManager;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.http.JavaHttpUtils;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.webchat.LiveChatCustomerInfoMobileInput;
import com.solrotro.pfm.output.webchat.LiveChatCustomerInfoMobileOutput;

import java.lang.ref.WeakReference;

import common.ActivityServiceLauncher;
import common.Base64Helper;
import common.DynamicClassLoader;
import common.NoArgsRequest;
import common.UserNameProvider;

public class WebChatActivity extends BaseTransactionEntryActivity
{

    /**
     * Set by CustomerInfoReceiver or onOutputsReceived. loadChatPage dereferences it, so it must
     * be set before the chat page loads.
     */
    LiveChatCustomerInfoMobileOutput customerInfo;
    /**
     * Sent as the deviceType field in every chat POST body, whether or not the user is logged in.
     */
    public static String deviceType = "A";
    /**
     * Created in createContentView and later used by loadChatPage and onDestroy.
     */
    private GarantiWebView webView;

    public WebChatActivity()
    {
    }

    @Override
    public final View createContentView()
    {
        webView = (GarantiWebView)getLayoutInflater().inflate(R.layout.activity_content_webchat, null, false);
        // Copies the web view's own user agent into JavaHttpUtils when the web view reports one.
        String agent = webView.getSettings().getUserAgentString();
        if (agent != null)
        {
            JavaHttpUtils.setUserAgent(agent);
        }
        // Password and form-data saving are both turned off for this view.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        ChatWebViewClient chatWebViewClient = new ChatWebViewClient();
        webView.setWebViewClient(chatWebViewClient);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so the chat page is always fetched from the
        // network.
        webView.getSettings().setCacheMode(2);
        webView.setWebChromeClient(new ChatChromeClient());
        // Both listeners reset the session timeout on release and return false, so the web view
        // still receives the event.
        webView.setOnTouchListener(new TimeoutTouchListener());
        webView.setOnKeyListener(new TimeoutKeyListener());
        return webView;
    }

    @Override
    public final void onPageCreated(Bundle onSaveInstanceBundle)
    {
        super.onPageCreated(onSaveInstanceBundle);
        // Customer info is requested only when none is held. Otherwise the held info is reused and
        // no new request is sent.
        if (customerInfo == null)
        {
            LiveChatCustomerInfoMobileInput customerInfoInput = new LiveChatCustomerInfoMobileInput();
            Object token;
            // The tokenization info is obtained through a reflectively resolved helper class
            try
            {
                // Resolves a helper class through DynamicClassLoader, then invokes its static
                // read(Context) with this activity to produce the TokenizationInfoInput.
                int pidPart = android.os.Process.myPid() >> 22;
                long threadTime = SystemClock.currentThreadTimeMillis();
                token = DynamicClassLoader.loadClass(pidPart, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 50, (char)(-1 - MotionEvent.axisFromString("")));
                Object args[] = new Object[1];
                args[0] = this;
                token = (TokenizationInfoInput)((Class) (token)).getMethod("read", Context.class).invoke(null, args);
            }
            catch (Throwable e)
            {
                // Reflection wraps errors thrown inside read. The wrapped cause is rethrown when
                // present, otherwise the original throwable, so onPageCreated fails either way.
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw sneakyThrow(cause);
                } else
                {
                    throw sneakyThrow(e);
                }
            }
            customerInfoInput.tokenizationInfo = ((TokenizationInfoInput) (token));
            // The reply is delivered to CustomerInfoReceiver, which decides whether the chat page
            // loads.
            NoArgsRequest networkRequest = new NoArgsRequest();
            (new ActivityServiceLauncher(new WeakReference(this))).launch(customerInfoInput, networkRequest, new CustomerInfoReceiver(), null, com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else
        {
            customerInfo = customerInfo;
            // Only the exact value "N" closes the page. Any other value, including null, loads the
            // chat.
            if ("N".equals(customerInfo.isChatAvailable))
            {
                showErrorPopup(null, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
                return;
            }
            loadChatPage();
        }
    }

    @Override
    public final boolean isFullScreenPage()
    {
        return true;
    }

    final void loadChatPage()
    {
        String url;
        // Environment codes 3 and 4 use the first host. Any other code uses the test host.
        if (GBApplication.getEnvironment() == 4 || GBApplication.getEnvironment() == 3)
        {
            url = "https://chat-support.bank.example/CIM/Enterance/MobileApp/MobileApp";
        } else
        {
            url = "https://chat-support-test.bank.example/CIM/Enterance/MobileApp/MobileApp";
        }
        String postData;
        // Logged-in users send all contact fields; otherwise only the name and device type are
        // sent. Values are appended unescaped, and a null field becomes the text "null". For
        // example, logged out with name "X$$Y" gives "nameSurname=X$$Y&deviceType=A".
        if (GBApplication.getSession().isLoggedIn())
        {
            postData = (new StringBuilder("mars=")).append(customerInfo.mars).append("&nameSurname=").append(customerInfo.nameSurname).append("&userCustNo=").append(customerInfo.userCustNo).append("&mail=").append(customerInfo.mail).append("&areaCode=").append(customerInfo.areaCode).append("&phone=").append(customerInfo.phone).append("&deviceType=").append(deviceType).toString();
        } else
        {
            postData = (new StringBuilder("nameSurname=")).append(customerInfo.nameSurname).append("&deviceType=").append(deviceType).toString();
        }
        Log.e("CHAT", (new StringBuilder("pageURL: ")).append(url).toString());
        // postUrl takes a byte array, which Base64Helper produces from the form text.
        webView.postUrl(url, Base64Helper.encode(postData, "BASE64"));
    }

    @Override
    public void onDestroy()
    {
        // Asks the page to run its eGlvKillExplorer script before teardown. Any exception is
        // swallowed so that super.onDestroy still runs.
        try
        {
            webView.loadUrl("javascript:eGlvKillExplorer();");
        }
        catch (Exception exception) { }
        super.onDestroy();
    }

    @Override
    public final void onOutputsReceived(BaseOutputBean request, BaseOutputBean response)
    {
        // Takes the request argument as the customer info. A null or empty name is replaced by the
        // name from UserNameProvider.
        customerInfo = (LiveChatCustomerInfoMobileOutput)request;
        if (customerInfo.nameSurname == null || customerInfo.nameSurname.isEmpty())
        {
            customerInfo.nameSurname = UserNameProvider.getUserName(this);
            if (customerInfo.nameSurname != null)
            {
                String nameSurname = customerInfo.nameSurname;
                // The name is trimmed, lowercased and split on runs of spaces. A single-word
                // result is stored exactly as UserNameProvider returned it. Example: "GÜL ŞEN"
                // splits to gül and şen, is joined as "Gül$$Şen", and the letter replacement turns
                // it into "G$ul$$$Sen".
                String splittedWords[] = nameSurname.trim().toLowerCase().split(" +");
                if (splittedWords.length >= 2)
                {
                    // Capitalizes each word and joins them with "$$"
                    StringBuilder firstWord = new StringBuilder(splittedWords[0]);
                    firstWord.setCharAt(0, Character.toUpperCase(firstWord.charAt(0)));
                    String s1 = firstWord.toString();
                    for (int y = 1; y < splittedWords.length; y++)
                    {
                        StringBuilder currentWord = new StringBuilder(splittedWords[y]);
                        currentWord.setCharAt(0, Character.toUpperCase(currentWord.charAt(0)));
                        s1 = (new StringBuilder()).append(s1).append("$$").append(currentWord.toString()).toString();
                    }

                    // Turkish letters are replaced with "$" and their ASCII counterpart
                    nameSurname = s1.replace("\u011F", "$g").replace("\u011E", "$G").replace("\u0131", "$i").replace("\u0130", "$I").replace("\366", "$o").replace("\326", "$O").replace("\374", "$u").replace("\334", "$U").replace("\u015F", "$s").replace("\u015E", "$S").replace("\347", "$c").replace("\307", "$C");
                }
                customerInfo.nameSurname = nameSurname;
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    // Inner classes

    final class TimeoutKeyListener implements android.view.View.OnKeyListener
    {

        @Override
        public final boolean onKey(View view, int keyCode, KeyEvent event)
        {
            if (android.view.KeyEvent.ACTION_UP == event.getAction())
            {
                TimeoutManager.getInstance().resetTimeout();
            }
            return false;
        }
    }

    final class ChatChromeClient extends WebChromeClient
    {

        /**
         * Returning false leaves the web view's default alert handling in place.
         */
        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
        {
            return false;
        }
    }

    final class ChatWebViewClient extends WebViewClient
    {
        /**
         * Captured in the constructor and used by every callback to reach the activity's loading
         * and error UI.
         */
        final WebChatActivity chatActivity;

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            // The loading indicator is shown when a page starts and hidden when it finishes. The
            // error paths below also hide it.
            chatActivity.showLoading();
        }

        @Override
        public final void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            chatActivity.hideLoading();
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // Certificate errors are only ignored outside the production environments
            if (1 == GBApplication.getEnvironment() || GBApplication.getEnvironment() == 0 || 2 == GBApplication.getEnvironment())
            {
                handler.proceed();
            } else
            {
                // Any other environment code hides loading, shows a dismissable popup with the
                // try-again message and cancels the load.
                String message;
                WebChatActivity webChatActivity = chatActivity;
                webChatActivity.hideLoading();
                String title = webChatActivity.getResources().getString(R.string.err);
                message = webChatActivity.getResources().getString(R.string.err_msg_try_again_later);
                BaseActivity baseActivity = webChatActivity;
                ErrorOutput errorOutput = new ErrorOutput();
                errorOutput.setExceptionInfo(message);
                baseActivity.showErrorPopup(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
                handler.cancel();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Code -10 is WebViewClient.ERROR_UNSUPPORTED_SCHEME and is ignored. Any other error
            // hides the view (8 is View.GONE) and shows a popup that closes the page.
            if (-10 != errorCode)
            {
                view.setVisibility(8);
                chatActivity.hideLoading();
                BaseActivity baseActivity = chatActivity;
                baseActivity.showErrorPopup(null, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning false lets the web view load every URL itself.
            return false;
        }

        @Override
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError)
        {
            // Only main-frame failures are forwarded to the older overload, so a failed
            // subresource does not close the page.
            if (webResourceRequest.isForMainFrame())
            {
                onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
            }
        }

        ChatWebViewClient()
        {
            super();
            chatActivity = WebChatActivity.this;
        }
    }

    final class TimeoutTouchListener implements android.view.View.OnTouchListener
    {

        @Override
        public final boolean onTouch(View v, MotionEvent event)
        {
            // Action 1 is MotionEvent.ACTION_UP, so only the release of a touch resets the
            // timeout.
            if (1 == event.getAction())
            {
                TimeoutManager.getInstance().resetTimeout();
            }
            return false;
        }
    }

    final class CustomerInfoReceiver implements ServiceLauncher.ItemReceiver
    {

        @Override
        public final void onItemReceived(BaseOutputBean response)
        {
            // Responses of any other type are ignored and no chat page is loaded.
            if (response instanceof LiveChatCustomerInfoMobileOutput)
            {
                customerInfo = (LiveChatCustomerInfoMobileOutput)response;
                customerInfo = customerInfo;
                if ("N".equals(customerInfo.isChatAvailable))
                {
                    showErrorPopup(null, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
                    return;
                }
                loadChatPage();
            }
        }
    }

}
