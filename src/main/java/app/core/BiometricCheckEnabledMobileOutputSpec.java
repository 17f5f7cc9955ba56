package app.core;

import com.solrotro.pfm.output.settings.biometric.BiometricCheckEnabledMobileOutput;

/**
 * Whether biometric login may be enabled for this device, answered with BiometricCheckEnabledMobileOutput.
 */
public final class BiometricCheckEnabledMobileOutputSpec extends ListItemFactory {
    public BiometricCheckEnabledMobileOutputSpec() {
        super(RequestType.BASE_URL + "biometriccheckenabled.json", BiometricCheckEnabledMobileOutput.class.getName());
    }
}
