/*
 * Holds one payment type code string for a payment type request, read and written through a plain
 * getter and setter.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class SavingInsurancePaymentTypeMobileInput extends BaseGsonInput
{
   private String paymentTypeCode;


   public String getPaymentTypeCode() {
      return paymentTypeCode;
   }


   public void setPaymentTypeCode(String paymentTypeCode) {
      this.paymentTypeCode = paymentTypeCode;
   }


}
