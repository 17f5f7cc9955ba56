package o;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The confirm pages' JavaScript bridge (window.Android, as the app's other pages name theirs): the
 * page's script asks it for the theme the app shows. CustomActionResultReceiver keeps the page's
 * WebView out of remote debugging (open only in a debuggable build, and only when asked) and wakes
 * it when its page comes back.
 */
public final class SdkStateEventCollectorImpl {

    private final Context context;

    public SdkStateEventCollectorImpl(Context context) {
        this.context = context;
    }

    /** The name the page's script reaches the bridge under. */
    public static String IconCompatParcelizer() {
        return "Android";
    }

    /** "dark" or "light" (AppTheme). */
    @JavascriptInterface
    public String getTheme() {
        return AppTheme.getThemeName();
    }

    public static final class CustomActionResultReceiver {

        private CustomActionResultReceiver() {
        }

        /** Whether the app is a debuggable build. */
        public static boolean IconCompatParcelizer(Context context) {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        /** Remote debugging of the app's WebViews: on only when asked and the build is debuggable. */
        public static void MediaBrowserCompat$CustomActionResultReceiver(boolean enabled, boolean debuggable) {
            WebView.setWebContentsDebuggingEnabled(enabled && debuggable);
        }

        /** Resumes the page's WebView when its page starts again. */
        public static void write(WebView webView) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }
}
