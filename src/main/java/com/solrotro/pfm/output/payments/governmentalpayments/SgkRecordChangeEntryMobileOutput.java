/*
 * Record change entry data: the payment types and instruments to choose from, and a prefilled list
 * that describes the record.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class SgkRecordChangeEntryMobileOutput extends BaseGsonOutput
{
    public List<SgkPaymentTypeMobileOutput> paymentTypeList;
    public List<SgkPaymentInstrumentMobileOutput> paymentInstrumentList;
    public List<OutputMobileData> prefilledList;
}
