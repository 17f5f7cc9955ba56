/*
 * Runs a full device scan on its own thread and also offers runScan, a lighter static scan of a
 * package list. run holds a partial wake lock, opens cache batches and publishes itself as the
 * running instance. It then scans installed apps and, when the file-scan option is set, the data
 * directory and storage roots through FileScanCallback, FileProgressListener and CancelChecker,
 * and flushes the engine's results. Progress is split across package-private int fields that those
 * helper classes write. One static lock guards the running instance, the cancel flag and the
 * scanInProgress and scanBlocked flags, which runScan uses to allow a single owner and to wait
 * while a full scan runs.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.PowerManager;

import com.obdator.engine.DefinitionMetadata;
import com.obdator.engine.ScannerListener;
import com.obdator.engine.common.InitOptionsEnum;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScanTask implements Runnable {
    /**
     * Single class-wide monitor for instance, cancelRequested, scanInProgress and scanBlocked.
     */
    private static final Object lock = new Object();
    /**
     * Non-null only between the point where run publishes itself and its finally block; isRunning
     * reports this state.
     */
    private static ScanTask instance = null;
    /**
     * scanInProgress is claimed and released by the runScan owner; scanBlocked, when true, makes
     * tryBegin fail and shouldStop return true.
     */
    private static boolean scanInProgress = false, scanBlocked = false;

    /**
     * Must be non-null before run; it supplies the power service, caches, preferences and engine
     * calls, and FileScanCallback reads it directly.
     */
    Context context;
    private boolean cancelRequested;

    private int threatsFound, appsScanned, appsProcessed, totalApps;
    int filesScanned;
    /**
     * progressBase is fixed before apps are scanned, appProgress advances in the app loop,
     * appCallbackProgress in the app result listener, and fileCallbackProgress in
     * FileProgressListener.
     */
    int progressBase, appProgress, appCallbackProgress, fileCallbackProgress;
    /**
     * totalFileCount grows as each root is counted; while it is zero, FileProgressListener skips
     * progress updates.
     */
    long totalFileCount, filesProcessed;

    private static boolean isRunning() {
        synchronized (lock) {
            return instance != null;
        }
    }

    /**
     * Read under the shared lock so that the engine thread polling through CancelChecker sees a
     * request made on another thread.
     */
    final boolean isCancelled() {
        synchronized (lock) {
            return this.cancelRequested;
        }
    }

    @Override
    public final void run() {
        final PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running for the whole scan; the innermost finally
        // releases it.
        final android.os.PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WebrootSecurity");
        wakeLock.acquire();

        long scanStartTime = 0L;
        // Batches are opened before the try, so the outer finally always ends them, even on an
        // early cancel return.
        FileMatchCache.beginBatch(this.context);
        InstalledAppCache.beginBatch(this.context);
        synchronized (lock) {
            // Once the instance is published, isRunning is true, so shouldStop makes concurrent
            // runScan callers wait until the finally clears it.
            instance = this;
        }
        try {
            // An early return still passes through every finally step, so results are reported and
            // the complete event fires even for a scan cancelled before it began.
            if (this.isCancelled()) return;

            FileMatchCache.clear(this.context);
            InstalledAppCache.clear(this.context);

            com.obdator.engine.ProtectionEventSender.sendAsyncSysScanStarted(this.context);
            ScanEvents.notifyScanStarted();

            // The definition update runs only the first time a local-scan-enabled scan starts,
            // because the preference is set before the update is attempted.
            final boolean updateDefs = WebrootSdkManager.isOptionSet(this.context, InitOptionsEnum.OPTION_LOCAL_SCAN)
                    && !PrefsStore.getBoolean(this.context, "PREF_INIT_SCAN_OCCURRED");
            int progressConsumed = 0;
            if (updateDefs) {
                PrefsStore.setBoolean(this.context, "PREF_INIT_SCAN_OCCURRED");
                // The update reserves 10 points of progress, and opening the log adds 4, so
                // progressBase ends up 14 with the update and 4 without it.
                progressConsumed = 10;
                ScanEvents.notifyDefsUpdating();
                try {
                    com.obdator.engine.ScanEngine.setPriorityFor(this.context, com.obdator.engine.ScanEngine.ScanPriority.DEFAULT);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    ScanEvents.queryAllListeners();
                }
            }

            scanStartTime = System.currentTimeMillis();
            ScanLog.open();
            progressConsumed += 4;
            this.appProgress = 0;
            this.appCallbackProgress = 0;
            this.fileCallbackProgress = 0;
            this.progressBase = progressConsumed;
            final ScannerListener.ScanProgressEventType startType = ScannerListener.ScanProgressEventType.ScanningInstalledApps;
            ScanEvents.notifyProgress();

            if (WebrootSdkManager.isOptionSet(this.context, InitOptionsEnum.OPTION_FILE_SCAN)) {
                // The app scan gets what is left of the first half, e.g. 50 - 4 = 46; the file
                // results then fill the other 50 through FileProgressListener's weight.
                this.scanInstalledApps(50 - progressConsumed);
                ScanLog.logLine("Scanning Storage");
                this.totalFileCount = 0L;
                this.filesProcessed = 0L;
                final FileProgressListener progressListener = new FileProgressListener(this);
                final FileScanCallback callback = new FileScanCallback(this, progressListener);
                final CancelChecker cancelChecker = new CancelChecker(this);

                final String dataDir = Environment.getDataDirectory().getPath();
                // The data directory is counted and then scanned right away, while every storage
                // root below is counted before any of them is scanned.
                this.totalFileCount += this.countFiles(dataDir, 1);

                com.obdator.engine.ScanManager.scanFile(this.context, dataDir, callback, cancelChecker);

                final List<File> storageDirs = StorageLocations.findStorageRoots();

                for (final File dir : storageDirs) {
                    this.totalFileCount += this.countFiles(dir.getAbsolutePath(), 1);
                }

                for (final File dir : storageDirs) {
                    com.obdator.engine.ScanManager.scanFile(this.context, dir.getAbsolutePath(), callback, cancelChecker);
                }

                ScanLog.logLine("Finished Scanning Storage");
            } else {
                // Without file scanning, apps get the whole remaining range, e.g. 100 - 4 = 96.
                this.scanInstalledApps(100 - progressConsumed);
            }

            if (this.isCancelled()) {
                // Pending engine work is cleared before the flush, so only results already
                // produced are counted, and last_scan is not updated for a cancelled scan.
                com.obdator.engine.ScanManager.clearQueue();
                this.threatsFound += com.obdator.engine.ScanManager.flushScanAndCount(this.context);
                new StringBuilder("ThreatsFound: ").append(this.threatsFound);
                DefaultLogger.log();
                ScanEvents.notifyScanCanceled();
                com.obdator.engine.ProtectionEventSender.sendAsyncSysScanCanceled(this.context);
            } else {
                DefaultLogger.log();
                this.threatsFound += com.obdator.engine.ScanManager.flushScanAndCount(this.context);
                DefaultLogger.log();
                new StringBuilder("ThreatsFound: ").append(this.threatsFound);
                DefaultLogger.log();
                // last_scan is recorded only when the scan ends without a cancel request.
                PrefsStore.setLong(this.context, "last_scan", new Date().getTime());
            }
        } finally {
            // Nested finally blocks make sure the instance is cleared, results are reported and
            // the wake lock is released, even if ending the batches or closing the log throws.
            try {
                FileMatchCache.endBatch(this.context);
                InstalledAppCache.endBatch(this.context);
                final long scanEndTime = System.currentTimeMillis();
                (new Object[1])[0] = (scanEndTime - scanStartTime) / 1000L;
                DefaultLogger.log();
                ScanLog.close();
            } finally {
                synchronized (lock) {
                    // Cleared before reportResults, so runScan waiters stop waiting about as soon
                    // as completion is reported.
                    instance = null;
                }
                try {
                    this.reportResults();
                } finally {
                    if (wakeLock.isHeld()) wakeLock.release();
                }
            }
        }
    }

    /**
     * Splits progressBudget between two counters, each computed as budget * count / totalApps / 2
     * in integer arithmetic. The loop counter and the result counter can therefore each reach
     * about half the budget. It returns early on cancel without logging that it finished.
     */
    private void scanInstalledApps(final int progressBudget) {
        if (this.isCancelled()) return;

        ScanLog.logLine("Scanning Installed Apps");
        try {
            final PackageManager pm = this.context.getPackageManager();
            final HashMap<String, String> appNames = new HashMap<>();
            // Keyed by package name, so each package is scanned once; the label is kept only for
            // progress reporting.
            for (final ApplicationInfo info : pm.getInstalledApplications(0)) {
                appNames.put(info.packageName, pm.getApplicationLabel(info).toString());
            }
            new StringBuilder("PackageManager reports that there are ").append(appNames.size()).append(" installed applications");
            DefaultLogger.log();
            this.appsProcessed = 0;
            this.totalApps = appNames.size();
            final com.obdator.engine.ScanManager.ScanResultListener appListener = new com.obdator.engine.ScanManager.ScanResultListener() {
                @Override
                public final void onPathResult(final String packageName, final String scanResult) {
                    // With budget 46, 10 results so far and 20 apps, this gives 46 * 10 / 20 / 2 =
                    // 23 / 2 = 11. The loop below submits packages only when the map is non-empty,
                    // so totalApps is non-zero when this runs.
                    appCallbackProgress = Math.round(progressBudget * appsProcessed / totalApps / 2);
                    final ScannerListener.ScanProgressEventType eventType = ScannerListener.ScanProgressEventType.ScanningInstalledApps;
                    final int p1 = progressBase;
                    final int p2 = appProgress;
                    final int p3 = appCallbackProgress;
                    final int p4 = fileCallbackProgress;
                    appNames.get(packageName);
                    ScanEvents.notifyProgress();
                    appsProcessed++;
                }

                @Override
                public final void onMetadataResult(final boolean success, final DefinitionMetadata metadata) {
                    if (metadata != null) metadata.getCategory();
                    if (success) ScanEvents.notifyScanSucceeded();
                    else ScanEvents.notifyScanFailed();
                }
            };
            int index = 0;
            for (final Map.Entry<String, String> entry : appNames.entrySet()) {
                // Checked before each submission, so a cancel stops queuing further packages;
                // packages already queued are cleared later by run.
                if (this.isCancelled()) return;

                com.obdator.engine.ScanManager.scanPackage(this.context, com.obdator.engine.ScanManager.ScanType.ASYNC_SCAN, entry.getKey(), appListener);
                this.onAppScanned();
                // index is read before it is incremented, so the first app reports 0 and the last
                // reports just under half the budget.
                this.appProgress = Math.round(progressBudget * index / totalApps / 2);
                final ScannerListener.ScanProgressEventType type = ScannerListener.ScanProgressEventType.ScanningInstalledApps;
                entry.getValue();
                ScanEvents.notifyProgress();
                index++;
            }
        } catch (NullPointerException exception) {
            if (this.context == null) {
                throw new NullPointerException("!!! m_context is NULL " + exception.getMessage());
            }
            if (this.context.getPackageManager() == null) {
                throw new NullPointerException("!!! m_context.getPackageManager() is NULL " + exception.getMessage());
            }
            throw exception;
        }
        ScanLog.logLine("Finished Scanning Installed Apps");
    }

    /**
     * Clears the engine queue again, then sends the completion event with the threat count and
     * whether a cancel was requested, and finally notifies listeners.
     */
    private void reportResults() {
        new StringBuilder("Apps scanned: ").append(this.appsScanned).append(" Files scanned: ").append(this.filesScanned)
                .append(" Threats found: ").append(this.threatsFound);
        DefaultLogger.log();
        com.obdator.engine.ScanManager.clearQueue();
        com.obdator.engine.ProtectionEventSender.sendAsyncSysScanComplete(this.context, this.threatsFound, this.isCancelled());
        ScanEvents.notifyScanComplete();
    }

    /**
     * appsScanned counts packages submitted, not results received.
     */
    private void onAppScanned() {
        this.appsScanned++;
        new StringBuilder("Scanning App ").append(this.appsScanned).append(" of ").append(this.totalApps);
        DefaultLogger.log();
    }

    // Counts regular files below path, skipping symbolic links and stopping below depth 99.
    private long countFiles(final String path, int depth) {
        // Null and network paths add nothing to the count.
        if (path == null || StorageLocations.isNetworkPath(path)) return 0L;
        // Depth starts at 1, so directories nested deeper than 99 levels are not counted; a cancel
        // request ends counting with 0 for this subtree.
        if (this.isCancelled() || depth > 99) return 0L;
        try {
            long count = 0L;
            final File dir = new File(path);
            boolean isSymlink;
            try {
                isSymlink = StorageLocations.isSymbolicLink(dir);
            } catch (IOException e) {
                return 0L;
            }
            // A symbolic link, or a path whose link status cannot be read, counts as 0, so links
            // are never followed into other trees.
            if (isSymlink) return 0L;
            File[] entries;
            // An unreadable directory, or one whose listing runs out of memory, contributes 0
            // instead of failing the whole count.
            try {
                entries = dir.listFiles();
            } catch (SecurityException e) {
                return 0L;
            } catch (OutOfMemoryError e) {
                return 0L;
            }
            if (entries != null) {
                for (final File child : entries) {
                    // On cancel, the count gathered so far is returned, so the total stays partial
                    // but usable.
                    if (this.isCancelled()) return count;
                    // Entries that are neither directories nor regular files are ignored.
                    if (child.isDirectory()) {
                        count += this.countFiles(child.getPath(), depth + 1);
                    } else if (child.isFile()) {
                        ++count;
                    }
                }
            }
            return count;
        } catch (StackOverflowError e) {
            DefaultLogger.log();
            throw new RuntimeException("StackOverflowError exception while scanning: " + path);
        }
    }

    /**
     * The owner ignores its own scanInProgress flag; a blocked state or a running full scan stops
     * owner and non-owner alike.
     */
    private static boolean shouldStop(final boolean owner) {
        synchronized (lock) {
            return (scanInProgress && !owner) || scanBlocked || isRunning();
        }
    }

    /**
     * Check-and-set under the lock, so at most one caller holds scanInProgress at a time.
     */
    private static boolean tryBegin() {
        synchronized (lock) {
            if (isRunning() || scanBlocked || scanInProgress) return false;
            scanInProgress = true;
            return true;
        }
    }

    /**
     * Returns the number of package names found, whether or not this caller owned the scan and
     * whether or not the wait timed out.
     */
    public static int runScan(final Context context) {
        final Set<String> packageNames = ProcessList.getPackageNames(context);
        final int appCount = packageNames.size();
        final boolean isRunnerTask = tryBegin();
        try {
            if (isRunnerTask) {
                // Only the owner queues app-info scans, with no result listener.
                for (final String packageName : packageNames) {
                    com.obdator.engine.ScanManager.scanPackage(context, com.obdator.engine.ScanManager.ScanType.APPINFO_SCAN, packageName, null);
                }
            }
            if (!shouldStop(isRunnerTask)) {
                if (isRunnerTask) {
                    // The owner flushes the queued scans; a non-owner that finds nothing blocking
                    // returns without scanning or waiting.
                    com.obdator.engine.ScanManager.flushScanAndCount(context);
                }
            } else {
                // wait up to 1800 * 500 ms for the other scan to finish
                int remaining = 1800;
                try {
                    // An interrupt ends the wait early. The interrupt status is restored.
                    while (shouldStop(isRunnerTask) && remaining > 0) {
                        Thread.sleep(500L);
                        --remaining;
                    }
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
        } finally {
            // Runs even when an exception escapes, so the owner always releases scanInProgress and
            // records last_scan.
            if (isRunnerTask) {
                synchronized (lock) {
                    scanInProgress = false;
                }
                PrefsStore.setLong(context, "last_scan", new Date().getTime());
            }
        }
        return appCount;
    }
}
