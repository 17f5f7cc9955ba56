package com.solrotro.pfm.output.investments.etimedepositaccount.invest;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountInvestCalculateRatesMobileOutput extends BaseGsonOutput {

}
