/*
 * Scans installed packages for apps that can read or receive SMS or that expose a VPN service. It
 * skips the platform package, system apps and four fixed package names. getSmsAndVpnApps checks
 * granted SMS permissions and BIND_VPN_SERVICE-protected services, and tags each hit with a risk
 * type. findAppsWithPermissions, which getVpnApps calls, matches a given list against requested
 * and service permissions and records the matches on the top-level AppInfo class. Both return null
 * for no matches and on failure.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.solrotro.android.application.GBApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class InstalledAppScanner {

    /**
     * This is the result type of getSmsAndVpnApps only; findAppsWithPermissions builds the
     * separate top-level AppInfo.
     */
    public static final class AppInfo {
        public String packageName;
        public String label;
        public String riskType;
    }

    private static final String[] smsAndVpnPermissions = new String[] {"android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.BIND_VPN_SERVICE"};
    private static final String[] vpnPermissions = new String[] {"android.permission.BIND_VPN_SERVICE"};
    private static final String[] smsPermissions = new String[] {"android.permission.READ_SMS", "android.permission.RECEIVE_SMS"};

    /**
     * Delegates with BIND_VPN_SERVICE as the only permission to match.
     */
    public static ArrayList<app.core.AppInfo> getVpnApps(Context context) {
        return findAppsWithPermissions(context, vpnPermissions);
    }

    public static ArrayList<AppInfo> getSmsAndVpnApps() {
        ArrayList<AppInfo> result = null;

        try {
            // Uses the application singleton's context rather than one passed in by the caller.
            Context context = GBApplication.getInstance().getApplicationContext();
            result = new ArrayList<AppInfo>();

            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);


            // Before any permission check, the loop skips packages that request nothing, the
            // package named android, apps flagged FLAG_SYSTEM and four hard-coded package names.
            for (PackageInfo pkg : packages) {
                // Skip packages that request no permissions
                if(pkg.requestedPermissions == null)
                    continue;

                String packageName = pkg.packageName;

                if (packageName.equals("android")) {
                    continue;
                }

                if (pkg.applicationInfo != null) {
                    if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue;
                    }
                }

                if (packageName.equals("com.igaranti")) {
                    continue;
                }

                if (packageName.equals("com.solrotro.cepsubesi")) {
                    continue;
                }

                if (packageName.equals("com.solrotro.android")) {
                    continue;
                }

                if (packageName.equals("biz.mobinex.android.apps.cep_sifrematik")) {
                    continue;
                }

                boolean hasSms = false;
                boolean hasVpn = false;

                // SMS counts only if READ_SMS or RECEIVE_SMS is actually granted to the package,
                // not merely requested.
                for(String permission : smsPermissions) {
                    if(PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, pkg.packageName)) {
                        hasSms = true;
                        break;
                    }
                }

                // VPN counts when any declared service is protected by BIND_VPN_SERVICE, the
                // permission the system requires to bind a VPN service.
                for(String permission : vpnPermissions) {
                    if (pkg.services != null) {
                        for (ServiceInfo service : pkg.services) {
                            if (permission.equals(service.permission)) {
                                hasVpn = true;
                                break;
                            }
                        }
                    }
                    if (hasVpn)
                        break;
                }


                if (hasSms || hasVpn) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.packageName = pkg.packageName;
                    appInfo.label = pkg.applicationInfo.loadLabel(context.getPackageManager()).toString();

                    // For example, an app granted RECEIVE_SMS with no VPN service is tagged SMS.
                    if (hasSms && hasVpn) {
                        appInfo.riskType = "SMS_VPN";
                    } else if (hasSms) {
                        appInfo.riskType = "SMS";
                    } else if (hasVpn) {
                        appInfo.riskType = "VPN";
                    } else {
                        appInfo.riskType = "UNKNOWN";
                    }

                    result.add(appInfo);
                }
            }

            // No matches and a caught exception both yield null.
            if(result.size() == 0) {
                result = null;
            }
        } catch(Exception x) {
            result = null;
        }
        return result;
    }

    /**
     * Unlike getSmsAndVpnApps, a permission matches here when it is requested in the manifest,
     * whether or not it is granted.
     */
    public static ArrayList<app.core.AppInfo> findAppsWithPermissions(Context context, String[] permissionList) {

        try {
            // A null or empty permission list returns null before any package query.
            if (permissionList == null || permissionList.length <= 0)
                return null;

            ArrayList<app.core.AppInfo> appList = null;

            final List<PackageInfo> finalList = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_CONFIGURATIONS | PackageManager.GET_SERVICES);

            if (finalList == null || finalList.size() <= 0)
                return null;

            for (final PackageInfo pack : finalList) {

                // Skip packages that request no permissions
                if(pack.requestedPermissions == null)
                    continue;

                if(pack.packageName.equals("android"))
                    continue;

                if(pack.applicationInfo != null) {
                    if((pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                        continue;
                }

                if(pack.packageName.equals("com.igaranti"))
                    continue;

                if(pack.packageName.equals("com.solrotro.cepsubesi"))
                    continue;

                if(pack.packageName.equals("com.solrotro.android"))
                    continue;

                if(pack.packageName.equals("biz.mobinex.android.apps.cep_sifrematik"))
                    continue;

                // The AppInfo gets its label, version and target SDK before matching, but it is
                // kept only if at least one match is recorded.
                app.core.AppInfo appInfo = new app.core.AppInfo(pack.packageName);

                final String[] requestedPermissions = pack.requestedPermissions;

                if (requestedPermissions != null) {

                    appInfo.name = pack.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    appInfo.versionCode = pack.versionCode;
                    appInfo.versionName = pack.versionName;
                    appInfo.targetSdk = pack.applicationInfo.targetSdkVersion;

                    for (String rPrm : requestedPermissions) {
                        for (int idx = 0; idx < permissionList.length; ++idx) {
                            // A permission listed twice in permissionList is added twice.
                            if (rPrm.equals(permissionList[idx])) {
                                if (appInfo.permissions == null)
                                    appInfo.permissions = new ArrayList<>();

                                appInfo.permissions.add(rPrm);
                            }
                        }
                    }

                }

                final ServiceInfo[] services = pack.services;

                if (services != null && services.length > 0) {
                    for (final ServiceInfo service : services) {
                        final String permission = service.permission;
                        if (permission != null) {
                            for (int idx = 0; idx < permissionList.length; ++idx) {
                                if (permission.equals(permissionList[idx])) {
                                    // Service matches are stored as Service_ plus the service
                                    // name, a colon and the permission, e.g.
                                    // Service_com.example.MyVpn:android.permission.BIND_VPN_SERVICE,
                                    // so they stay distinct from requested-permission entries.
                                    final String sp = "Service_" + service.name + ":" + service.permission;
                                    if (appInfo.permissions == null)
                                        appInfo.permissions = new ArrayList<>();

                                    appInfo.permissions.add(sp);
                                }
                            }
                        }
                    }
                }

                if ((appInfo.permissions != null) && (appInfo.permissions.size() > 0)) {
                    // appList is created on the first match, so a scan with no matches returns
                    // null rather than an empty list.
                    if (appList == null)
                        appList = new ArrayList<>();

                    appList.add(appInfo);
                }
            }

            return appList;

        } catch (Throwable e) {
            return null;
        }
    }
}
