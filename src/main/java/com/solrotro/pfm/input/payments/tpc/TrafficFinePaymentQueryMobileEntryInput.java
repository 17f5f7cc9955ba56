package com.solrotro.pfm.input.payments.tpc;

import com.solrotro.android.bean.BaseGsonInput;

public class TrafficFinePaymentQueryMobileEntryInput extends BaseGsonInput {

	public String plateCity;

	public String plateLetters;

	public String plateNumber;

	public String taxTypeItemValue;

}
