package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class RewardTransferEntryMobileInput extends BaseGsonInput {

	public String selectedKCard;

}
