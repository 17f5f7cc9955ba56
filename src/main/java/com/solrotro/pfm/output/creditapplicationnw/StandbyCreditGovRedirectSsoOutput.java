package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditGovRedirectSsoOutput extends BaseGsonOutput {

	public String ssoGovUrl;

	public String getSsoGovUrl() {
		return ssoGovUrl;
	}

}
