/*
 * Opens a URL in an external browser for the app. openUrl normalizes the address, then either
 * sends a generic VIEW intent on two matched device models or targets a specific browser activity.
 * The browser package comes from the shared BrowserChoice override or, failing that, from
 * findDefaultBrowser. findDefaultBrowser scans running processes or tasks for a known browser and
 * then checks installed packages in a fixed order. If the browser package or its activity class
 * cannot be loaded, openInBrowser retries with an explicit class-name intent. History clearing is
 * delegated to HistoryManager with the stored context and handler.
 */
package app.core;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

final class BrowserRedirector
        implements Browser2 {
    /**
     * Package names accepted as browsers when found among running apps; only membership is
     * checked, so order here does not matter.
     */
    private static final List<String> knownBrowsers = Arrays.asList(new String[]{
            "com.android.chrome", "com.sec.android.app.sbrowser", "com.htc.sense.browser", "com.android.browser", "com.google.android.browser"
    });
    /**
     * Used to start activities, query packages and look up system services.
     */
    private Context context;
    /**
     * Only passed on to HistoryManager when clearing history.
     */
    private Handler handler;

    public BrowserRedirector(Context c, Handler h) {
        context = c;
        handler = h;
    }

    @Override
    public final void openUrl(String url) {
        Context context = this.context;
        String target = url;
        // A null or empty URL does nothing at all: no browser is chosen and nothing is logged.
        if (!TextUtils.isEmpty(url)) {
            // about:blank is replaced by a page URL carrying the current time, so each request
            // yields a distinct address.
            if (url.equals("about:blank")) {
                target = "http://www.safe-browse.example/protect/blank.htm?a=" + System.currentTimeMillis();
            } else if (!url.startsWith("http") && !url.startsWith("file:")) {
                target = "http://" + url;
            }
            // Kindle Fire devices get a plain VIEW intent instead of a specific browser activity.
            if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")
                    && (Build.MODEL.equalsIgnoreCase("Kindle Fire") || Build.MODEL.equalsIgnoreCase("KFTT"))) {
                // On these models a file: target is not opened; a javascript URL that steps back
                // one history entry is sent instead.
                String viewUrl = target.contains("file:")
                        ? "javascript:if(window.history.length >= 1) { window.history.go(-1); }" : target;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(viewUrl));
                intent.setFlags(268435456);
                context.startActivity(intent);
                return;
            }
            // This app's own package is passed to detection so it is skipped, and the default
            // branch below stops if it is still the chosen package.
            String packageName = context.getPackageName();
            String browser = BrowserChoice.selectedBrowser;
            // Detection returns "" rather than null when nothing is found, which skips straight to
            // logNoBrowser below.
            if (TextUtils.isEmpty(browser)) {
                browser = findDefaultBrowser(context, packageName);
            }
            boolean isChrome = false;
            if (browser.length() > 0) {
                // This generic activity name is used for every package not matched below,
                // including com.android.browser and com.google.android.browser.
                String activityName = "com.android.browser.BrowserActivity";
                switch (browser) {
                    case "com.android.chrome":
                        isChrome = true;
                        activityName = "com.google.android.apps.chrome.Main";
                        break;
                    case "com.sec.android.app.sbrowser":
                        activityName = "com.sec.android.app.sbrowser.SBrowserMainActivity";
                        break;
                    case "com.htc.sense.browser":
                        activityName = "com.htc.sense.browser.BrowserActivity";
                        break;
                    default:
                        // Stops without opening anything when the chosen package is this app
                        // itself.
                        if (browser.equals(packageName)) {
                            return;
                        }
                        break;
                }
                try {
                    // Loading the activity class through the browser's own package context
                    // confirms the class exists there before anything is launched.
                    Context browserContext = context.createPackageContext(browser, 3);
                    Class<?> activityClass;
                    try {
                        activityClass = browserContext.getClassLoader().loadClass(activityName);
                    } catch (ClassNotFoundException e) {
                        // Only the com.android.chrome package has alternative launcher classes to
                        // try; any other package goes straight to the ClassNotFoundException
                        // handler below.
                        if (!isChrome) {
                            throw e;
                        }
                        try {
                            activityClass = browserContext.getClassLoader()
                                    .loadClass("com.google.android.apps.chrome.document.ChromeLauncherActivity");
                        } catch (ClassNotFoundException e1) {
                            // If this last name is also missing, its ClassNotFoundException
                            // reaches the outer handler.
                            activityClass = browserContext.getClassLoader()
                                    .loadClass("org.chromium.chrome.browser.document.ChromeLauncherActivity");
                        }
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(target), browserContext, activityClass);
                    intent.setFlags(268435456);
                    // The component set here replaces the one built by the constructor, so the
                    // started activity is the one named by activityName.
                    intent.setComponent(new ComponentName(browser, activityName));
                    intent.putExtra("com.android.browser.application_id", browser);
                    context.startActivity(intent);
                    return;
                } catch (PackageManager.NameNotFoundException e) {
                    new StringBuilder("Error redirecting browser: ").append(e.getMessage());
                    ErrorLog.logRedirectError();
                    try {
                        openInBrowser(context, target, browser, activityName);
                    } catch (ActivityNotFoundException e2) {
                        ErrorLog.logNoBrowser();
                    }
                    return;
                } catch (ClassNotFoundException e) {
                    new StringBuilder("Error redirecting browser: ").append(e.getMessage());
                    ErrorLog.logRedirectError();
                    openInBrowser(context, target, browser, activityName);
                    return;
                }
            }
            // Reached only when detection produced an empty package name.
            ErrorLog.logNoBrowser();
        }
    }

    @Override
    public final void clearHistory(String url) {
        HistoryManager.removeFromHistory(this.context, this.handler, url);
    }

    @Override
    public final String getPackageName() {
        return BrowserChoice.selectedBrowser;
    }

    /**
     * Returns true when the package manager knows the package; NameNotFoundException is treated as
     * not installed.
     */
    private static boolean isPackageInstalled(Context c, String packageName) {
        PackageInfo pi = null;
        try {
            pi = c.getPackageManager().getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {
            return false;

        }
        return (pi != null);
    }

    /**
     * Builds an explicit intent from package and class name without loading the class first, so a
     * missing activity surfaces as ActivityNotFoundException from startActivity.
     */
    private static void openInBrowser(Context c, String url, String packageName, String className) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setClassName(packageName, className);
        intent.setFlags(268435456);
        intent.putExtra("com.android.browser.application_id", packageName);
        c.startActivity(intent);
    }

    /**
     * Picks a browser from currently running apps, skipping prevPackage, then from a fixed
     * install-check order; returns "" when neither step finds one.
     */
    private static String findDefaultBrowser(Context context, String prevPackage) {
        try {
            List<String> packageNames = new ArrayList();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);


            // Newer API levels read package lists of running processes, collecting at most 10
            // names in total; older ones read the top-activity package of up to 10 running tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
                int count = 0;
                for (int i = 0; i < procInfos.size(); i++) {
                    if (count >= 10) {
                        break;
                    } else {
                        ActivityManager.RunningAppProcessInfo procInfo = procInfos.get(i);
                        String[] packages = procInfo.pkgList;
                        for (int j = 0; j < packages.length; j++) {
                            packageNames.add(packages[j]);
                            count++;
                            if (count >= 10) {
                                break;
                            }
                        }
                    }
                }
            } else {
                List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(10);
                if (!taskInfos.isEmpty()) {
                    Iterator taskIterator = taskInfos.iterator();
                    while (taskIterator.hasNext()) {
                        ActivityManager.RunningTaskInfo ti = (ActivityManager.RunningTaskInfo) taskIterator.next();
                        String topPackage = ti.topActivity.getPackageName();
                        packageNames.add(topPackage);
                    }
                }
            }
            // The first match in collected order wins, e.g. [this app, com.android.chrome] yields
            // com.android.chrome.
            for (String packageName : packageNames) {
                if (packageName.length() > 0) {
                    if ((!packageName.equals(prevPackage)) && (isKnownBrowser(packageName))) {
                        return packageName;
                    }
                }
            }
        } catch (Exception e) {
            new StringBuilder("Error getting to top activity: ").append(e.getMessage());
            ErrorLog.logException();
        }
        // Checks run in this fixed order, so with both com.android.browser and com.android.chrome
        // installed, com.android.browser is returned.
        if (isPackageInstalled(context, "com.android.browser")) {
            return "com.android.browser";
        }
        if (isPackageInstalled(context, "com.google.android.browser")) {
            return "com.google.android.browser";
        }
        if (isPackageInstalled(context, "com.sec.android.app.sbrowser")) {
            return "com.sec.android.app.sbrowser";
        }
        if (isPackageInstalled(context, "com.htc.sense.browser")) {
            return "com.htc.sense.browser";
        }
        if (isPackageInstalled(context, "com.android.chrome")) {
            return "com.android.chrome";
        }
        return "";
    }

    /**
     * Linear membership test against knownBrowsers using exact, case-sensitive equality.
     */
    private static boolean isKnownBrowser(String packageName) {
        for (String browser : knownBrowsers) {
            if (browser.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
