package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class MyPromissoryNotesDetailedListMobileInput extends BaseGsonInput {

	public String date;

	public String notesType;

	public String account;

}
