/*
 * A payment type option for a selection list, shown by its explanation and selected through its
 * public flag; it also carries a payment style code.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class SgkPaymentTypeMobileOutput extends BaseGsonOutput implements SelectableTextItem
{
    public String  code;
    public String  explanation;
    public String  itemValue;
    public String paymentStyleCode;
    public boolean selected;
    
    
    @Override
    public String getTextItemToShow()
    {
        return explanation;
    }
    
    
    @Override
    public boolean isSelected()
    {
        return selected;
    }
}
