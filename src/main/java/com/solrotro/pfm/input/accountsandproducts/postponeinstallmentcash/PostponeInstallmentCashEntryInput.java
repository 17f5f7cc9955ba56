package com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonInput;

public class PostponeInstallmentCashEntryInput extends BaseGsonInput {

	public String selectedKCard;

	public boolean onlyEntry;

}
