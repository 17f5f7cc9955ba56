/*
 * Reacts to a checkbox toggle by showing or hiding the activity's extra input field. Checking it
 * clears any old error, shows the field, posts the keyboard task and focuses the field; unchecking
 * closes the keyboard first, then hides and resets the field.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.solrotro.android.utils.UIUtils$1;
import com.solrotro.android.widget.material.GBEditText;

 final class TransactionCreditCardPaymentActivity$1 implements CompoundButton.OnCheckedChangeListener {
   final TransactionCreditCardPaymentActivity this$0;

   TransactionCreditCardPaymentActivity$1(TransactionCreditCardPaymentActivity activity) {
     this.this$0 = activity;
   }
   
   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
     if (isChecked) {
       this$0.extraInputView.hideError();
       this$0.extraInputView.setVisibility(View.VISIBLE);
       TransactionCreditCardPaymentActivity activity = this.this$0;
       GBEditText editText = this.this$0.extraInputView.getEditText();
       // Show the soft keyboard for the input once the view is laid out
       try {
         // Any exception while posting is ignored, so the field is still focused on the next line.
         new Handler().post(new UIUtils$1(activity, editText));
       } catch (Throwable throwable) {}
       this.this$0.extraInputView.requestFocus();
     } else {
       Activity activity = this$0;
       EditText editText1 = this$0.extraInputView.getEditText();
       // The keyboard is closed while the field is still visible, using its window token; any
       // exception here is ignored.
       try {
         ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(editText1.getWindowToken(), 0);
       } catch (Throwable throwable) {}
       // GONE makes the field take no layout space, and reset means a later check starts from the
       // reset state.
       this$0.extraInputView.setVisibility(View.GONE);
       this$0.extraInputView.reset();
     } 
   }
 }
