package com.solrotro.pfm.output.payments.apptoapppayments;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRateGroupNwOutput;

public class AppToAppPaymentConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public ETimeDepositAccountRateGroupNwOutput commissionAmount;

}
