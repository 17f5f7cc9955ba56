/*
 * A dts operation row that carries raw values (firm numbers, status, currency, amount, record
 * count) next to display strings and icon names. The display fields are separate strings that
 * nothing here derives, so changing amount does not update amountDisplay.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class DTSOperationListItemMobileOutput extends BaseGsonOutput {
    public String itemValue;
    public String contractId;
    public BigDecimal mainFirmNum;
    public BigDecimal subFirmNum;
    public String companyItemValue;
    public String statusText;
    public String invoiceType;
    public String currencyCode;
    public BigDecimal amount;
    public BigDecimal recordCount;
    
    public String statTextDisplay;
    public String amountDisplay;
    public String recordCountDisplay;
    public String companyNameDisplay;
    public String companyTextDisplay;
    public String dtsTypeTextDisplay;
	public String statIconName;
	public String statIconNameWithColor;
}
