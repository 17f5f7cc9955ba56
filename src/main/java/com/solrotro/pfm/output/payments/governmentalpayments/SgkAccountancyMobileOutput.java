/*
 * One accountancy entry as plain strings: a city code plus its code, explanation and item value.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

public class SgkAccountancyMobileOutput extends BaseGsonOutput
{
    public String cityCode;
    public String code;
    public String explanation;
    public String itemValue;
}
