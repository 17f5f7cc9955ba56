/*
 * Holds an offer string and a SavingInsuranceOfferListMobileOutput object for an offer list
 * request. Both start null, and their getters and setters pass the values through unchanged.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListMobileOutput;

public class SavingInsuranceOfferListMobileInput extends BaseGsonInput
{
   private String offer;
   /**
    * An output-typed object held inside this input. The setter keeps the caller's reference, so
    * later edits to that object show up here.
    */
   private SavingInsuranceOfferListMobileOutput plakaOutput;

   /**
    * @return String
    */
   public String getOffer()
   {
      return offer;
   }

   /**
    * @param offer
    */
   public void setOffer(String offer)
   {
      this.offer = offer;
   }

   /**
    * @return SavingInsuranceOfferListMobileOutput
    */
   public SavingInsuranceOfferListMobileOutput getPlakaOutput()
   {
      return plakaOutput;
   }

   /**
    * @param plakaOutput
    */
   public void setPlakaOutput(SavingInsuranceOfferListMobileOutput plakaOutput)
   {
      this.plakaOutput = plakaOutput;
   }

}
