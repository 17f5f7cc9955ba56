/*
 * Groups the inquiry types offered for one invoice type with that invoice type's raw value, code
 * and name.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class SgkInquiryTypeListMobileOutput extends BaseGsonOutput
{
    public List<SgkInquiryTypeMobileOutput> inquiryTypeList;
    public String                           invoiceType;
    public String                           invoiceTypeCode;
    public String                           invoiceTypeName;
}
