/*
 * Identifies one tax office by numeric id, name and numeric city code.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class TaxOfficesMobileOutput extends BaseGsonOutput {

    public BigDecimal taxOfficeId;
    public String taxOfficeName;
    public BigDecimal cityCode;
}
