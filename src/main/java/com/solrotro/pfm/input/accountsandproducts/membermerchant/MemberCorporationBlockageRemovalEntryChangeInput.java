package com.solrotro.pfm.input.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonInput;

public class MemberCorporationBlockageRemovalEntryChangeInput extends BaseGsonInput {

	public String dovizTipi;

}
