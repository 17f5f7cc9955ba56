package com.solrotro.pfm.output.payments.apptoapppayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRateGroupNwOutput;

public class AppToAppPaymentConfirmMobileOutput extends BaseGsonOutput {

	public ETimeDepositAccountRateGroupNwOutput commissionAmount;

}
