/*
 * Empty subclass of BaseTransactionConfirmOutput for the pull-money confirmation; it declares no
 * members.
 */
package com.solrotro.pfm.output.investments.etimedeposit.pullmoney;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class EtimeDepositPullMoneyConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
