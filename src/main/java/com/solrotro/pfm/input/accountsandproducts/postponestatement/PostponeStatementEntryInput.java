package com.solrotro.pfm.input.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonInput;

public class PostponeStatementEntryInput extends BaseGsonInput {

	public String selectedKCard;

	public boolean onlyEntry;

}
