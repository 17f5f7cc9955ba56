package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;

public class DecreasingAndRecurringTopUpHistoryEntryMobileInput extends BaseGsonInput {

	public String baslangicTarihi;

	public void setBaslangicTarihi(String p0) {
		this.baslangicTarihi = p0;
	}

}
