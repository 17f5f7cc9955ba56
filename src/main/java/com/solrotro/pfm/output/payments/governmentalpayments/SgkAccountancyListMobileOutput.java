/*
 * Wraps the list of accountancy entries, each a SgkAccountancyMobileOutput, in one response bean.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class SgkAccountancyListMobileOutput extends BaseGsonOutput
{
    public List<SgkAccountancyMobileOutput> accountancyList;
}
