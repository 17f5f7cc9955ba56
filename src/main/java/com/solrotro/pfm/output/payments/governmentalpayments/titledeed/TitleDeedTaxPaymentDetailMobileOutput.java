package com.solrotro.pfm.output.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TitleDeedTaxPaymentDetailMobileOutput extends BaseGsonOutput {

	public String headerInfo;

	public List<String> detailGroupList;

}
