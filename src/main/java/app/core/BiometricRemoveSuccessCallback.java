package app.core;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

/**
 * When the server has removed the biometric activation, the verifier the removal page opened is
 * released.
 */
public final class BiometricRemoveSuccessCallback implements ServiceLauncher.SuccessCallback {
    private final BiometricVerifier verifier;

    public BiometricRemoveSuccessCallback(BiometricVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void onSuccess(BaseOutputBean output) {
        verifier.release();
    }
}
