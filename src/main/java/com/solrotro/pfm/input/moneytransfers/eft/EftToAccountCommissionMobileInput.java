package com.solrotro.pfm.input.moneytransfers.eft;

import com.solrotro.android.bean.BaseGsonInput;

public class EftToAccountCommissionMobileInput extends BaseGsonInput {

	public String commAccount;

}
