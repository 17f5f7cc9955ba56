/*
 * Entry screen data for a new record: the debt types, payment types and payment instruments to
 * choose from.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class SgkNewRecordEntryMobileOutput extends BaseGsonOutput
{
    public List<SgkDebtTypeMobileOutput> debtTypeList;
    public List<SgkPaymentTypeMobileOutput> paymentTypeList;
    public List<SgkPaymentInstrumentMobileOutput> paymentInstrumentList;
}
