package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardInfoUpdateMobileInput extends BaseGsonInput {

	public boolean intStatus;

	public boolean motoStatus;

}
