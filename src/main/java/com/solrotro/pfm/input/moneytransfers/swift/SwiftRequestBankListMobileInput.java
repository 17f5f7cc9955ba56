package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestBankListMobileInput extends BaseGsonInput {

	public String receiverCountryItemValue;

	public String receiverCityItemValue;

	public String bankNameFirstCharItemValue;

}
