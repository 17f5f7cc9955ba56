package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/** The customer's time deposit orders that wait to be carried out. */
public class ETimeDepositAccountOrdersEntryNwMobileOutput extends BaseGsonOutput {

	public List<ETimeDepositAccountOrderItemNwMobileOutput> orderList;

}
