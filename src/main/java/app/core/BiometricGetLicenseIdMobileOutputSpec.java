package app.core;

import com.solrotro.pfm.output.settings.biometric.BiometricGetLicenseIdMobileOutput;

/**
 * The biometric licence id for the enrolment (the activation confirm page sends the device id and
 * the contract acceptance), answered with BiometricGetLicenseIdMobileOutput.
 */
public final class BiometricGetLicenseIdMobileOutputSpec extends ListItemFactory {
    public BiometricGetLicenseIdMobileOutputSpec() {
        super(RequestType.BASE_URL + "biometricgetlicenseid.json", BiometricGetLicenseIdMobileOutput.class.getName());
    }
}
