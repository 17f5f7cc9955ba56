package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class EmailAddressUpdateConfirmInput extends BaseGsonInput {

	public String epostaAdresi;

	public String iletisimAdresi;

}
