/*
 * Connects a WebView's JavaScript and native code in both directions. queryBiometricEnabled asks
 * the page to run isBiometricEnabledForAndroid on the UI thread. Any string the page passes to
 * handleBiometricButtonEnable goes to the Callback supplied at construction.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.solrotro.android.application.GBApplication;

public class BiometricJsBridge {
    public interface Callback {
        void onResult(String isBiometric);
    }
    private Callback callback;
    public BiometricJsBridge(Callback callback)
    {
        this.callback = callback;
    }
    /**
     * WebView calls JavascriptInterface methods off the UI thread. Null or empty data becomes
     * "false", so the callback never receives an empty value. Nothing happens when the callback is
     * null.
     */
    @JavascriptInterface
    public void handleBiometricButtonEnable(final String data)
    {
        if (callback != null)
        {
            String d = data;
            if (TextUtils.isEmpty(data))
            {
                d = "false";
            }
            callback.onResult(d);
        }
    }

    /**
     * Returns true once the script load is queued, not when the page answers. It returns false
     * when any exception is thrown, for example when the WebView's context is not an Activity and
     * the cast fails. The exception message is logged only if logging is enabled.
     */
    public static boolean queryBiometricEnabled(final WebView webView) {
        try
        {
            ((Activity)webView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + "isBiometricEnabledForAndroid()");
                }
            });
            return true;
        }
        catch(final Exception e)
        {
            String logTag = BiometricJsBridge.class.getSimpleName();
            String logMsg = e.getMessage();
            if (GBApplication.isLoggingEnabled())
            {
                Log.e(logTag, TextUtils.isEmpty(logMsg) ? "" : logMsg);
            }
            return false;
        }
    }
}
