/*
 * Builds a short device security code from the package verifier setting, whether non-market
 * installs are allowed, and a root status the caller supplies.
 */
package app.core;

import com.solrotro.android.utils.AndroidSystemUtils;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

public abstract class SecurityCodeBuilder {

    /** Prepares a security code string of three letters: the package verifier status (Y|G|U),
     * the non-market install status (B|N) and the root status (Y|N|U). */
    public static String buildSecurityCode(BaseAppStepActivity activity, DeviceRootStatus rootStatus) {

        final boolean hasNonMarketApps;
        final AndroidSystemUtils.SettingCheckStatus packageVerifierStatus;

        hasNonMarketApps = AndroidSystemUtils.isNonMarketInstallAllowed(activity);
        packageVerifierStatus = AndroidSystemUtils.getPackageVerifierStatus(activity);

        /** initially contains Y, G or U */
        String securityCode = "";

        // CHECKED gives Y, UNCHECKED G, UNDEFINED U; a status matching none of these adds no
        // letter, so the code is then only two characters long.
        if (packageVerifierStatus == AndroidSystemUtils.SettingCheckStatus.CHECKED) {
            securityCode += "" + 'Y';
        }
        else if (packageVerifierStatus == AndroidSystemUtils.SettingCheckStatus.UNCHECKED) {
            securityCode += "" + 'G';
        }
        else if (packageVerifierStatus == AndroidSystemUtils.SettingCheckStatus.UNDEFINED) {
            securityCode += "" + 'U';
        }

        if (hasNonMarketApps) {
            securityCode += "" + 'B';
        }
        else {
            securityCode += "" + 'N';
        }

        // Any root status other than ROOTED or NOT_ROOTED, null included, gives U.
        if (rootStatus == DeviceRootStatus.ROOTED) {
            securityCode += "" + 'Y';
        }
        else if (rootStatus == DeviceRootStatus.NOT_ROOTED) {
            securityCode += "" + 'N';
        }
        else {
            securityCode += "" + 'U';
        }

        // For example, verifier CHECKED, non-market installs allowed and root status UNKNOWN give
        // "YBU".
        return securityCode;
    }


}
