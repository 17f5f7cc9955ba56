package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountNewOrEditOrderBaseOutput extends BaseGsonOutput {

	public String islemTarihi;

	public String accountList;

	public String tutarTypes;

	public String currency;

	public String occurencyList;

}
