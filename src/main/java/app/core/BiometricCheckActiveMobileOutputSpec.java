package app.core;

import com.solrotro.pfm.output.settings.biometric.BiometricCheckActiveMobileOutput;

/**
 * Whether biometric login is active on the server, answered with BiometricCheckActiveMobileOutput.
 */
public final class BiometricCheckActiveMobileOutputSpec extends ListItemFactory {
    public BiometricCheckActiveMobileOutputSpec() {
        super(RequestType.BASE_URL + "biometriccheckactive.json", BiometricCheckActiveMobileOutput.class.getName());
    }
}
