package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardsHubMobileInput extends BaseGsonInput {

	public boolean comeFromFixedVersion;

	public void setComeFromFixedVersion(boolean p0) {
		this.comeFromFixedVersion = p0;
	}

}
