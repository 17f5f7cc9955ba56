/*
 * Holds a policy number and a renewal number as BigDecimal for an offer PDF request. Both start
 * null and pass through their getters and setters unchanged.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class SavingInsuranceOfferPdfMobileInput extends BaseGsonInput
{
   private BigDecimal policyNum;
   private BigDecimal renewalNum;


   public BigDecimal getRenewalNum() {
      return renewalNum;
   }


   public void setRenewalNum(BigDecimal renewalNum) {
      this.renewalNum = renewalNum;
   }


   public BigDecimal getPolicyNum() {
      return policyNum;
   }


   public void setPolicyNum(BigDecimal policyNum) {
      this.policyNum = policyNum;
   }
}
