package app.core;

import com.solrotro.pfm.output.settings.biometric.BiometricProcessVerifyMobileOutput;

/**
 * Sends the captured biometric verification for checking, answered with BiometricProcessVerifyMobileOutput.
 */
public final class BiometricProcessVerifyMobileOutputSpec extends ListItemFactory {
    public BiometricProcessVerifyMobileOutputSpec() {
        super(RequestType.BASE_URL + "biometricprocessverify.json", BiometricProcessVerifyMobileOutput.class.getName());
    }
}
