/*
 * Empty subclass of BaseTransactionConfirmOutput for the fund buy or sell confirmation; it adds no
 * members.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class FundBuySellConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
