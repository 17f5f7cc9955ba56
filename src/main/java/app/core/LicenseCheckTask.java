/*
 * Runs a license compliance check on a background thread, then on the main thread turns the
 * reported error set into three biometric flags and releases the verifier. If the check throws,
 * the task is marked failed and the flags keep their values, except the activation flow, which
 * checkLicense has already turned on.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import com.midator.evserviceinterface.constants.EVError;
import com.solrotro.android.application.GBApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Checks the biometric license in the background and updates the biometric flags from the reported errors.
 */
public class LicenseCheckTask extends AsyncTask {
   public static final String tag = LicenseCheckTask.class.getSimpleName();
   /**
    * Set by checkLicense on the worker thread and read in onPostExecute, which AsyncTask runs
    * after doInBackground returns.
    */
   private boolean failed = false;
   private BiometricVerifier biometricService = null;

   @Override
   protected Object doInBackground(Object[] param) {
      return this.checkLicense();
   }

   @Override
   protected void onPostExecute(Object result) {
      Set errors = (Set)result;

      if(!this.failed) {
         boolean licenseInvalid = false;
         boolean unsupportedDevice = false;
         boolean technicalError = false;

         // An error can match the license group, the device group and the technical group
         // independently, and errors in none of them are skipped. For example, a set holding only
         // EVTimeout enables the activation flow, the biometric prompt and the camera check.
         for(EVError error : (Set<EVError>)errors) {
            String message;
            if(error == EVError.EVInvalidLicenseError || error == EVError.EvLicenseExpiredError || error == EVError.EvLicenseLimitedError) {
               message = tag;

               if (GBApplication.isLoggingEnabled())
                  Log.e(message, "License is invalid for biometric check.");

               licenseInvalid = true;
            }
            if(error == EVError.EVUnsupportedDeviceError) {
               message = tag;

               if (GBApplication.isLoggingEnabled())
                  Log.e(message, "Unsupported Device for biometric check.");

               unsupportedDevice = true;
            }
            if(error != EVError.EVSystemError && error != EVError.EVTimeout && error != EVError.EVUserAbortedError && error != EVError.EVUserForgotPINError) {
               continue;
            }
            message = tag;

            if (GBApplication.isLoggingEnabled())
               Log.e(message, "Technical error for biometric check.");

            technicalError = true;
         }

         // Each flag is written in both directions, so a clean run with an empty set turns the
         // activation flow off and turns the prompt and camera check on.
         if(technicalError) {
            BiometricUtils.setActivationFlowEnabled(true);
         }
         else {
            BiometricUtils.setActivationFlowEnabled(false);
         }
         if(unsupportedDevice) {
            BiometricUtils.setBiometricPromptEnabled(false);
         }
         else {
            BiometricUtils.setBiometricPromptEnabled(true);
         }
         if(licenseInvalid) {
            BiometricUtils.setCameraCheckEnabled(false);
         }
         else {
            BiometricUtils.setCameraCheckEnabled(true);
         }
      }
      // Runs on every outcome, including a failed check, so the camera and connection are always
      // released.
      this.biometricService.release();
   }

   public LicenseCheckTask(BiometricVerifier verifier) {
      this.biometricService = verifier;
   }

   /**
    * A null client, or any other Throwable, lands in the catch and returns an empty set.
    */
   private HashSet checkLicense() {
      HashSet<EVError> errors = new HashSet<>();

      try {
         this.biometricService.client.setLicenseCertificate(BiometricVerifier.getLicenseCertificate());
         this.biometricService.client.checkCompliance("Android Validate License", errors);

         return errors;
      } catch(Throwable throwable0) {
         String message = tag;

         if (GBApplication.isLoggingEnabled())
            Log.e(message, "Failed to check biometric license.");

         this.failed = true;
         BiometricUtils.setActivationFlowEnabled(true);

         return errors;
      }
   }
}
