/*
 * Helpers for other installed apps. Version strings are checked against fixed lists of exact
 * values. An app's launcher activity is checked, launched and read for version details through the
 * PackageManager. The Play Store is opened at an app's details page when the store is present. The
 * launcher helpers take a BankAppInfo whose packageName and splashActivity name the target
 * component. The version readers return empty or zero values instead of throwing.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import java.util.List;

public abstract class AppUtils {
    /**
     * Returns true unless the version exactly equals one of the listed strings. Matching is
     * case-sensitive with no prefix or range logic, so "3.0.10" and "3.1.0 " both count as not
     * legacy, and a null version throws NullPointerException.
     */
    public static boolean isNotLegacyVersion(String version) {
        String[] legacyIgokVersions = new String[]{"3.0.0", "3.0.1", "3.0.2", "3.0.3", "3.0.4", "3.0.5", "3.0.6", "3.1.0"};
        boolean found = false;
        for (String s : legacyIgokVersions) {
            if (version.equals(s)) {
                found = true;
                break;
            }
        }
        return found == false;
    }
    /**
     * Same test as isNotLegacyVersion over a longer list, so "3.1.2" is not legacy above but is
     * legacy here.
     */
    public static boolean isNotLegacyVersionExtended(String version) {
        String[] legacyIgokVersions = new String[]{"3.0.0", "3.0.1", "3.0.2", "3.0.3", "3.0.4", "3.0.5", "3.0.6", "3.1.0", "3.1.1", "3.1.2", "3.1.3"};
        boolean found = false;
        for (String s : legacyIgokVersions) {
            if (version.equals(s)) {
                found = true;
                break;
            }
        }
        return found == false;
    }
    /**
     * The intent names an explicit component, so the query can only resolve that one activity. The
     * result is true when it is installed with MAIN/LAUNCHER filters and false when the list is
     * empty.
     */
    public static boolean hasSingleLauncherActivity(Context context, BankAppInfo apkParams) throws Exception {
        try {
            if (null == apkParams || null == apkParams.splashActivity || null == apkParams.packageName || null == context) {
                throw new Exception("launcherName, launcherPackageName  or context can not be null!");
            }
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(apkParams.packageName, apkParams.splashActivity));
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            return (null != activities && activities.size() == 1);
        } catch (Exception ex) {
            // Errors from the query, or from a null context, activity or package name, are
            // rethrown as a plain Exception whose message names the activity and package.
            throw new Exception("Error on querying apk'" + apkParams.splashActivity + ") with packageName'" + apkParams.packageName + "'. Error detail: " + ex.getMessage());
        }
    }
    /**
     * Starts the named splash activity directly. Errors from a null argument or from startActivity
     * (for example ActivityNotFoundException when the app is absent) are rethrown as a plain
     * Exception with the component in the message.
     */
    public static void launchApp(BaseAppStepActivity context, BankAppInfo apkParams) throws Exception {
        try {
            if (null == apkParams || null == apkParams.splashActivity || null == apkParams.packageName || null == context) {
                throw new Exception("apkName, packageName or context can not be null!");
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(apkParams.packageName, apkParams.splashActivity));
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK opens the other app in its own task rather than stacking it on this app's
            // back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            throw new Exception("Error on launching apk'" + apkParams.splashActivity + "' with packageName'" + apkParams.packageName + "'. Error detail: " + ex.getMessage());
        }
    }

    /**
     * Returns "" when the package is not installed or the lookup fails, so callers cannot tell a
     * missing app from an empty version name.
     */
    public static String getVersionName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (Exception ignored) {
        }
        return versionName;
    }

    /**
     * Returns 0 when the package is not installed or the lookup fails.
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (Exception ignored) {
        }
        return versionCode;
    }

    private static boolean isPlayStoreInstalled(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + "foo");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> listInfo = packageManager.queryIntentActivities(intent, 0);
            // The loop confirms that a resolved activity really belongs to the store package. Any
            // exception falls through to false.
            if (listInfo != null && listInfo.size() > 0) {
                for (ResolveInfo info : listInfo) {
                    if (info != null) {
                        String packageValue = info.activityInfo.packageName;
                        if ("com.android.vending".equals(packageValue)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Returns true only after startActivity has been called for the store page. It returns false
     * when the store is absent or any step throws, including a null params.
     */
    public static boolean openPlayStore(Context activity, BankAppInfo params) {
        try {
            if (isPlayStoreInstalled(activity)) {
                Uri uri = Uri.parse("market://details?id=" + params.packageId);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

}
