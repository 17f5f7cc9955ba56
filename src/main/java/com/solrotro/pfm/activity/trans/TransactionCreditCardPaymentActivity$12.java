/*
 * Click listener that forwards every click to the activity's card selection handling, whichever
 * view was clicked.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

 final class TransactionCreditCardPaymentActivity$12 implements View.OnClickListener {
   final TransactionCreditCardPaymentActivity this$0;

   TransactionCreditCardPaymentActivity$12(TransactionCreditCardPaymentActivity activity) {
     this.this$0 = activity;
   }
   
   @Override
   public final void onClick(View v) {
     this.this$0.handleCardSelection();
   }
 }
