package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountOrderItemNwMobileOutput extends BaseGsonOutput {

	public String orderAllInfoComboData;

	public String itemValue;

}
