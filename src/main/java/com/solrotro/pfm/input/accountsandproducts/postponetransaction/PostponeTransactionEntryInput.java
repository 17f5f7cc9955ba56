package com.solrotro.pfm.input.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonInput;

public class PostponeTransactionEntryInput extends BaseGsonInput {

	public String selectedKCard;

}
