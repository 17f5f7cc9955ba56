package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class CheckbookDetailMobileInput extends BaseGsonInput {

	public String hesap;

	public String checkbookNumber;

	public String transAccountItemValue;

}
