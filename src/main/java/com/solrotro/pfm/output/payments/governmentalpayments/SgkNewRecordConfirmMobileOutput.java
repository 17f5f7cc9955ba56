/*
 * Confirmation response for a new record, adding nothing to BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class SgkNewRecordConfirmMobileOutput extends BaseTransactionConfirmOutput
{}
