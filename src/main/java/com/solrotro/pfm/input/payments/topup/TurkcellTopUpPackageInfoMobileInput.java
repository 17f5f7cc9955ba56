package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;

public class TurkcellTopUpPackageInfoMobileInput extends BaseGsonInput {

	public String packageType;

	public void setPackageType(String p0) {
		this.packageType = p0;
	}

}
