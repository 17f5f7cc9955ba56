/*
 * Carries a new limit amount and a card for a limit change confirmation, and adds a hash over them
 * to the security values.
 */
package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

import app.core.NumberFormatter;

public class VirtualCardsLimitChangeConfirmMobileInput extends BaseGsonInput
{
   public BigDecimal newLimitAmount;
   public String card;
   
   @Override
   public void addSecurityValues(String sessionKey)
   {
      super.addSecurityValues(sessionKey);
      // The parts are joined in a fixed order with no separators: timestamp, session key, OS type,
      // amount, card. Reordering them changes the hashed text.
      StringBuilder sb = new StringBuilder();
      sb.append(getTimestamp());
      sb.append(sessionKey);
      sb.append(getOperatingSystemType());
      // A null amount or a null card is skipped and adds nothing.
      if (newLimitAmount != null)
         sb.append(NumberFormatter.format(newLimitAmount, "###,###,###,###,##0.00"));
      if (card != null)
         sb.append(card);
      addHashValue(sb);
   }
}
