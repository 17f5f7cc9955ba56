/*
 * A payment instrument option that a selection list can show: it reports its explanation as the
 * display text and its public selected flag as its selection state.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class SgkPaymentInstrumentMobileOutput extends BaseGsonOutput implements SelectableTextItem
{
    public String  code;
    public String  explanation;
    public String  itemValue;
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
