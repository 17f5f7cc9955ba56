package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class MyPromissoryNotesMobileInput extends BaseGsonInput {

	public String currentOffset;

	public String listCode;

}
