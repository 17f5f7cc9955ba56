package com.solrotro.pfm.input.additionalconfirm;

import com.solrotro.android.bean.BaseGsonInput;

public class AdditionalConfirmInformationEntryMobileInput extends BaseGsonInput {

	public String status;

	public String minLimit;

	public String signMethod;

	public String embeddedTokenInstalledParameter;

}
