package com.solrotro.pfm.input.kmh;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhChangeConfirmMobileInput extends BaseGsonInput {

	public String account;

	public String mail;

	public String address;

	public boolean limitUsageApproved;

	public boolean limitAutoInc;

}
