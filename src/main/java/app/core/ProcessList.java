/*
 * Lists running processes, choosing the source once per process. If the activity manager reports
 * any process under another uid, its list is used directly. Otherwise each numeric /proc entry
 * whose command line names an installed package becomes an entry. Both sources sit behind
 * ProcessInfo, so callers read pid, uid, process name and packages the same way.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ProcessList {
    /**
     * Null until the first check; after that the cached answer is reused for the life of the
     * process.
     */
    private static Boolean otherUidProcessRunning = null;

    /**
     * True when any reported process has a uid other than this app's. A null list, or a list
     * holding only this app's processes, gives false.
     */
    public static boolean hasOtherUidProcess(Context context) {
        if (otherUidProcessRunning == null) {
            otherUidProcessRunning = Boolean.valueOf(false);
            List<ActivityManager.RunningAppProcessInfo> processInfos = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo runningInfo : processInfos) {
                    if (context.getApplicationInfo().uid != runningInfo.uid) {
                        otherUidProcessRunning = Boolean.valueOf(true);
                        break;
                    }
                }
            }
        }
        return otherUidProcessRunning.booleanValue();
    }

    public static HashSet getPackageNames(Context context) {
        HashSet result = new HashSet();
        // Collects the packages of every process into a set, so a package run by several processes
        // appears once.
        for (Object info : getProcessInfos(context)) {
            Collections.addAll(result, ((ProcessInfo) info).getPackageNames());
        }
        return result;
    }

    public static ArrayList getProcessInfos(Context context) {
        ArrayList processList = new ArrayList();
        // The activity manager list is used only when it shows other apps; otherwise /proc is
        // read.
        if (hasOtherUidProcess(context)) {
            for (ActivityManager.RunningAppProcessInfo runningInfo : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
                processList.add(new RunningProcessEntry(runningInfo));
            }
        } else {
            addProcessesFromProc(context, processList);
        }
        return processList;
    }

    private static ArrayList addProcessesFromProc(Context context, ArrayList processList) {
        // A null listing, when /proc cannot be read, returns the list unchanged.
        File[] processFiles = new File("/proc/").listFiles();
        if (processFiles != null) {
            for (File procfile : processFiles) {
                BufferedReader reader = null;
                try {
                    // Non-numeric entries such as self throw here and are skipped by the catch
                    // below.
                    int pid = Integer.parseInt(procfile.getName());
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(procfile.getCanonicalPath() + "/cmdline")));
                    // cmdline holds NUL-separated arguments. trim removes the trailing NULs
                    // because they are below space, so "com.example.app\0" becomes
                    // "com.example.app".
                    String cmdline = reader.readLine();
                    // Command lines containing a slash cannot be package names and are left out.
                    if (cmdline != null && !cmdline.contains("/")) {
                        cmdline = cmdline.trim();
                        // Throws for a name that is not an installed package, which skips the
                        // entry. The uid and process name come from the package's ApplicationInfo
                        // rather than from /proc.
                        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(cmdline, 0);
                        processList.add(new ProcessEntry(pid, ai.uid, ai.processName, cmdline));
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                } catch (Exception e2) {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e3) {
                        }
                    }
                } catch (Throwable th) {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e4) {
                        }
                    }
                    throw th;
                }
            }
        }
        return processList;
    }

    /**
     * Entry built from /proc: pid from the directory name, uid and process name from the package
     * info, and the command line as the only package.
     */
    private static final class ProcessEntry implements ProcessInfo {
        int pid;
        int uid;
        String processName;
        String packageName;

        public ProcessEntry(int pid, int uid, String processName, String packageName) {
            this.pid = pid;
            this.uid = uid;
            this.processName = processName;
            this.packageName = packageName;
        }

        @Override
        public final int getPid() {
            return pid;
        }

        @Override
        public final int getUid() {
            return uid;
        }

        @Override
        public final String getProcessName() {
            return processName;
        }

        @Override
        public final String[] getPackageNames() {
            return new String[]{packageName};
        }
    }

    /**
     * Entry backed directly by the activity manager's process record, including its package list.
     */
    private static final class RunningProcessEntry implements ProcessInfo {
        ActivityManager.RunningAppProcessInfo info;

        public RunningProcessEntry(ActivityManager.RunningAppProcessInfo info) {
            this.info = info;
        }

        @Override
        public final int getPid() {
            return info.pid;
        }

        @Override
        public final int getUid() {
            return info.uid;
        }

        @Override
        public final String getProcessName() {
            return info.processName;
        }

        @Override
        public final String[] getPackageNames() {
            return info.pkgList;
        }
    }

    public interface ProcessInfo {
        int getPid();

        int getUid();

        String getProcessName();

        String[] getPackageNames();
    }
}
