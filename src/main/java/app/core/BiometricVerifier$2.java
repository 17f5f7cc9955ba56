/*
 * Success callback tied to a BiometricVerifier; onSuccess ignores the output bean, and the stored
 * verifier is not read here.
 */
package app.core;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

public final class BiometricVerifier$2 implements ServiceLauncher.SuccessCallback {

   final BiometricVerifier verifier;

   public BiometricVerifier$2(BiometricVerifier verifier) {
      this.verifier = verifier;
   }

   @Override
   public final void onSuccess(BaseOutputBean baseOutputBean) {
   }
}
