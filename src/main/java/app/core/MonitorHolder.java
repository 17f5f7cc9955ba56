/*
 * Chooses the browser monitor for the running Android version and stops it when this holder is
 * garbage collected.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.obdator.engine.ActiveProtectionService;

public final class MonitorHolder {
    public CompletionListener monitor;

    public MonitorHolder(ActiveProtectionService service, Handler handler, UrlCheckHandler urlCheckHandler) {
        // API level 23 and above use package events, while older versions observe the browser
        // providers through the Handler.
        if (Build.VERSION.SDK_INT > 22) {
            monitor = new BrowserBroadcastMonitor(service, urlCheckHandler);
        } else {
            monitor = new BrowserHistoryMonitor(service, handler, urlCheckHandler);
        }

    }


    @Override
    protected final void finalize() throws Throwable {
        // Any failure while stopping is swallowed so that super.finalize still runs.
        try {
            this.monitor.onFinish();
        } catch (Throwable e) {/**/
        }
        super.finalize();
    }

    public interface MonitorCallback {
        String NO_URL = null;

        void onChanged();

        String resolveUrl(Context context, String browserName);
    }
}
