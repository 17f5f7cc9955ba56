package com.solrotro.pfm.input.moneytransfers.retail;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferWithIbanCommissionMobileInput extends BaseGsonInput {

	public String commissionAccount;

	public boolean hasProcessEFT;

}
