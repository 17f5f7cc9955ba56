/*
 * Opens the combo picker dialog when its view is clicked, unless the activity has reached the
 * STOPPED status, in which case the click does nothing.
 */
package com.solrotro.pfm.activity.trans;

import app.core.ComboPickerDialog;
import android.view.View;

import com.solrotro.android.common.ActivityStatus;


/**
 * Holds the activity and the dialog given at construction; both fields are final.
 */
final class TransactionCreditCardPaymentActivity$10 implements View.OnClickListener {
   final TransactionCreditCardPaymentActivity val$activity;
   final ComboPickerDialog val$comboAdapter;

   TransactionCreditCardPaymentActivity$10(TransactionCreditCardPaymentActivity activity, ComboPickerDialog comboAdapter) {
      super();
      this.val$activity = activity;
      this.val$comboAdapter = comboAdapter;
   }

   @Override
   public final void onClick(View v) {
      if(this.val$activity.activityStatus != ActivityStatus.STOPPED) {
         this.val$comboAdapter.show();
      }

   }
}
