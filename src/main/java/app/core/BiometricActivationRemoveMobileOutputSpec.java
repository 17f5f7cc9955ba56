package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Removes the customer's biometric activation on the server (BiometricActivationRemoveMobileInput:
 * the device id); the answer is not read.
 */
public final class BiometricActivationRemoveMobileOutputSpec extends ListItemFactory {
    public BiometricActivationRemoveMobileOutputSpec() {
        super(RequestType.BASE_URL + "biometricactivationremove.json", DummyOutput.class.getName());
    }
}
