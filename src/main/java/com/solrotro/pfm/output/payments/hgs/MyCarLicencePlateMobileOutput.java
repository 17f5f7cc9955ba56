package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;

public class MyCarLicencePlateMobileOutput extends BaseGsonOutput {

	public String plateCityCode;

	public String plateLicencePlateLetters;

	public String plateLicencePlateNumbers;

	public String getPlateCityCode() {
		return plateCityCode;
	}

	public String getPlateLicencePlateLetters() {
		return plateLicencePlateLetters;
	}

	public String getPlateLicencePlateNumbers() {
		return plateLicencePlateNumbers;
	}

}
