/*
 * Describes one check image view: front and back image paths, the imagets string, two customer
 * numbers, a stoken and girtar. showPrev and showNext are Boolean objects that stay null when the
 * source leaves them out.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/*Gson*/
public class ChecksImageDetailMobileOutput extends BaseGsonOutput {
    public BigDecimal custNo = null;
    public String imagets = null;
    public BigDecimal userCustNo = null;
    public String checkBackPath = null;
    public String checkFrontPath = null;
    public Boolean showPrev = null;
    public Boolean showNext = null;
    public String stoken = null;
    public String girtar = null;
}
