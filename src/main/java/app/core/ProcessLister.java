/*
 * Builds a snapshot of running processes from /proc. listProcesses walks the numeric entries, and
 * readProcessInfo runs cat for each one to fill one shared map from oom_score to command line.
 * isInstalled queries the package manager separately and shares no state with the listing.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

final class ProcessLister {

    static boolean isInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static HashMap<Integer, String> listProcesses() {
        HashMap<Integer, String> procs = new HashMap<Integer, String>();
        File procDir = new File("/proc");

        // Now process all the entries.
        File[] procDirs = procDir.listFiles();

        // listFiles gives null when /proc cannot be listed, and the result is then just an empty
        // map.
        if (procDirs != null) {
            for (File pf : procDirs) {
                try {
                    // Non-numeric entries such as self fail to parse and are skipped by the catch,
                    // as is any process whose read fails.
                    int pid = Integer.parseInt(pf.getName());
                    readProcessInfo(pid, procs);
                } catch (Exception e) {
                    // continue
                }
            }
        }

        return procs;
    }

    private static void readProcessInfo(int pid, HashMap<Integer, String> procs) {
        Process p = null;
        BufferedReader br = null;
        try {
            File procDir = new File("/proc/" + pid);

            // If we can't read it, then move along.
            if (!procDir.canRead()) {
                return;
            }

            // One cat prints both files, so the output is read as alternating lines: first the
            // score, then the command line.
            String cmd = String.format("cat /proc/%d/oom_score" + " /proc/%d/cmdline", pid, pid);

            p = Runtime.getRuntime().exec(cmd);
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));

            int count = 0;
            String line;
            int oomScore = Integer.MAX_VALUE;
            while ((line = br.readLine()) != null) {
                // Inc count
                ++count;
                // Entries are keyed by score, not pid, so a later process with the same score
                // replaces the earlier one. A score that fails to parse leaves the previous value
                // as the key; before any score is parsed, that value is Integer.MAX_VALUE.
                if (count % 2 == 0) { // every 2nd line add score:process name
                    procs.put(oomScore, line.trim());
                } else { // get the oomScore (odd lines)
                    try {
                        oomScore = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        // Keep max
                    }
                }
            }
        } catch (SecurityException se) {
            // This one can be ignored
        } catch (IOException e) {
            // This one can be ignored
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // Ignore
                }
            }

            // Destroying the child stops the cat process even if its output was not read to the
            // end.
            if (p != null) {
                try {
                    p.destroy();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

}
