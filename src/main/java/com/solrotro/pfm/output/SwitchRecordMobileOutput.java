package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * One customer record offered for switching. It is used as an element of
 * SwitchStep1MobileOutput.records and as its selectedRecord.
 */
public class SwitchRecordMobileOutput extends BaseGsonOutput {

    public boolean personalCustomer; // type = boolean
    public boolean corporateCustomer; // type = boolean
    public boolean imageDisplayed; // type = boolean
    public boolean sameCredential; // type = boolean
    public String lastUsedTst; // type = java.lang.String
    public String lastErrorTst; // type = java.lang.String
    public String customerType; // type = java.lang.String
    public String itemValue; // type = java.lang.String
    public String encryptedItemValue; // type = java.lang.String
    /**
     * BigDecimal keeps long customer numbers exact.
     */
    public BigDecimal customerNumber; // type = BigDecimal
    public BigDecimal userCustomerNumber; // type = BigDecimal
    public String confirmPageUrl; // type = java.lang.String
    public String customerName; // type = java.lang.String
}
