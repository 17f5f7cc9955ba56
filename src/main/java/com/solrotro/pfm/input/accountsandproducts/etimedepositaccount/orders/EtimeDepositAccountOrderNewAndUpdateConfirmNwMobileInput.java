package com.solrotro.pfm.input.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonInput;

public class EtimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput extends BaseGsonInput {

	public String vadesizHesapSecimi;

	public String tutar;

	public String ustTutar;

	public String altTutar;

	public String occurency;

}
