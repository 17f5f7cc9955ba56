package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class SelfNotePaymentCommisionMobileInput extends BaseGsonInput {

	public String komisyonHesapKart;

	public String komisyonKrediKart;

}
