/*
 * Adds no members; it only reuses BaseTransactionConfirmOutput under its own type name.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class MoneyRequestFromPhoneConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
