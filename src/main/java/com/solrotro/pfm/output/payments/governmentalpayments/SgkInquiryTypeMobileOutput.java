/*
 * An inquiry type option for a selection list, shown by its explanation and carrying its contract
 * part details along with its code and item value.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;

import app.core.SelectableTextItem;

public class SgkInquiryTypeMobileOutput extends BaseGsonOutput implements SelectableTextItem
{
    public String                         code;
    public String                         explanation;
    public String                         itemValue;
    public InvoiceContractPartMobileOutput contractPartInfo;
    
    @Override
    public String getTextItemToShow()
    {
        return explanation;
    }
    
    @Override
    public boolean isSelected()
    {
        // There is no selected field here, so every instance reports itself as not selected.
        return false;
    }
}
