/*
 * Confirmation result for updating EFT orders; all fields and behaviour come from
 * BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.eftorders;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class EftOrdersUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput {
    public EftOrdersUpdateConfirmMobileOutput() {
        super();
    }
}
