/*
 * Success callback for the accounts query: casts the result to the get-accounts output and loads
 * its accounts into the account selector with the card debt payment row type.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.card.CardDebtPaymentGetAccountsMobileOutput;

import app.core.RowTypeConstants;

final class TransactionCreditCardPaymentActivity$7 implements ServiceLauncher.SuccessCallback {
   final TransactionCreditCardPaymentActivity this$0;

   TransactionCreditCardPaymentActivity$7(TransactionCreditCardPaymentActivity activity) {
      super();
      this.this$0 = activity;
   }

   @Override
   public final void onSuccess(BaseOutputBean output) {
      CardDebtPaymentGetAccountsMobileOutput getAccountsOutput = (CardDebtPaymentGetAccountsMobileOutput)output;
      // A bean of any other type fails at the cast before the selector is changed.
      this.this$0.accountSelector.setAccountCardContainer(getAccountsOutput.accounts, RowTypeConstants.cardDebtPayment);
   }
}
