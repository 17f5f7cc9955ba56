/*
 * Success callback for a service call: casts the returned bean to card detail output and passes it
 * to the activity's showCardDetail. A bean of any other type fails at the cast, before the
 * activity is touched.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;

 final class TransactionCreditCardPaymentActivity$13 implements ServiceLauncher.SuccessCallback {
   final TransactionCreditCardPaymentActivity this$0;

   TransactionCreditCardPaymentActivity$13(TransactionCreditCardPaymentActivity activity) {
     this.this$0 = activity;
   }
   
   @Override
   public final void onSuccess(BaseOutputBean o) {
     this.this$0.showCardDetail((CardDetailMobileOutput)o);
   }
 }
