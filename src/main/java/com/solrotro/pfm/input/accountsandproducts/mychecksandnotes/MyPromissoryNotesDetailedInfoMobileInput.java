package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class MyPromissoryNotesDetailedInfoMobileInput extends BaseGsonInput {

	public String mItem;

}
