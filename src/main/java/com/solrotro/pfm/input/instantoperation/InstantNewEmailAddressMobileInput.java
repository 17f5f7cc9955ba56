package com.solrotro.pfm.input.instantoperation;

import com.solrotro.android.bean.BaseGsonInput;

public class InstantNewEmailAddressMobileInput extends BaseGsonInput {

	public String epostaAdresi;

	public String iletisimAdresi;

}
