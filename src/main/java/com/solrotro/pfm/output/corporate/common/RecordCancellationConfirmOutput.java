/*
 * Adds a confirmation text and an ibanPopup value to BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.corporate.common;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

import java.math.BigDecimal;

public class RecordCancellationConfirmOutput extends BaseTransactionConfirmOutput {

    public String confirmationText;

    /**
     * This field is numeric, unlike the boolean field of the same name in the EFT approval confirm
     * output.
     */
    public BigDecimal ibanPopup;
}
