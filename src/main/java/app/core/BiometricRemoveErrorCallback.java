package app.core;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

/**
 * When the biometric removal fails, the verifier the removal page opened is released too (the
 * error itself is shown by the launch's default behaviour).
 */
public final class BiometricRemoveErrorCallback implements ServiceLauncher.ErrorCallback {
    private final BiometricVerifier verifier;

    public BiometricRemoveErrorCallback(BiometricVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void onError(ErrorOutput errorOutput) {
        verifier.release();
    }
}
