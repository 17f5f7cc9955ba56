package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ETimeDepositAccountNewOrEditOrderBaseOutput extends BaseGsonOutput {

	public String islemTarihi;

	public AccountCardMobileContainerOutput accountList;

	public List<String> tutarTypes;

	public String currency;

	public String occurencyList;

}
