/*
 * One totals row for checks: a BigDecimal count, a date string, a BigDecimal amount and an
 * itemValue string.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ChecksTotalMobileOutput extends BaseGsonOutput {
    public BigDecimal adet = null;/*toplam_adet*/
    public String tarih = null;/*tarih*/
    public BigDecimal tutar = null;/*toplam_tutar*/
    public String itemValue;
}
