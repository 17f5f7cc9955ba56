package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class TopUpConfirmMobileInput extends BaseGsonInput {

	public PhoneNumInput phoneNumInput;

	public String operatorStr;

	public String recordedTopUp;

	public String account;

	public String card;

	public String debitPrepaidCard;

	public String turkcellTopUpInfo;

	public String vodafoneTopUpInfo;

	public String aveaTopUpInfo;

	public String recordName;

	public String recordFlag;

	public String packageItemValue;

	public String packageType;

}
