package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class ETimeDepositAccountOrderItemNwMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> orderAllInfoComboData;

	public String itemValue;

}
