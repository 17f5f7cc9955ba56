/*
 * Configures the shared confirmation screen for the extension step of the change flow with the
 * extension-ok URL, subtitle type and initial status. It returns null as the request body.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.change;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class ETimeDepositAccountChangeExtensionConfirmActivity extends AbstractTransactionConfirmActivity {
   public final String getRequestUrl() {
      return "cs//appl/etimedepositopen/extensionok";
   }

   public final IntValued getSubtitle() {
      return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_EXTENSION_CHANGE;
   }

   public final String getInitialStatus() {
      return "garanti.etimedepositok";
   }

   public final String getRequestBody() {
      return null;
   }
}
