package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class EmailAddressCancelConfirmInput extends BaseGsonInput {

	public String selectedEmailAddress;

}
