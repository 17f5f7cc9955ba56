/*
 * Wraps the list of saved records for the record entry step.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class SgkRecordEntryMobileOutput extends BaseGsonOutput
{
    public List<SgkRecordMobileOutput> recordList;
}
