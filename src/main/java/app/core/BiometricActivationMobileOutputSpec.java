package app.core;

import com.solrotro.pfm.output.settings.biometric.BiometricActivationMobileOutput;

/**
 * Starts the biometric activation of the enrolled face, answered with BiometricActivationMobileOutput.
 */
public final class BiometricActivationMobileOutputSpec extends ListItemFactory {
    public BiometricActivationMobileOutputSpec() {
        super(RequestType.BASE_URL + "biometricactivation.json", BiometricActivationMobileOutput.class.getName());
    }
}
