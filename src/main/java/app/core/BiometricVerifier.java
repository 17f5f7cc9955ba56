/*
 * Wraps a biometric service client. It builds the client after installing a license certificate
 * chosen by environment, connects it to a view using shared static settings, and stops, releases
 * or rebuilds it. initClient or reinitClient must run first, because connect does nothing while
 * client is null. A VerifyError during construction turns the activation flow on through
 * BiometricUtils, and teardown errors are only logged.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.midator.evserviceinterface.client.EVLicense;
import com.midator.evserviceinterface.client.EVServiceClient;
import com.solrotro.android.application.GBApplication;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.util.HashMap;

/**
 * Manages the MidaTor biometric service client: licensing, connection, stop and release.
 */
public class BiometricVerifier {
   public static final String tag = BiometricVerifier.class.getSimpleName();
   /**
    * Shared by all instances and filled once in the static block; getSettings returns this same
    * map, so changes made through it affect every later connect call.
    */
   private static final HashMap<String, String> settings = new HashMap();
   public EVServiceClient client = null;
   public Context context;

   public BiometricVerifier(BaseActivity mContext) {
      this.context = mContext;
   }

   /**
    * A VerifyError while setting the license or building the client leaves client null and turns
    * the activation flow on, so later connect calls do nothing.
    */
   public final void initClient() {
      try {
         EVLicense.setLicenseCertificate(getLicenseCertificate());
         this.client = new EVServiceClient(new ServiceAvailableListener(this));
      } catch(VerifyError verifyError) {
         this.client = null;
         BiometricUtils.setActivationFlowEnabled(true);
      }
   }

   public final void reinitClient() {
      // Both values are read before the client is built and are passed to RemoveUserListener.
      final boolean hasUserId = BiometricUtils.hasBiometricUserId(this.context);
      final String userId = BiometricUtils.getBiometricUserId(this.context);

      try {
         EVLicense.setLicenseCertificate(getLicenseCertificate());
         this.client = new EVServiceClient(new RemoveUserListener(this, hasUserId, userId));
      } catch(VerifyError verifyError) {
         this.client = null;
         BiometricUtils.setActivationFlowEnabled(true);
      }
   }

   /**
    * Releases the camera first, then disconnects only when the client reports it is connected; any
    * Throwable is swallowed and logged only when logging is enabled.
    */
   public final void release() {
      boolean isReinitRequired = false;

      try {
         if(this.client != null) {
            this.client.releaseCamera();
         }

         if(this.client != null) {
            isReinitRequired = this.client.isConnected();
         }

         if(isReinitRequired) {
            this.client.disconnect();
         }
      } catch(Throwable throwable0) {
         String message = tag;
         String exceptionMessage = "Failed to disconnect Biometric Service. - Error: " + throwable0.getMessage();

         if (GBApplication.isLoggingEnabled())
            Log.e(message, exceptionMessage);
      }
   }

   public final void connect(View v) throws Exception {
      if(this.client != null) {
         try {
            this.client.connect("com.example.mobilebranch", context, v, settings);
         } catch (Throwable e) {
            // Exceptions are rethrown unchanged after logging a message from the reflectively
            // loaded formatter; if that reflective call fails, its cause is thrown in place of the
            // original exception.
            if(e instanceof Exception) {
               String exceptionMessage;
               try {
                  // Formats the exception through a helper resolved by name
                  exceptionMessage = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", new Class[] {Exception.class}).invoke(null, e);
               } catch (Throwable reflectionError) {
                  Throwable cause = reflectionError.getCause();
                  if (cause instanceof Error) throw (Error) cause;
                  throw (Exception) cause;
               }
               String message = tag;
               String exceptionMessage2 = "Biometric Connection Error. Exception: " + exceptionMessage;

               if (GBApplication.isLoggingEnabled())
                  Log.e(message, exceptionMessage2);

               throw (Exception) e;
            }

            // Errors and other non-Exception throwables are logged and wrapped in a new Exception
            // that keeps the same message and the original as its cause.
            String exceptionMessage3 = e.getMessage();
            String message = tag;
            String exceptionMessage4 = "Biometric Connection Error. Exception: " + exceptionMessage3;

            if (GBApplication.isLoggingEnabled())
               Log.e(message, exceptionMessage4);

            throw new Exception(exceptionMessage3, e);
         }
      }
   }

   /**
    * A null client makes client.stop() throw inside the try, so that case is logged like any other
    * failure instead of propagating.
    */
   public final void stop() {
      try {
         this.client.stop();
      } catch(Throwable throwable0) {
         String message = tag;
         String exceptionMessage = "Failed to stop Biometric Service. - Error: " + throwable0.getMessage();

         if (GBApplication.isLoggingEnabled())
            Log.e(message, exceptionMessage);
      }
   }

   /**
    * Clears the stored user id and resets the flags first. It then reconnects with a null view 100
    * ms later on the calling thread's Handler, which needs a Looper. Exceptions from that delayed
    * connect are ignored.
    */
   public final void restart() {
      BiometricUtils.clearBiometricUserId(this.context);
      BiometricUtils.enableActivationFlow();
      BiometricUtils.disableCameraCheck();
      BiometricUtils.disableBiometricPrompt();
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            try {
               BiometricVerifier.this.connect(null);
            } catch (Throwable ignored) {
            }

         }
      }, 100L);
   }

   public static HashMap<String, String> getSettings() {
      return settings;
   }

   public static String getLicenseCertificate() {
      int environment = GBApplication.getEnvironment();

      // Environments 3 and 4 select the first certificate string; any other value, for example 2,
      // becomes 0 and selects the pilot string.
      if(environment != 4 && environment != 3) {
         environment = 0;
      } else {
         environment = 1;
      }

      return environment != 0?"YOUR_LICENSE_CERTIFICATE":"YOUR_PILOT_LICENSE_CERTIFICATE";
   }

   static {
      settings.put("LivenessLevel", "Balanced");
      settings.put("MatchingSecurityLevel", "Strongest");
      settings.put("PreventMultipleUserEnrollment", "Enabled");
   }
}
