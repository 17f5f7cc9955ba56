package com.solrotro.pfm.input.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonInput;

public class BlockageRemovalEntryAjaxInput extends BaseGsonInput {

	public String dovizTipi;

	public String blockageRemovalAccount;

	public String brutTutar;

}
