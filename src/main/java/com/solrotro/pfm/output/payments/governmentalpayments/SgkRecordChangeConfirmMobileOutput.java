/*
 * Confirmation response for changing a record, adding nothing to BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class SgkRecordChangeConfirmMobileOutput extends BaseTransactionConfirmOutput
{
    
}
