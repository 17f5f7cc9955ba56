package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * Completion result holding an instance id plus branch and account numbers as BigDecimal.
 */
public class RecordedBillContractOkMobileOutput extends BaseGsonOutput {
    public String instanceId;
    public BigDecimal branchNumber;
    
    public BigDecimal accountNumber;
}
