package com.solrotro.pfm.output.payments.governmentalpayments.titledeed;

import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

public class TitleDeedTaxPaymentDetailGroupMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> detailInfoList;

	public String groupLabel;

}
