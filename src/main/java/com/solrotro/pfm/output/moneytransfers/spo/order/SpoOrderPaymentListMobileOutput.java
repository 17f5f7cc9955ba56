package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SpoOrderPaymentListMobileOutput extends BaseGsonOutput {

	public List<String> orderList;

	public List<String> prefilleds;

}
