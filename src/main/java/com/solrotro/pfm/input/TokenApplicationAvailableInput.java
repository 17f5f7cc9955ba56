package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class TokenApplicationAvailableInput extends BaseGsonInput {

	public boolean cepsifrematikInstalled;

	public String embeddedToken;

}
