/*
 * Error callback tied to a BiometricVerifier; onError ignores the error output, and the stored
 * verifier is not read here.
 */
package app.core;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

public final class BiometricVerifier$3 implements ServiceLauncher.ErrorCallback {

   final BiometricVerifier verifier;

   public BiometricVerifier$3(BiometricVerifier verifier) {
      this.verifier = verifier;
   }

   @Override
   public final void onError(ErrorOutput errorOutput) {
   }
}
