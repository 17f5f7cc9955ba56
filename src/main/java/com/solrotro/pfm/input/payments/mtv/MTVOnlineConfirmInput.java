package com.solrotro.pfm.input.payments.mtv;

import com.solrotro.android.bean.BaseGsonInput;

public class MTVOnlineConfirmInput extends BaseGsonInput {

	public String hasInstallmentFlag;

	public String account;

	public String card;

	public String installmentSelectionFlag;

	public String mtvInstallmentCount;

	public String taxRadioValue;

	public String tcknOrTaxNo;

}
