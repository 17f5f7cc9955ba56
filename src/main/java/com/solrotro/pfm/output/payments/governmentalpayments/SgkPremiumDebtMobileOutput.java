/*
 * One selectable premium debt row with its number, amount, last payment date text and flags that
 * decide which payment tools and extras to show.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class SgkPremiumDebtMobileOutput extends BaseGsonOutput implements Selectable
{
    public String partialPaymentCode;
    public BigDecimal debtNum;
    public String debtExpText;
    public BigDecimal debtAmount;
    public String debtCodeAndName;
    public String debtCodeAndNameLogText;
    public String lastPaymentDate;
    public boolean showAccounts;
    public boolean showCards;
    public boolean overPaymentAllowed;
    public boolean showBellImage;
    public String itemValue;
    public boolean selected;
    /**
     * A second, boxed flag kept apart from selected: setSelected and isSelected never read or
     * write it.
     */
    public Boolean selectedItem = false;
    
    
    /**
     * Returns the wrapper as it is, so a caller gets null if the field was ever set to null.
     */
    public Boolean isSelectedItem()
    {
        return selectedItem;
    }
    
    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
    
    @Override
    public boolean isSelected()
    {
        return selected;
    }
}
