package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class AddressCancelConfirmInput extends BaseGsonInput {

	public String selectedMailAddress;

}
