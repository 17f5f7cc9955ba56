package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class ETimeDepositAccountNewOrEditOrderBaseOutput extends BaseGsonOutput {

	public String islemTarihi;

	public AccountCardMobileContainerOutput accountList;

	public List<ComboOutputData> tutarTypes;

	public String currency;

	public List<ComboOutputData> occurencyList;

}
