package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountOrderEditEntryNwMobileOutput extends BaseGsonOutput {

}
