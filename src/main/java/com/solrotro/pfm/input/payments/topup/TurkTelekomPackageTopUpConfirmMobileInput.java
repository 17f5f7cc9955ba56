package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

/** The Turk Telekom package top-up confirm request: the number, the payment tool, the package and the record choice. */
public class TurkTelekomPackageTopUpConfirmMobileInput extends BaseGsonInput {

	public String recordedTopUp;

	public PhoneNumInput phoneNumInput;

	public String account;

	public String card;

	public String topUpInfo;

	public String recordName;

	public String recordFlag;

	public void setRecordedTopUp(String recordedTopUp) {
		this.recordedTopUp = recordedTopUp;
	}

	public void setPhoneNumInput(PhoneNumInput phoneNumInput) {
		this.phoneNumInput = phoneNumInput;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setTopUpInfo(String topUpInfo) {
		this.topUpInfo = topUpInfo;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public void setRecordFlag(String recordFlag) {
		this.recordFlag = recordFlag;
	}

}
