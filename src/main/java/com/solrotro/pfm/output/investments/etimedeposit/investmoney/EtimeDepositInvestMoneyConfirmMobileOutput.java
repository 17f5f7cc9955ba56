/*
 * Empty subclass of BaseTransactionConfirmOutput for the invest-money confirmation; it declares no
 * members.
 */
package com.solrotro.pfm.output.investments.etimedeposit.investmoney;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class EtimeDepositInvestMoneyConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
