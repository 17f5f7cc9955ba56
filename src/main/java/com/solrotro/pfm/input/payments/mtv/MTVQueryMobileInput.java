package com.solrotro.pfm.input.payments.mtv;

import com.solrotro.android.bean.BaseGsonInput;

public class MTVQueryMobileInput extends BaseGsonInput {

	public String plateCity;

	public String plateLetters;

	public String plateNumber;

	public String borcYili;

}
