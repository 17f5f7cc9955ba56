package com.solrotro.pfm.output.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonOutput;

public class TitleDeedTaxPaymentEntryMobileOutput extends BaseGsonOutput {

	public boolean showNoData;

}
