package com.solrotro.pfm.input.payments.tpc;

import com.solrotro.android.bean.BaseGsonInput;

public class TrafficFinePaymentConfirmInput extends BaseGsonInput {

	public String account;

	public String card;

	public String taxRadioValue;

	public String taxTypeName;

	public String tcknOrTaxNo;

	public String onlineTpcType;

}
