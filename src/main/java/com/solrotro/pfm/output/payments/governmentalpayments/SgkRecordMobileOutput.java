/*
 * One saved payment record that can be selected in a list, holding its contract, inquiry, debt,
 * invoice type, limit, account and payment device details as received.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class SgkRecordMobileOutput extends BaseGsonOutput implements Selectable
{
    public String contractDate;
    public String cardNum;
    public String sendInfo;
    public String inquiryValue;
    public String contractId;
    public BigDecimal ssiContractNumPart;
    public String referenceId;
    public String statUsrSvdPart;
    public String nameSurname;
    public BigDecimal maxLimitAmount;
    public String debtType;
    public String itemValue;
    public String instanceId;
    public String inquiryTypeName;
    public String sendInfoIndPart;
    public BigDecimal debitCode;
    public BigDecimal accountNum;
    public BigDecimal accountBranchNum;
    public BigDecimal limitAmount;
    public BigDecimal productVersnNum;
    public String invoiceType;
    public String paymentInstrumentCode;
    public String paymentTypeCode;
    public String invoiceTypeCode;
    public String invoiceTypeName;
    public boolean withSocialSecurityId;
    public String cardPaymentDevice;
    public String accountPaymentDevice;
    
    /**
     * Marked transient, so serializers that honour the modifier, such as Java serialization, skip
     * it; it holds list selection state that only setSelected and isSelected write and read.
     */
    public transient boolean selected;
    
    
    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
    
    @Override
    public boolean isSelected()
    {
        return selected;
    }
}
