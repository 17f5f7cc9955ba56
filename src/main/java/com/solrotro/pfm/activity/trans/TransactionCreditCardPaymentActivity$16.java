/*
 * Runs after validation of a form field: updates limits, re-checks a non-zero amount, then decides
 * whether the chosen date is acceptable. The decision is stored in the activity's canValidate flag
 * and also returned.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

import java.math.BigDecimal;

final class TransactionCreditCardPaymentActivity$16 implements ViewWithErrorView.AfterValidateListener {
   final TransactionCreditCardPaymentActivity this$0;

   TransactionCreditCardPaymentActivity$16(TransactionCreditCardPaymentActivity activity) {
      super();
      this.this$0 = activity;
   }

   @Override
   public final boolean onAfterValidate() {
      this.this$0.updateLimits();
      // compareTo is used instead of equals so a zero with any scale, such as 0.00, counts as zero
      // and skips the amount check.
      if(BigDecimal.ZERO.compareTo(this.this$0.amountView.getAmount()) != 0) {
         this.this$0.amountView.validate();
      }

      // A date different from the entry's process date is always accepted; the process date itself
      // is rejected only when the entry is marked overtime.
      if(!this.this$0.datePicker.getValue().equals(this.this$0.entryOutput.processDate)) {
         this.this$0.datePicker.hideError();
         this.this$0.canValidate = true;
         // Every branch clears focus from focus-only components in the content layout before
         // returning.
         BaseTransactionActivity.clearFocusOnlyComponents(this.this$0.findViewById(R.id.contentLayout));
         return this.this$0.canValidate;
      } else if(this.this$0.entryOutput.overtime) {
         this.this$0.datePicker.showError(this.this$0.getResources().getString(2131101432));
         this.this$0.canValidate = false;
         BaseTransactionActivity.clearFocusOnlyComponents(this.this$0.findViewById(R.id.contentLayout));
         return this.this$0.canValidate;
      } else {
         this.this$0.datePicker.hideError();
         this.this$0.canValidate = true;
         BaseTransactionActivity.clearFocusOnlyComponents(this.this$0.findViewById(R.id.contentLayout));
         return this.this$0.canValidate;
      }
   }
}
