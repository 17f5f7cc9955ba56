/*
 * Watches installed browsers on newer Android versions by creating one package-event listener for
 * each detected browser: the stock browser, the HTC and Samsung browsers when their packages are
 * installed, and Chrome. Each listener registers itself with ListenerRegistry2 when it is
 * constructed. When an event names its own package, the listener records that browser as selected
 * and runs a BrowserRedirectTask on a new thread with the reported URL. onStart and onFinish work
 * as a pair: onFinish removes every listener still held and clears its field.
 */
package app.core;

import android.content.Context;

import com.obdator.engine.ActiveProtectionService;

public final class BrowserBroadcastMonitor implements CompletionListener {

    private Context context;
    private MonitorHolder.MonitorCallback callback;

    /**
     * Each field holds the listener for one browser, or null when that browser was not found or
     * monitoring is stopped; onFinish relies on the null to skip it.
     */
    private BrowserBroadcastListener defaultBrowser = null;
    private BrowserBroadcastListener htcBrowser = null;
    private BrowserBroadcastListener samsungBrowser = null;
    private BrowserBroadcastListener chromeBrowser = null;

    public BrowserBroadcastMonitor(ActiveProtectionService service, UrlCheckHandler urlCheckHandler) {
        this.context = service;
        this.callback = urlCheckHandler;
    }

    /**
     * Start monitoring the installed browsers
     */
    @Override
    public final void onStart() {
        // Stop, just to be safe
        onFinish();
        // Find the system default browser
        BrowserLauncher browserLauncher = new BrowserLauncher();
        BrowserLauncher.BrowserTarget stockBrowser = BrowserLauncher.findStockBrowser(context);
        // A null result means no stock browser was found, so no listener is created for it.
        if (stockBrowser != null) {
            // Start monitoring the system default browser
            ErrorReporter.reportWarning();
            defaultBrowser = new BrowserBroadcastListener(context, stockBrowser, callback);
        }
        BrowserLauncher.BrowserTarget htcBrowser;
        // The HTC browser is watched only when its package is installed, and the target names its
        // package and main activity explicitly.
        if (BrowserLauncher.isInstalled(context, "com.htc.sense.browser")) {
            htcBrowser = new BrowserLauncher.BrowserTarget(context, "com.htc.sense.browser",
                    "com.htc.sense.browser.BrowserActivity");
        } else {
            htcBrowser = null;
        }
        if (htcBrowser != null) {
            ErrorReporter.reportWarning();
            this.htcBrowser = new BrowserBroadcastListener(context, htcBrowser, callback);
        }
        BrowserLauncher.BrowserTarget samsungBrowser;
        if (BrowserLauncher.isInstalled(context, "com.sec.android.app.sbrowser")) {
            samsungBrowser = new BrowserLauncher.BrowserTarget(context, "com.sec.android.app.sbrowser",
                    "com.sec.android.app.sbrowser.SBrowserMainActivity");
        } else {
            samsungBrowser = null;
        }
        if (samsungBrowser != null) {
            ErrorReporter.reportWarning();
            this.samsungBrowser = new BrowserBroadcastListener(context, samsungBrowser, callback);
        }
        BrowserLauncher.BrowserTarget chromeBrowser = BrowserLauncher.findChrome(context);
        if (chromeBrowser != null) {
            ErrorReporter.reportWarning();
            this.chromeBrowser = new BrowserBroadcastListener(context, chromeBrowser, callback);
        }

    }

    /**
     * Stop monitoring the browsers
     */
    @Override
    public final void onFinish() {
        if (defaultBrowser != null) {
            ListenerRegistry2.removeListener(defaultBrowser);
            defaultBrowser = null;
        }
        if (htcBrowser != null) {
            ListenerRegistry2.removeListener(htcBrowser);
            htcBrowser = null;
        }
        if (samsungBrowser != null) {
            ListenerRegistry2.removeListener(samsungBrowser);
            samsungBrowser = null;
        }
        if (chromeBrowser != null) {
            ListenerRegistry2.removeListener(chromeBrowser);
            chromeBrowser = null;
        }
    }

    /**
     * Listens for package events of one browser and checks the reported URL
     */
    static final class BrowserBroadcastListener implements PackageEventListener {

        private Context context;
        private MonitorHolder.MonitorCallback callback;
        private Browser2 browserInfo;

        /**
         * Constructing the listener registers it at once, so every instance must later be passed
         * to ListenerRegistry2.removeListener, which onFinish does.
         */
        public BrowserBroadcastListener(Context context, BrowserLauncher.BrowserTarget browserInfo,
                MonitorHolder.MonitorCallback callback) {
            this.context = context;
            this.browserInfo = browserInfo;
            this.callback = callback;
            ListenerRegistry2.addListener(this);
        }

        @Override
        public final void onPackageEvent(String url, String activeBrowser) {
            // Each registered listener receives the event and compares the event's package with
            // its own, so only the listener for that browser acts; activeBrowser must be non-null.
            if (activeBrowser.equals(browserInfo.getPackageName())) {
                BrowserChoice.selectedBrowser = activeBrowser;
                BrowserRedirectTask checker = new BrowserRedirectTask(url, context, browserInfo,
                        callback);
                // Each matching event starts its own thread, so the URL check does not run on the
                // thread that delivers the event.
                new Thread(checker).start();
            }
        }
    }
}
