package com.solrotro.pfm.input.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonInput;

public class EtimeDepositAccountOrderCancelConfirmNwMobileInput extends BaseGsonInput {

	public String etimeOrder;

}
