package com.solrotro.pfm.input.settings.qr;

import com.solrotro.android.bean.BaseGsonInput;

public class SelectPublicQRAccountMobileInput extends BaseGsonInput {

	public String account;

	public boolean updateOperation;

}
