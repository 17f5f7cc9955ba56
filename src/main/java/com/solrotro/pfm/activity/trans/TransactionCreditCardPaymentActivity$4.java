/*
 * Shows an information dialog about early card payment when clicked. It compares the activity's
 * early payment date, a day/month/year string split on slashes, with today, using the session's
 * calendar when a session with an id exists, and uses the formatted message only when that date is
 * today or later.
 */
package com.solrotro.pfm.activity.trans;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;

import java.util.Calendar;

import core.SessionManager;

 final class TransactionCreditCardPaymentActivity$4 implements View.OnClickListener {
   final TransactionCreditCardPaymentActivity this$0;

   TransactionCreditCardPaymentActivity$4(TransactionCreditCardPaymentActivity activity) {
     this.this$0 = activity;
   }
   
   @Override
   public final void onClick(View view) {
     Calendar today = Calendar.getInstance();
     // Prefer the session's calendar when a session is active
     if (SessionManager.session != null && SessionManager.session.sessionId != null) {
       today = SessionManager.getInstance().getCalendar();
     }
     // Calendar months are zero-based, hence the +1 to match the month in the slash-separated
     // string.
     int day = today.get(5);
     int month = today.get(2) + 1;
     int year = today.get(1);
     String[] arr = this.this$0.earlyPaymentDate.split("/");
     String message = this.this$0.getResources().getString(2131100316);
     // Both dates become year*10000 + month*100 + day, so integer order matches calendar order:
     // day 31 of month 12 ends in 1231, below day 1 of month 1 of the next year, which ends in
     // 0101 after a larger year. A string with fewer than three parts keeps the default message.
     if (arr.length > 2 && Integer.parseInt(arr[2]) * 10000 + Integer.parseInt(arr[1]) * 100 + Integer.parseInt(arr[0]) >= year * 10000 + month * 100 + day) {
       message = String.format(this.this$0.getResources().getString(2131101059), new Object[] { this.this$0.earlyPaymentDate });
     } 
     GTDialog gtDialog = GTDialog.newInstance(this.this$0.getResources().getString(2131101809), message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
     // The dialog is built either way but shown only while the activity is not STOPPED; any
     // exception from show is ignored.
     if (this.this$0.activityStatus != ActivityStatus.STOPPED) {
       TransactionCreditCardPaymentActivity activity = this.this$0;
       try {
         gtDialog.show(((FragmentActivity)activity).getSupportFragmentManager(), "EARLY_CARD_PAYMENT_DIALOG");
       } catch (Throwable throwable) {}
     } 
   }
 }
