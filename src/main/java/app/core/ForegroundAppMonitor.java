package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.FileObserver;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// ForegroundAppMonitor runs a background thread that tracks which app is
// currently in the foreground and signals the scan controller accordingly.
// It wakes up on a timer whose interval depends on the current state
// (refresh request, protection, idle, observer events) and on procfs
// change notifications.
public final class ForegroundAppMonitor {

    // Set once the /proc/loadavg observer has reported an event.
    public static boolean screenOn = false;

    // Watches /proc/loadavg for close events.
    private static FileObserver procObserver = null;
    /**
     * Guards procObserver. It is replaced from the monitor thread, from resumeWatching() and from
     * inside the observer's own onEvent().
     */
    private static final Object observerLock = new Object();

    // Foreground packages that never trigger resetScanState() and are
    // always recorded as the last package on the idle path.
    private static final List<String> excludedPackages = Arrays.asList(
            "com.android.phone",
            "com.amazon.uhura",
            "com.android.incallui",
            "com.sec.imsservice",
            "com.google.android.inputmethod.latin");

    // Query object that reads the current foreground process.
    private final ForegroundQuery foregroundQuery;

    // Callbacks driven by the monitor loop.
    private final ScanController2 scanController;

    // Optional idle-check callback (null when not registered).
    private final IdleChecker idleChecker;

    // True while the monitor thread should continue running.
    private boolean running = false;

    // Lock used for cross-thread coordination between start/stop and the
    // main loop.
    public final Object lock = new Object();

    // While true the loop waits until it is notified.
    public boolean needsRefresh = false;

    // The last foreground package seen; used to detect transitions.
    private String lastPackage = null;

    /**
     * The monitor thread starts before the constructor returns. idleChecker is fixed to null, and
     * scanController may be null; the loop checks it before every use.
     */
    public ForegroundAppMonitor(final Context context,
                                final ScanController2 scanController) {
        this.scanController = scanController;
        this.idleChecker = null;
        // Set before the thread starts so the first isRunning() check in the loop sees true.
        this.running = true;

        this.foregroundQuery = new ForegroundQuery(context);

        // Start the monitor thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Register the proc observer before entering the loop.
                synchronized (observerLock) {
                    // Registered before the first wait so events can wake it. On API levels
                    // outside 16–20 this stores null.
                    procObserver = startProcObserver();
                }

                while (isRunning()) {
                    long sleepMs;

                    synchronized (lock) {
                        try {
                            // A value of 0 makes lock.wait(0) block until a notifyAll() from
                            // stop(), resumeWatching() or the observer. Otherwise it polls every
                            // 400 ms with protection on, and every 2000 ms with protection off and
                            // no observer event.
                            sleepMs = 0;

                            if (needsRefresh) {
                                // Wait until notified.
                                sleepMs = 0;
                            } else if (scanController == null
                                    || !scanController.isProtectionEnabled(context)) {
                                if (idleChecker != null && idleChecker.isIdle()) {
                                    sleepMs = 1000;
                                } else if (screenOn) {
                                    // Wait until notified.
                                    sleepMs = 0;
                                } else {
                                    sleepMs = 2000;
                                }
                            } else {
                                // Protection active.
                                sleepMs = 400;
                            }

                            // wait() releases lock, so stop() and the observer can take it and
                            // notify. A timed or spurious wakeup just runs one more iteration.
                            lock.wait(sleepMs);

                            // After an observer event with protection off, keep
                            // waiting for about 150 ms more.
                            if (screenOn) {
                                boolean protected_ = scanController != null
                                        && scanController.isProtectionEnabled(context);
                                if (!protected_) {
                                    // Each wait(100) can end early on a notify, so the clock is
                                    // re-checked. Undisturbed it waits twice, about 200 ms in all:
                                    // after 100 ms the 150 ms deadline has not passed yet. Nothing
                                    // in this class resets screenOn, so after one event this
                                    // applies on every protection-off iteration.
                                    Date deadline = new Date(new Date().getTime() + 150);
                                    while (true) {
                                        lock.wait(100);
                                        if (new Date().getTime() >= deadline.getTime()) break;
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                        }

                        // Checked while still holding lock, so a stop() that notified during the
                        // wait ends the loop before any query runs.
                        if (!isRunning()) {
                            // stop() was called — exit the loop.
                            break;
                        }
                    } // release the coordination lock for the body of the loop.

                    // Re-check whether protection is still on after the sleep.
                    boolean protected2 = scanController != null
                            && scanController.isProtectionEnabled(context);

                    // Read again because the wait may have lasted seconds and the setting may have
                    // changed meanwhile.
                    if (protected2) {
                        // Protection is active — reset the scan state unless the
                        // foreground package is unknown or excluded.
                        String pkg = foregroundQuery.getForegroundPackage();
                        if (pkg == null) {
                            // continue also skips the idle bookkeeping below and goes straight
                            // back to the wait.
                            continue;
                        }
                        boolean isExcluded = false;
                        for (String excluded : excludedPackages) {
                            if (pkg.equals(excluded)) {
                                isExcluded = true;
                                break;
                            }
                        }
                        if (isExcluded) {
                            continue;
                        }
                        // Runs on every protected iteration with a known, non-excluded foreground
                        // app, roughly every 400 ms, not only on a change of app.
                        scanController.resetScanState();
                    } else if (scanController != null
                            && scanController.needsPackageScan(context)) {
                        // Hand every newly seen package to the scan controller.
                        for (String pkg : foregroundQuery.collectNewPackages(context)) {
                            // collectNewPackages() updates its own record of seen packages, so
                            // each call reports only what is new since the last call.
                            scanController.handlePackage(context, pkg);
                        }
                    }

                    if (idleChecker != null && idleChecker.isIdle()) {
                        String pkg = foregroundQuery.getForegroundPackage();
                        if (pkg != null) {
                            // Excluded packages are always recorded; others
                            // only when they differ from the last one.
                            boolean isExcluded = false;
                            for (String excluded : excludedPackages) {
                                if (pkg.equals(excluded)) {
                                    isExcluded = true;
                                    break;
                                }
                            }
                            // continue returns to the wait without updating lastPackage.
                            if (!isExcluded && pkg.equals(lastPackage)) {
                                // Package unchanged since last iteration —
                                // nothing to do.
                                continue;
                            }
                        }
                        // May store null when the foreground app could not be determined.
                        lastPackage = pkg;
                    }
                }

                // Static and shared: this clears whichever observer is current, including one
                // registered by resumeWatching() or by onEvent().
                releaseObserver();
            }
        }).start();
    }

    // isRunning returns whether the monitor thread is active.
    public boolean isRunning() {
        // Read under lock so a running = false written by stop() on another thread is seen.
        synchronized (lock) {
            return running;
        }
    }

    // stop signals the monitor thread to exit at the next wakeup.
    public void stop() {
        synchronized (lock) {
            if (running) {
                running = false;
                // Wakes a wait(0) so the thread can exit at once instead of staying blocked.
                lock.notifyAll();
            }
        }
    }

    // resumeWatching clears the needsRefresh flag, re-registers the proc
    // observer and wakes the monitor thread.
    public void resumeWatching() {
        // Does nothing unless needsRefresh is set. It takes lock, then observerLock; onEvent()
        // never holds both at once.
        if (needsRefresh) {
            synchronized (lock) {
                needsRefresh = false;
                synchronized (observerLock) {
                    if (procObserver != null) {
                        procObserver.stopWatching();
                    }
                    procObserver = startProcObserver();
                }
                lock.notifyAll();
            }
        }
    }

    // startProcObserver creates and starts a FileObserver on /proc/loadavg.
    // Only done on API 16–20; otherwise returns null.
    private FileObserver startProcObserver() {
        FileObserver observer = null;

        // Only API levels 16 through 20 get an observer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            File loadavg = new File("/proc/loadavg");
            if (loadavg.exists()) {
                // Both close flags together mean any close of /proc/loadavg, by a reader or a
                // writer, raises an event.
                observer = new FileObserver(loadavg.getAbsolutePath(),
                        FileObserver.CLOSE_WRITE | FileObserver.CLOSE_NOWRITE) {
                    @Override
                    public void onEvent(int event, String path) {
                        StringBuilder sb = new StringBuilder("Event: ");
                        sb.append(event);
                        sb.append(" for ");
                        sb.append("/proc/loadavg");
                        sb.append("/");
                        sb.append(path);

                        // 32768: the watch was removed, so register a new one.
                        if (event == 32768 && !needsRefresh) {
                            // Skipped while needsRefresh is set; resumeWatching() registers the
                            // observer in that case.
                            synchronized (observerLock) {
                                procObserver = startProcObserver();
                            }
                        }

                        synchronized (lock) {
                            // Set under lock and followed by notifyAll(), so a wait(0) in the loop
                            // wakes for it.
                            screenOn = true;
                            lock.notifyAll();
                        }
                    }
                };
                observer.startWatching();
            }
        }

        // Null when the API level is outside 16–20 or /proc/loadavg does not exist.
        return observer;
    }

    // releaseObserver stops and clears the proc observer, if one is active.
    public static void releaseObserver() {
        synchronized (observerLock) {
            if (procObserver != null) {
                // A null observer is only cleared, not stopped.
                procObserver.stopWatching();
            }
            procObserver = null;
        }
    }

    // -------------------------------------------------------------------------
    // inner class: ForegroundQuery
    // -------------------------------------------------------------------------

    // ForegroundQuery handles the platform-version-specific logic for finding
    // the package that is currently displayed in the foreground.
    private static final class ForegroundQuery {

        // Set of packages that were present in the last call; used to compute
        // the packages that have not been seen before.
        private Set<String> seenPackages = new HashSet<String>();

        // The last foreground package returned by getForegroundPackage();
        // used for transition detection before API 22.
        private String lastForeground = null;

        // Our own application's package name (exclude from scans).
        private String ownPackage;

        // The Android system service used to query running tasks/processes.
        private ActivityManager activityManager;

        // Application context.
        private final Context appContext;

        private ForegroundQuery(Context context) {
            this.activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            this.appContext = context.getApplicationContext();
            this.ownPackage = context.getPackageName();
        }

        // collectNewPackages returns a set of package names that have not
        // been seen since the last call. Before API 22 it returns the current
        // foreground package when it changed; from API 22 on it returns the
        // packages from ProcessList that were not present last time.
        protected HashSet<String> collectNewPackages(Context context) {
            // Returned empty, never null, when nothing is new.
            HashSet<String> result = new HashSet<String>();

            // LOLLIPOP_MR1 is API 22.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Only detect the newly foregrounded package.
                String fg = getForegroundPackage();
                // lastForeground starts as null, so the first non-null result is reported. A null
                // read still overwrites lastForeground, so an app seen again after a null read is
                // reported again.
                if (fg != null && !fg.equals(lastForeground)) {
                    result.add(fg);
                }
                lastForeground = fg;
            } else {
                // Return any package that was not seen before.
                Set<String> installed = ProcessList.getPackageNames(context);
                // Guards the read and swap of seenPackages.
                synchronized (this) {
                    for (String pkg : installed) {
                        // The first call reports every listed package except our own, because
                        // seenPackages starts empty.
                        if (!ownPackage.equals(pkg) && !seenPackages.contains(pkg)) {
                            result.add(pkg);
                        }
                    }
                    // Replaced by the current set, so a package that drops out and later returns
                    // is reported again.
                    seenPackages = installed;
                }
            }

            return result;
        }

        // getForegroundPackage returns the name of the application that is
        // currently visible to the user, or null if it cannot be determined.
        protected String getForegroundPackage() {
            String foreground = null;

            try {
                // KITKAT_WATCH is API 20, so getRunningTasks() is used only up to API 19.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                    // Use getRunningTasks to check the top activity of the
                    // running task.
                    List<ActivityManager.RunningTaskInfo> tasks =
                            activityManager.getRunningTasks(1);
                    // An empty task list throws here; the catch below turns that into a null
                    // result.
                    ActivityManager.RunningTaskInfo topTask = tasks.get(0);
                    foreground = topTask.topActivity.getPackageName();
                } else {
                    boolean hasHigherPrivileges = ProcessList.hasOtherUidProcess(appContext);
                    if (hasHigherPrivileges) {
                        // Take the first foreground process from the process list.
                        List<ActivityManager.RunningAppProcessInfo> processes =
                                activityManager.getRunningAppProcesses();
                        if (processes != null) {
                            for (int i = 0; i < processes.size(); i++) {
                                ActivityManager.RunningAppProcessInfo info = processes.get(i);
                                if (info.importance ==
                                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                        && info.pkgList.length > 0) {
                                    // Only the first package of a process that hosts several is
                                    // reported.
                                    foreground = info.pkgList[0];
                                    break;
                                }
                            }
                        }
                    } else {
                        // Walk the ProcessLister map and find the lowest key
                        // whose package passes isInstalled; keys above 100 give null.
                        Context ctx = appContext;
                        Map<Integer, String> procMap = ProcessLister.listProcesses();
                        int bestKey = Integer.MAX_VALUE;
                        String bestPkg = null;

                        for (Map.Entry<Integer, String> entry : procMap.entrySet()) {
                            // Strict < keeps the first entry when two entries share the lowest
                            // qualifying key.
                            if (entry.getKey() < bestKey && ProcessLister.isInstalled(ctx, entry.getValue())) {
                                bestKey = entry.getKey();
                                bestPkg = entry.getValue();
                            }
                        }
                        // For example, a lowest qualifying key of 100 returns its package and 101
                        // returns null. If nothing qualifies, bestKey stays at MAX_VALUE and the
                        // result is null.
                        foreground = bestKey > 100 ? null : bestPkg;
                    }
                }
            } catch (Exception e) {
                // Ignore — foreground returns null on any error.
            }

            // Never report our own package as the foreground app.
            if (ownPackage.equals(foreground)) {
                // A null foreground passes through unchanged, since equals(null) is false.
                foreground = null;
            }

            return foreground;
        }
    }
}
