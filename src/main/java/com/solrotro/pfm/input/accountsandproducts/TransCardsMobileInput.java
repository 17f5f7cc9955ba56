/*
 * Carries the state for a card list request: a session key, a paging offset and public boolean
 * flags. forDebitCard can also be set through its setter.
 */
package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class TransCardsMobileInput extends BaseGsonInput
{
   public String  sessionKey;
   public String  currentOffset;
   public boolean totalLimitNeed;
   public boolean virtualCardList;
   public boolean firstRequest;
   public boolean forDebitCard;

   public void setForDebitCard(boolean forDebitCard) {
      this.forDebitCard = forDebitCard;
   }
}
