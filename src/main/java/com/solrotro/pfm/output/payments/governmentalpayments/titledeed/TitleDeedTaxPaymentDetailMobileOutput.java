package com.solrotro.pfm.output.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.history.CustomerTypeMobileOutput;
import java.util.List;

public class TitleDeedTaxPaymentDetailMobileOutput extends BaseGsonOutput {

	public CustomerTypeMobileOutput headerInfo;

	public List<TitleDeedTaxPaymentDetailGroupMobileOutput> detailGroupList;

}
