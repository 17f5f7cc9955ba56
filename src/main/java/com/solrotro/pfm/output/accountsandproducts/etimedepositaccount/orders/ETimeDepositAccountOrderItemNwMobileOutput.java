package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ETimeDepositAccountOrderItemNwMobileOutput extends BaseGsonOutput {

	public List<String> orderAllInfoComboData;

	public String itemValue;

}
