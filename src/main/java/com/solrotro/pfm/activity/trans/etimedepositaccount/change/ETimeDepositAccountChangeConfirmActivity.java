/*
 * Configures the shared confirmation screen for the change flow with its request URL, subtitle
 * type and initial status. It returns null as the request body.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.change;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class ETimeDepositAccountChangeConfirmActivity extends AbstractTransactionConfirmActivity {
   public final String getRequestUrl() {
      return "cs//investments/etimedepositaccount/change/ok";
   }

   public final IntValued getSubtitle() {
      return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_CHANGE;
   }

   public final String getInitialStatus() {
      return "garanti.etimedepositok";
   }

   public final String getRequestBody() {
      return null;
   }
}
