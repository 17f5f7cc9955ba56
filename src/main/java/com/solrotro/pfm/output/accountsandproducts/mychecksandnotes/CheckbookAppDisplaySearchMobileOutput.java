/*
 * Plain data row for one checkbook in search results. The date, account, cheque and unit numbers
 * are all BigDecimal, and cheque type comes as both a code and a text string.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CheckbookAppDisplaySearchMobileOutput extends BaseGsonOutput {
    public BigDecimal accountNumber;
    public String instanceId;
    public BigDecimal chequeNumber;
    public BigDecimal date;

	public BigDecimal unitNumber;
    public String chequeTypeOut;
    public String chequeTypeText;

    public String itemValue;
}
