/*
 * Scans installed packages and file trees, either synchronously on the calling thread or by
 * batching entries onto background threads. Asynchronous entries collect in pendingItems and go to
 * a new ScanQueueThread whenever a batch outgrows 140 items or flushQueue is called. Each thread
 * registers itself in activeThreads before starting and removes itself when done.
 * flushScanAndCount waits for those threads, and scanFileAsync walks a directory, queues every
 * regular file and ends with that wait.
 */
package com.obdator.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;

import app.core.CancelChecker;
import app.core.DefaultLogger;
import app.core.FileMatchCache;
import app.core.FileScanCallback;
import app.core.InstalledAppCache;
import app.core.ScanManager.ScanEntry;
import app.core.StorageLocations;

public final class ScanManager {
    /**
     * Its monitor guards both this list and pendingItems.
     */
    private static final ArrayList<ScanQueueThread> activeThreads = new ArrayList<ScanQueueThread>();

    public enum ScanType {
        ASYNC_SCAN,
        APPINFO_SCAN,
        SYNC_SCAN,
        SYNC_FSS,
        SYNC_IS,
        SYNC_ES
    };


    public interface ScanResultListener {
        void onPathResult(String fileName, String description);
        void onMetadataResult(boolean deleteFailed, DefinitionMetadata metadata);
    }

    /**
     * A null type is logged and rejected; ASYNC_SCAN and APPINFO_SCAN are queued, every other type
     * runs on the caller's thread.
     */
    private static boolean isSyncScanType(ScanType scanType) {
        if (scanType == null) {
            DefaultLogger.log();
            throw new RuntimeException("Unsupported scan type!!!");
        }
        return scanType != ScanType.ASYNC_SCAN && scanType != ScanType.APPINFO_SCAN;
    }

    private static ArrayList<ScanEntry> pendingItems = null;
    private static final void queueItem(Context context, ScanEntry pack) {
        synchronized (activeThreads) {
            if (pendingItems==null)
                pendingItems = new ArrayList<ScanEntry>();
            else if (pendingItems.size()>140) {
                flushQueue(context);
                pendingItems = new ArrayList<ScanEntry>();
            }
            pendingItems.add(pack);
        }
    }

    /**
     * Running threads are forgotten but not stopped; when one ends, its own removal simply finds
     * nothing.
     */
    public static final void clearQueue() {
        synchronized (activeThreads) {
            pendingItems = null;
            activeThreads.clear();
        }
    }

    public static final int flushScanAndCount(Context context) {
        flushQueue(context);

        try {
            int timeout = 1800; // 15 minutes

            // Polls every 500 ms while any thread is registered; an interrupt ends the wait early
            // without an error.
            while(hasActiveThreads() && timeout>0) {
                Thread.sleep(500);
                timeout--;
            }

        } catch (InterruptedException e) {
        }

        // Whether or not the threads finished, the bookkeeping is reset, and the result is the sum
        // of the two caches' counts.
        synchronized (activeThreads) {
            pendingItems = null;
            activeThreads.clear();
        }

        return InstalledAppCache.count(context) + FileMatchCache.count(context);
    }

    private final static class ScanQueueThread extends Thread {
        private ArrayList<ScanEntry> items;
        private Context appContext;

        public ScanQueueThread(Context context, ArrayList<ScanEntry> items) {
            appContext = context.getApplicationContext();
            this.items = items;
            // Registered here rather than in run, so a thread counts as active from construction,
            // before start is called.
            synchronized (activeThreads) {
                activeThreads.add(this);
            }
        }

        @Override
        public final void run() {
            try {
                app.core.ScanManager asm = new app.core.ScanManager(items);
                asm.scan(appContext);
            } finally {
                // Being in finally, removal happens even when the scan throws, so
                // flushScanAndCount is not left waiting on it.
                synchronized (activeThreads) {
                    activeThreads.remove(this);
                }
            }
        }

    }

    private static final void flushQueue(Context context) {
        synchronized (activeThreads) {
            // An empty batch starts no thread; pendingItems is cleared either way, so the
            // handed-off list belongs only to the new thread.
            if (pendingItems!=null && pendingItems.size()>0) {
                new ScanQueueThread(context, pendingItems).start();
            }
            pendingItems = null;
        }
    }

    private static boolean hasActiveThreads() {
        synchronized (activeThreads) {
            return activeThreads.size()>0;
        }
    }

    public static final DefinitionMetadata scanPackage(Context context, ScanType scanType, String pkgName, ScanResultListener callback){
        String path = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo pInfo;
        try {
            pInfo = pm.getPackageInfo(pkgName, 0);
            ApplicationInfo appInfo = pInfo.applicationInfo;
            // A missing ApplicationInfo leaves path null, which is still passed to createEntry; an
            // unknown package is logged and yields null.
            if(appInfo == null) {
                new StringBuilder("ApplicationInfo is null for ").append(pkgName).append(" in scanPackage");
                DefaultLogger.log();
            } else
                path = appInfo.sourceDir;

            ScanEntry item = app.core.ScanManager.createEntry(context, path, true, callback);

            if (item!=null)
                return runScan(context, scanType, path, item);
        } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder("NameNotFoundException trying to get package path for ").append(pkgName).append(" in scanPackage");
            DefaultLogger.log();
        }

        return null;
    }

    private static final DefinitionMetadata runScan(Context context, ScanType scanType, String path, ScanEntry item) {
        new StringBuilder("Scanning app: [").append(getAppVersion(context)).append("] ").append(path);
        DefaultLogger.log();

        if (isSyncScanType(scanType)) {
            app.core.ScanManager asm = new app.core.ScanManager(item, scanType);
            return asm.scan(context);
        }

        queueItem(context, item);
        return null;
    }

    private static String appVersion = null;

    private static String getAppVersion(Context context) {
        // Resolved once and cached for the process; any failure caches "X" instead.
        if (appVersion==null) {
            try{
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e){
                appVersion = ("X");
            }
        }
        return appVersion;
    }

    public static final DefinitionMetadata scanPackageWithListener(Context context, ScanType scanType, String packageName, ScanResultListener resultListener) {
        ScanEntry item = app.core.ScanManager.createEntry(context, packageName, false, resultListener);

        // When no entry can be created the listener is still told, first by onPathResult(null,
        // packageName) and then by onMetadataResult(false, null); each call is guarded separately,
        // so a failure in the first does not skip the second.
        if (item==null) {
            if (resultListener!=null) {
                try {
                    resultListener.onPathResult(null, packageName);
                } catch (Exception err) {
                    // ignore listener failures
                }
                try {
                    resultListener.onMetadataResult(false, null);
                } catch (Exception err) {
                    // ignore listener failures
                }
            }
        } else {
            return runScan(context, scanType, packageName, item);
        }

        return null;
    }

    public interface FileVisitor {
        void onFile(java.io.File f);
    }
    public interface CancelCheck {
        boolean isCancelled();
    }

    public static void scanFileAsync(final Context context, String startPath) {
        FileVisitor fileVisitor = new FileVisitor() {
            @Override
            public void onFile(File f) {
                new StringBuilder("Scanning file: ").append(f.getPath());
                DefaultLogger.log();
                scanPackageWithListener(context, ScanType.ASYNC_SCAN, f.getPath(), null);
            }
        };

        // A null start or a network path skips the walk, yet the flush and wait below still run,
        // so entries queued earlier are processed too.
        if (startPath!=null && !StorageLocations.isNetworkPath(startPath))
            scanDirectoryRecursive(context, startPath, 1, fileVisitor, null);

        flushScanAndCount(context);
    }

    public static void scanFile(Context context, String startPath, final FileScanCallback fileVisitor, final CancelChecker cancelChecker) {
        // FileScanCallback and CancelChecker are passed where FileVisitor and CancelCheck are
        // expected; nothing is flushed or awaited here.
        if (startPath!=null && !StorageLocations.isNetworkPath(startPath))
            scanDirectoryRecursive(context, startPath, 1, fileVisitor, cancelChecker);
    }

    private static final FileFilter acceptAllFilter  = new FileFilter() {
        @Override
        public final boolean accept(File file) {
            return true;
        }
    };

    private static void scanDirectoryRecursive(final Context context, final String startPath, final int depth, final FileVisitor fileVisitor, final CancelCheck cancelChecker) {
        try {
            // The walk stops on cancellation, without a visitor, or beyond depth 99: the start
            // directory is depth 1, so at most 99 directory levels are entered.
            if ((cancelChecker==null ? true : !cancelChecker.isCancelled()) && depth<=99 && fileVisitor!=null) {
                File dir = new File(startPath);

                boolean symLink = false;
                try {
                    // A failed link check ends only this directory; the parent's loop continues
                    // with the next sibling.
                    symLink = StorageLocations.isSymbolicLink(dir);
                } catch (IOException e) {
                    DefaultLogger.log();
                    return;
                }

                // symbolic links are not followed
                if (symLink) {
                    return;
                }

                File[] children = null;
                try {
                    // An unreadable directory or a listing too large for memory ends this
                    // directory quietly.
                    children = dir.listFiles(acceptAllFilter);
                } catch (SecurityException e) {
                    DefaultLogger.log();
                    return;
                } catch(OutOfMemoryError e) {
                    return;
                }

                if (children!=null) {
                    for (int i = 0; i < children.length; i++) {
                        // Cancellation is re-checked before each child; entries that are neither
                        // directory nor regular file are skipped.
                        if (cancelChecker==null ? false : cancelChecker.isCancelled())
                            return;
                        if (children[i].isDirectory())
                            scanDirectoryRecursive(context, children[i].getPath(), depth+1, fileVisitor, cancelChecker);
                        else if (children[i].isFile())
                            fileVisitor.onFile(children[i]);
                    }
                } else {
                    DefaultLogger.log();
                }
            }
        } catch (StackOverflowError e) {
            DefaultLogger.log();
            // Enclosing frames catch only StackOverflowError, so this exception unwinds the whole
            // walk to the caller, naming the path where recursion overflowed.
            throw new RuntimeException(("StackOverflowError exception while scanning: ") + startPath);
        }
    }
}
