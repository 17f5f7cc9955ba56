package com.solrotro.pfm.output.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonOutput;

public class TitleDeedTaxPaymentDetailGroupMobileOutput extends BaseGsonOutput {

	public String detailInfoList;

	public String groupLabel;

}
