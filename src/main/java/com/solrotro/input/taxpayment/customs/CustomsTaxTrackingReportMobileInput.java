package com.solrotro.input.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonInput;

public class CustomsTaxTrackingReportMobileInput extends BaseGsonInput {

	public String islemBaslangicTarihi;

	public String islemBitisTarihi;

}
