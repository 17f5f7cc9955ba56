/*
 * Starts one URL check on a new background thread, pairing a fresh UrlCheckHandler with a
 * BrowserRedirector bound to the given context and handler.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

public final class UrlCheckLauncher
{
    public static void launch(Context context, Handler handler, String url)
    {
        UrlCheckHandler checkHandler = new UrlCheckHandler();
        BrowserRedirector browserRedirector = new BrowserRedirector(context, handler);
        BrowserRedirectTask task = new BrowserRedirectTask(url, context, browserRedirector, checkHandler);
        new Thread(task).start();
    }
}
