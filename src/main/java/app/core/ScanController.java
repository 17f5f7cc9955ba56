/*
 * Runs a device scan in two background steps and then reports a risk summary. startScan clears the
 * IS_SCAN_COMPLETED and IS_PUBLISHED flags and runs LicenseCheckTask; only on success does it
 * start ScanRunningAppsTask, which scans apps and stores scan time, running-process count, the
 * malware list and the SMS/VPN app list through PreferenceStore2. That task then sets
 * IS_SCAN_COMPLETED and, if publishing is enabled, calls publishScanResults, which acts only on a
 * completed, unpublished scan. buildScnInput merges the RiskScore report with the stored values
 * into compact JSON inside a ScnInput for RequestExecutor; the preference keys are the only state
 * passed between steps.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.utils.AndroidSystemUtils;
import com.solrotro.pfm.input.scn.ScnInput;
import com.obdator.engine.DefinitionMetadata;
import com.obdator.engine.RiskScore;
import com.obdator.engine.common.InitOptionsEnum;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used only through its static members; the nested tasks read and write the same preference keys
 * that the public entry points check.
 */
public abstract class ScanController {

    public static void startScan() {

        // When SCAN_ENABLED is false nothing is reset or started; the call only logs.
        if (GBApplication.SCAN_ENABLED) {
            Context context = GBApplication.getInstance().getApplicationContext();
            // Both flags are cleared before the license check, so publishScanResults refuses to
            // send an earlier scan's results until this run's ScanRunningAppsTask marks
            // IS_SCAN_COMPLETED again.
            PreferenceStore2.putBoolean3(context, "IS_SCAN_COMPLETED", false);
            PreferenceStore2.putBoolean3(context, "IS_PUBLISHED", false);
            startLicenseCheck(new LicenseResultListener() {
                @Override
                public final void onResult(boolean success) {
                    // onResult arrives from LicenseCheckTask.onPostExecute on the main thread, so
                    // the scan task is created and started there. On failure no scan runs and
                    // IS_SCAN_COMPLETED stays false, so nothing can be published.
                    if (success) {
                        final AsyncTask task = new ScanRunningAppsTask();
                        // From HONEYCOMB on, execute() runs tasks one at a time on a single shared
                        // thread, so the thread pool executor is named to avoid waiting behind
                        // other AsyncTasks; older releases already run execute() on a pool.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            task.execute(new Void[0]);
                        }
                    } else {
                        if (GBApplication.isLoggingEnabled()) {
                            String message = "License Check Failed!";
                            Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
                        }
                    }
                }
            });
        } else {
            if (GBApplication.isLoggingEnabled()) {
                String message = "Can't start scan. Scan is disabled for this app.";
                Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
            }
        }
    }

    /**
     * Returns true only when a request was handed to RequestExecutor. IS_PUBLISHED is set as soon
     * as the request is dispatched, not when a response arrives, so a request that later fails is
     * not sent again.
     */
    public static boolean publishScanResults() {

        if (GBApplication.SCAN_ENABLED) {
            Context context = GBApplication.getInstance().getApplicationContext();
            boolean isPublished = PreferenceStore2.getBoolean3(context, "IS_PUBLISHED");
            boolean isScanCompleted = PreferenceStore2.getBoolean3(context, "IS_SCAN_COMPLETED");
            // Only this branch dispatches a request; the other two only log and fall through to
            // return false.
            if (!isPublished && isScanCompleted) {
                ScnInput input = buildScnInput();
                // A null input means buildScnInput failed; IS_PUBLISHED stays false, so a later
                // call can build and send again.
                if (input != null) {
                    RequestExecutor callBacks = new RequestExecutor(new ScnServiceListener());
                    callBacks.execute((BaseInputBean) input);
                    PreferenceStore2.putBoolean3(context, "IS_PUBLISHED", true);
                    return true;
                }
            } else if (isPublished) {
                if (GBApplication.isLoggingEnabled()) {
                    String message = "Scan results are already published.";
                    Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
                }
            } else {
                // Reached when IS_PUBLISHED and IS_SCAN_COMPLETED are both false, for example
                // while a scan started by startScan is still running.
                if (GBApplication.isLoggingEnabled()) {
                    String message = "Scan results are published but scan has not completed yet? This shouldn't be happening!";
                    Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
                }
            }

        } else {
            if (GBApplication.isLoggingEnabled()) {
                String message = "Can't publish scan. Scan is disabled for this app.";
                Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
            }
        }
        return false;

    }

    /**
     * Runs the SDK initialization off the main thread and reports its outcome to listener on the
     * main thread, using the same executor choice as startScan.
     */
    private static void startLicenseCheck(final LicenseResultListener listener) {

        final LicenseCheckTask task = new LicenseCheckTask(listener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            task.execute(new String[0]);
        }
    }


    /**
     * Builds the upload payload. Any exception outside the inner catch blocks, such as from
     * toString(2) or from reading the items array, makes it log and return null, which
     * publishScanResults treats as nothing to send.
     */
    private static ScnInput buildScnInput() {
        try {

            // Each of the 16 risk factors gets weight 1.0 before the report is computed; the
            // weights live on the enum constants, so they stay set for the rest of the process.
            RiskScore.RiskFactorTypeEnum.MalwareTrojan.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.MalwareSystemMonitor.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.MalwareWorm.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.MalwareRootkit.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.MalwareSpyware.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.MalwareKeyLogger.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.MalwareUnclassified.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.MalwareAdware.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.MalwarePUA.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.DeviceRooted.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.ScanUpToDate.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.HostDebuggable.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.HostInEmulator.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.UnknownSources.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.UsbDebugging.setWeight(1.0);
            RiskScore.RiskFactorTypeEnum.OsVersionUpToDate.setWeight(1.0);

            JSONObject riskScoreReport = RiskScore.getScoreReport(GBApplication.getInstance().getApplicationContext());

            // The report is logged pretty-printed with an indent of 2; this string is built even
            // when logging is off.
            String message = "riskScoreAsJson" + riskScoreReport.toString(2);
            if (GBApplication.isLoggingEnabled()) {
                Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
            }

            ScnInput input = new ScnInput();

            input.deviceId = AndroidSystemUtils.getAndroidId(GBApplication.getInstance().getApplicationContext());
            input.osVersion = Build.VERSION.SDK_INT;
            input.osVersionName = Build.VERSION.RELEASE;

            try {
                // Each rename removes the long key and puts its value under a short key. If the
                // long key is absent, remove returns null, and org.json's put with a null value
                // removes the short key instead of storing it, so absent fields stay absent.
                riskScoreReport.put("ytw", riskScoreReport.remove("yellowTotalWeight")); //Yellow Total Weight
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("gtw", riskScoreReport.remove("greenTotalWeight")); //Green Total Weight
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("fr", riskScoreReport.remove("FinalRed")); //Final Red
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("yq", riskScoreReport.remove("yellowQ")); //Yellow Q
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("gt", riskScoreReport.remove("greenT")); //Green T
            } catch (Exception e) {
                //ignore
            }


            try {
                riskScoreReport.put("rq", riskScoreReport.remove("redQ")); //Red Q
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("rt", riskScoreReport.remove("redT")); //Red T
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("fy", riskScoreReport.remove("FinalYellow")); //Final Yellow
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("yj", riskScoreReport.remove("yellowJ")); //Yellow J
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("rtw", riskScoreReport.remove("redTotalWeight")); //Red Total Weight
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("rj", riskScoreReport.remove("redJ")); //Red J
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("gj", riskScoreReport.remove("greenJ")); //Green J
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("fs", riskScoreReport.remove("FinalScore")); //Final Score
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("fg", riskScoreReport.remove("FinalGreen")); //Final Green
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("yt", riskScoreReport.remove("yellowT")); //Yellow T
            } catch (Exception e) {
                //ignore
            }

            try {
                riskScoreReport.put("gq", riskScoreReport.remove("greenQ")); //Green Q
            } catch (Exception e) {
                //ignore
            }

            // If this lookup returns null, or an element is not an object, the following calls
            // throw and the outer catch returns null for the whole payload.
            final JSONArray items = JsonUtils.getJsonArrayOrNull(riskScoreReport, "items");
            for (int i = 0; i < items.length(); i++) {
                final JSONObject item = JsonUtils.getJsonObjectOrNull(items, i);

                message = item.toString();
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
                }
                // The full name is read before the renames below; once "name" is moved to "n",
                // this lookup would find nothing.
                String name = JsonUtils.getStringOrNull(item, "name");

                try {
                    // Per-item fields follow the same rename rule as the report keys: present
                    // values move to short keys and absent ones stay absent.
                    item.put("w", item.remove("weight")); //Weight
                } catch (Exception e) {
                    //ignore
                }

                try {
                    item.put("b", item.remove("band")); //Band
                } catch (Exception e) {
                    //ignore
                }

                try {
                    item.put("c", item.remove("comment")); //Comment
                } catch (Exception e) {
                    //ignore
                }

                try {
                    item.put("rscr", item.remove("rawScore")); //Raw Score
                } catch (Exception e) {
                    //ignore
                }

                try {
                    item.put("bb", item.remove("bandBase")); //Band Base
                } catch (Exception e) {
                    //ignore
                }

                try {
                    item.put("n", item.remove("name")); //Item Name
                } catch (Exception e) {
                    //ignore
                }

                try {

                    // Known factor names replace the copied "n" value with an abbreviation, for
                    // example MalwareWorm becomes "mw". A name matching none of the 16 cases keeps
                    // its full value under "n".
                    if ("MalwareTrojan".equals(name)) {

                        try {
                            item.put("n", "mt"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("MalwareSystemMonitor".equals(name)) {

                        try {
                            item.put("n", "msm"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("MalwareWorm".equals(name)) {

                        try {
                            item.put("n", "mw"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("MalwareRootkit".equals(name)) {

                        try {
                            item.put("n", "mrk"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("MalwareSpyware".equals(name)) {

                        try {
                            item.put("n", "ms"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("MalwareKeyLogger".equals(name)) {

                        try {
                            item.put("n", "mkl"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("MalwareUnclassified".equals(name)) {

                        try {
                            item.put("n", "muc"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("MalwareAdware".equals(name)) {

                        try {
                            item.put("n", "ma"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("MalwarePUA".equals(name)) {

                        try {
                            item.put("n", "mpua"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("DeviceRooted".equals(name)) {

                        try {
                            item.put("n", "dr"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("ScanUpToDate".equals(name)) {
                        try {
                            item.put("n", "scanuptodate"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("HostDebuggable".equals(name)) {
                        try {
                            item.put("n", "hd"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("HostInEmulator".equals(name)) {
                        try {
                            item.put("n", "hie"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("UnknownSources".equals(name)) {
                        try {
                            item.put("n", "us"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("UsbDebugging".equals(name)) {
                        try {
                            item.put("n", "usbd"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if ("OsVersionUpToDate".equals(name)) {
                        try {
                            item.put("n", "osvuptodate"); //Item Name
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                } catch (Exception e) {
                    //ignore
                }
            }

            // Adds the values ScanRunningAppsTask stored. The Throwable catch means a bad stored
            // list, such as text that is not a JSON array, stops only this block; fields already
            // put are kept and the payload is still returned.
            try {
                Context context = GBApplication.getInstance().getApplicationContext();
                int scnTime = PreferenceStore2.getInt3(context, "SCN_TIME"); //SCN Time
                int scnApp = PreferenceStore2.getInt3(context, "SCN_APP"); //SCN App
                boolean scnCustomType = PreferenceStore2.getBoolean3(context, "SCN_CUSTOM_TYPE_EXISTS"); //SCN Custom Type exists
                int malwareCount = PreferenceStore2.getInt3(context, "SCN_MALWARE_COUNT");
                String malwareListStr = PreferenceStore2.getString3(context, "SCN_MALWARE_LIST");
                String susAppListStr = PreferenceStore2.getString3(context, "SUSPICIOUS_APP_LIST");
                riskScoreReport.put("time", scnTime);
                riskScoreReport.put("app", scnApp);
                riskScoreReport.put("malwareCount", malwareCount);
                riskScoreReport.put("customTypeExists", scnCustomType);

                // A null stored string leaves that array key out of the payload.
                if (malwareListStr != null)
                    riskScoreReport.put("malwareArr", new JSONArray(malwareListStr));
                if (susAppListStr != null)
                    riskScoreReport.put("suspiciousAppArr", new JSONArray(susAppListStr));
            } catch (Throwable e) {
                //ignore
            }
            // String.valueOf gives the compact JSON text of the report, which becomes the wrJson
            // field.
            input.wrJson = String.valueOf(riskScoreReport);
            return input;
        } catch (Exception e) {
            String message = "Webroot: getScnInput: Exception: " + e;
            if (GBApplication.isLoggingEnabled()) {
                Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
            }
            return null;
        }
    }

    // Maps a risk type name to the category type sent with the scan results.
    static int getCategoryType(String riskType) {
        // Null or empty input returns 0. Otherwise surrounding spaces are trimmed, so " SMS "
        // gives 2, while an unlisted value such as "sms" gives 0 because the match is
        // case-sensitive.
        if (!TextUtils.isEmpty(riskType)) {
            switch (riskType.trim()) {
                case "MALWARE":
                    return 1;
                case "SMS":
                    return 2;
                case "VPN":
                    return 3;
                case "SMS_VPN":
                    return 4;
                default:
                    return 0;
            }
        }
        return 0;
    }


    /**
     * Runs the scan in doInBackground, then on the main thread marks it completed and optionally
     * publishes. The raw AsyncTask type makes parameters and result plain Objects.
     */
    static final class ScanRunningAppsTask extends AsyncTask {

        public ScanRunningAppsTask() {
        }

        /**
         * Always returns null; the results travel through PreferenceStore2 rather than the return
         * value.
         */
        private static Void scanRunningApps() {
            Context context = GBApplication.getInstance().getApplicationContext();
            try {

                long start = System.currentTimeMillis();

                // The cache is cleared first, so the count read after runScan reflects only this
                // scan.
                InstalledAppCache.clear(context);

                MalwareScanner.runScan(context);

                long finish = System.currentTimeMillis();

                long difference = finish - start;

                // The cache size serves as the malware count and bounds the loop that builds the
                // stored list.
                int malwareListSize = InstalledAppCache.count(context);

                String malwareListSizeStr = "ScanRunningAppsTask: malwareList size : " + malwareListSize;
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("Webroot", (!TextUtils.isEmpty(malwareListSizeStr)) ? malwareListSizeStr : "");
                }

                final ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager
                        .getRunningAppProcesses();
                int numOfRunningApps = runningAppProcesses.size();

                // Duration is stored in whole seconds with a floor of 1: 2500 ms becomes 2, and
                // 450 ms gives 0, which is raised to 1.
                PreferenceStore2.putInt3(context, "SCN_TIME", (int) (difference / 1000) > 0 ? (int) (difference / 1000) : 1); //SCN Time
                PreferenceStore2.putInt3(context, "SCN_APP", numOfRunningApps); //SCN App
                if (malwareListSize > 0) {
                    try {
                        // The count is written before the list is built. If building throws, the
                        // count is updated while SCN_CUSTOM_TYPE_EXISTS and SCN_MALWARE_LIST keep
                        // whatever they held before.
                        PreferenceStore2.putInt3(context, "SCN_MALWARE_COUNT", malwareListSize);

                        JSONArray arr = new JSONArray();
                        boolean customTypeExists = false;
                        for (int i = 0; i < malwareListSize; i++) {
                            // Null entries are skipped. put(i, ...) keeps each object at its cache
                            // index, so a skipped index before a later entry is filled with null
                            // in the array.
                            InstalledAppMatch malwareListItem = InstalledAppCache.getAt(context, i);
                            if (malwareListItem != null) {
                                JSONObject malwareListItemJson = new JSONObject();
                                malwareListItemJson.put("name", malwareListItem.displayName);
                                malwareListItemJson.put("packageName", malwareListItem.packageName);
                                // Every entry here has type 1, the MALWARE category. category and
                                // customType start as empty strings and are replaced only when
                                // definition metadata supplies them.
                                malwareListItemJson.put("type", getCategoryType("MALWARE"));
                                malwareListItemJson.put("category", "");
                                malwareListItemJson.put("customType", "");

                                DefinitionMetadata defMetadata = malwareListItem.getDefMetadata(context);
                                if (defMetadata != null) {
                                    if (defMetadata.getCategory() != null) {
                                        malwareListItemJson.put("category", defMetadata.getCategory().toString());
                                    }

                                    if (!TextUtils.isEmpty(defMetadata.getCustomType())) {
                                        malwareListItemJson.put("customType", defMetadata.getCustomType().trim());
                                        // The flag becomes true if any entry has a non-empty
                                        // custom type, and it is stored once after the loop.
                                        customTypeExists = true;
                                    }
                                }
                                arr.put(i, malwareListItemJson);
                            }
                        }
                        PreferenceStore2.putBoolean3(context, "SCN_CUSTOM_TYPE_EXISTS", customTypeExists);
                        PreferenceStore2.putString3(context, "SCN_MALWARE_LIST", arr.toString());
                    } catch (Exception e) {
                        //ignore
                    }
                } else {
                    // With no matches, the count and custom-type flag are reset to 0 and false and
                    // the stored list key is cleared.
                    PreferenceStore2.putInt3(context, "SCN_MALWARE_COUNT", 0);
                    PreferenceStore2.putBoolean3(context, "SCN_CUSTOM_TYPE_EXISTS", false);
                    PreferenceStore2.clearStringSet(context, "SCN_MALWARE_LIST");
                }
                // SMS and VPN apps form the suspicious list, each typed through getCategoryType;
                // for example, a riskType of "VPN" gives 3. A null result stores null instead of
                // an array.
                ArrayList<InstalledAppScanner.AppInfo> installedApps = InstalledAppScanner.getSmsAndVpnApps();
                if (installedApps != null) {
                    JSONArray arr = new JSONArray();
                    for (int i = 0; i < installedApps.size(); i++) {
                        JSONObject malwareListItemJson = new JSONObject();
                        malwareListItemJson.put("name", installedApps.get(i).label);
                        malwareListItemJson.put("packageName", installedApps.get(i).packageName);
                        malwareListItemJson.put("type", getCategoryType(installedApps.get(i).riskType));
                        arr.put(i, malwareListItemJson);
                    }
                    PreferenceStore2.putString3(context, "SUSPICIOUS_APP_LIST", arr.toString());
                } else {
                    PreferenceStore2.putString3(context, "SUSPICIOUS_APP_LIST", null);
                }
            } catch (Exception e) {
                // Any failure is only logged; the method still returns normally, so onPostExecute
                // marks the scan completed even when the stored values are partial.
                String message = "ScanRunningAppsTask: Exception on doInBackground. Ignored Exception : " + e;
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
                }
            }
            return null;
        }

        @Override
        protected final Object doInBackground(final Object[] params) {
            return scanRunningApps();
        }

        @Override
        protected final void onPostExecute(final Object result) {
            Context context = GBApplication.getInstance().getApplicationContext();
            // Completion is recorded before publishing because publishScanResults proceeds only
            // when IS_SCAN_COMPLETED is true. Publishing, including building the payload, runs
            // here on the main thread.
            PreferenceStore2.putBoolean3(context, "IS_SCAN_COMPLETED", true);
            if (GBApplication.getInstance().isPublishEnabled()) {
                publishScanResults();
            }
        }
    }

    /**
     * Initializes the scan SDK in the background and passes true or false to the listener given at
     * construction.
     */
    private final static class LicenseCheckTask extends AsyncTask {

        private LicenseResultListener listener;

        public LicenseCheckTask(final LicenseResultListener listener) {
            this.listener = listener;
        }

        /**
         * The key is upper-cased, and initialization requests both cloud and local scanning. The
         * method returns true once that call returns without throwing; any Throwable, including
         * errors, is logged and gives false.
         */
        private static Boolean checkLicense() {

            try {

                String key = "YOUR-LICENSE-KEY";
                EnumSet<InitOptionsEnum> options = EnumSet.of(InitOptionsEnum.OPTION_CLOUD_SCAN, InitOptionsEnum.OPTION_LOCAL_SCAN);
                String webrootLicenseKey = key.toUpperCase();
                WebrootSdkManager.initialize(GBApplication.getInstance().getApplicationContext(), webrootLicenseKey, options, "exampleclient");
                return true;

            } catch (Throwable th) {
                String message = "Webroot.LicenseCheckTask failed. Exception: " + th;
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("Webroot", (!TextUtils.isEmpty(message)) ? message : "");
                }
                return false;
            }
        }

        @Override
        protected final Object doInBackground(final Object[] params) {
            return checkLicense();
        }

        @Override
        protected final void onPostExecute(final Object o) {
            // checkLicense returns only true or false, so the cast yields a non-null Boolean for
            // onResult. With a null listener the result is dropped.
            final Boolean isLicensed = (Boolean) o;
            super.onPostExecute(isLicensed);
            if (listener != null) {
                listener.onResult(isLicensed);
            }
        }
    }

    /**
     * Callback for LicenseCheckTask; onResult is invoked from onPostExecute, so it runs on the
     * main thread.
     */
    interface LicenseResultListener {
        void onResult(boolean isLicensed);
    }

}
