package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SpoPaymentOrderDetailMobileModelOutput extends BaseGsonOutput {

	public String hasMore;

	public List<String> orderList;

	public String explanationText;

	public List<String> prefilleds;

}
