/*
 * Payment entry data: saved records and debt types to choose from, plus a device flag that
 * defaults to false.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class SgkPaymentEntryMobileOutput extends BaseGsonOutput
{
    public List<SgkRecordMobileOutput> recordList;
    public List<SgkDebtTypeMobileOutput> debtTypeList;
    public boolean hasNoAvailablePaymentDevice = false;
}
