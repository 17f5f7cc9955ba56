package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class VodafonePackageTopUpConfirmMobileInput extends BaseGsonInput {

	public String recordedTopUp;

	public PhoneNumInput phoneNumInput;

	public String account;

	public String card;

	public String topUpInfo;

	public String recordName;

	public String recordFlag;

}
