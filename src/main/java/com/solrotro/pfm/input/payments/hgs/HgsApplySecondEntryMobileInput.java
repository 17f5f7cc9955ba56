package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

public class HgsApplySecondEntryMobileInput extends BaseGsonInput {

	public String aracSinifi;

	public String urunTipiSecimi;

	public String plaka;

	public String initialPaymentCode;

	public String deviceCostE;

	public String deviceCostK;

	public String account;

	public String card;

	public String basvuruIlkYuklemeTutari;

}
