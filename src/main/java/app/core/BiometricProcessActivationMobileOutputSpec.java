package app.core;

import com.solrotro.pfm.output.settings.biometric.BiometricProcessActivationMobileOutput;

/**
 * Completes the biometric activation, answered with BiometricProcessActivationMobileOutput.
 */
public final class BiometricProcessActivationMobileOutputSpec extends ListItemFactory {
    public BiometricProcessActivationMobileOutputSpec() {
        super(RequestType.BASE_URL + "biometricprocessactivation.json", BiometricProcessActivationMobileOutput.class.getName());
    }
}
