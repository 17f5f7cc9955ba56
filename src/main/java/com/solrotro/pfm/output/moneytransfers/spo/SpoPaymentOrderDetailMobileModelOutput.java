package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoPaymentOrderDetailMobileModelOutput extends BaseGsonOutput {

	public String hasMore;

	public String orderList;

	public String explanationText;

	public String prefilleds;

}
