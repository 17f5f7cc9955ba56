package app.core;

import com.solrotro.pfm.output.settings.biometric.BiometricChallengeMobileOutput;

/**
 * Asks the server for the challenge a biometric verification answers, answered with BiometricChallengeMobileOutput.
 */
public final class BiometricChallengeMobileOutputSpec extends ListItemFactory {
    public BiometricChallengeMobileOutputSpec() {
        super(RequestType.BASE_URL + "biometricchallenge.json", BiometricChallengeMobileOutput.class.getName());
    }
}
