package com.solrotro.pfm.input.mycards;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDetailExtreDefineUpdateMobileInput extends BaseGsonInput {

	public String eExtre;

	public String printed;

	public String email;

}
