/*
 * Handles a pick in the card type combo. When no card type is selected yet, or the picked item's
 * displayValue differs from the current one, it updates the selector's text and data object,
 * resets the account selector and, if displayValue is non-null, reports its trimmed value as the
 * new payment type.
 */
package com.solrotro.pfm.activity.trans;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class TransactionCreditCardPaymentActivity$9 implements ComboPickerDialog.ComboItemSelectListener {
   final TransactionCreditCardPaymentActivity val$activity;

   TransactionCreditCardPaymentActivity$9(TransactionCreditCardPaymentActivity activity) {
      super();
      this.val$activity = activity;
   }

   @Override
   public final void onItemSelected(int position, Object item) {
      // Items that are not ComboOutputData are ignored.
      if(item instanceof ComboOutputData) {
         ComboOutputData comboOutputData = (ComboOutputData)item;
         String selectedCardType = this.val$activity.getSelectedCardType();
         if(selectedCardType == null) {
            this.val$activity.cardTypeSelector.setValueText(comboOutputData.displayName);
            this.val$activity.cardTypeSelector.setDataObject(comboOutputData);
            this.val$activity.accountSelector.reset();
            if(comboOutputData.displayValue != null) {
               this.val$activity.onPaymentTypeChanged(comboOutputData.displayValue.trim());
            }
         } else if(!selectedCardType.equals(comboOutputData.displayValue)) {
            this.val$activity.cardTypeSelector.setValueText(comboOutputData.displayName);
            this.val$activity.cardTypeSelector.setDataObject(comboOutputData);
            this.val$activity.accountSelector.reset();
            if(comboOutputData.displayValue != null) {
               this.val$activity.onPaymentTypeChanged(comboOutputData.displayValue.trim());
            }
         }
      }

   }
}
