/*
 * Guards content provider access. verifyCaller throws SecurityException unless the calling UID
 * shares this app's signing certificate and every package under that UID is on a fixed list of
 * package names. isAuthorityOwnedByPackage scans installed packages to confirm that a provider
 * authority is declared by the expected package and by no other.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Process;

public final class ProviderSecurity {
    public static void verifyCaller(Context context) {
        boolean signaturesMatch;
        // checkSignatures returns 0 (SIGNATURE_MATCH) only when both UIDs carry matching
        // signatures. Any other result, including for an unknown UID, counts as a mismatch.
        if (context.getPackageManager().checkSignatures(Binder.getCallingUid(), Process.myUid()) != 0) {
            signaturesMatch = false;
        } else {
            signaturesMatch = true;
        }
        if (!signaturesMatch) {
            throw new SecurityException("Signatures do not match for content provider");
        } else if (!isCallerWhitelisted(context)) {
            throw new SecurityException("App is not in whitelist for content provider");
        }
    }

    /**
     * Returns false as soon as the expected package is signed differently from this app, or
     * another package declares the same authority. It returns true only when the expected package
     * declares it and no such conflict is met during the full scan.
     */
    public static boolean isAuthorityOwnedByPackage(Context context, String otherPackage, String authority) {
        boolean isOwned = false;
        // 8 = PackageManager.GET_PROVIDERS
        for (PackageInfo pack : context.getPackageManager().getInstalledPackages(8)) {
            if (pack.packageName.equals(otherPackage) && context.getPackageManager().checkSignatures(pack.packageName, context.getPackageName()) != 0) {
                return false;
            }
            if (pack.providers != null) {
                for (ProviderInfo info : pack.providers) {
                    if (!(info == null || info.authority == null || pack.packageName == null)) {
                        if (info.authority.equals(authority) && !pack.packageName.equals(otherPackage)) {
                            return false;
                        }
                        if (info.authority.equals(authority) && pack.packageName.equals(otherPackage)) {
                            isOwned = true;
                        }
                    }
                }
            }
        }
        return isOwned;
    }

    /**
     * Several packages can share one UID, and all of them must be listed. One unlisted package
     * makes the caller rejected.
     */
    private static boolean isCallerWhitelisted(Context context) {
        for (String callingPackage : context.getPackageManager().getPackagesForUid(Binder.getCallingUid())) {
            boolean found = false;
            for (String whitelistPackage : new String[] { BankAppInfo.CEPSUBESI_PACKAGE, BankAppInfo.CEPBANK_PACKAGE, BankAppInfo.CEP_SIFREMATIK_PACKAGE, BankAppInfo.BONUSAPP_PACKAGE }) {
                if (callingPackage.equals(whitelistPackage)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
