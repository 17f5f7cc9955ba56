/*
 * Holds result values as public fields; account and branch numbers are BigDecimal, and showReceipt
 * stays false unless set.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class TravelHealthInsuranceOKMobileOutput extends BaseGsonOutput
{
    public BigDecimal accountNumber;
    public BigDecimal branchNumber;
    public String message;
    public String referenceId;
    public boolean showReceipt;
}
