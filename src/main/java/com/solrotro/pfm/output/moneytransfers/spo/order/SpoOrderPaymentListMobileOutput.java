package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransfersSpoDetailOrderMobileItem;
import java.util.List;

public class SpoOrderPaymentListMobileOutput extends BaseGsonOutput {

	public List<MoneyTransfersSpoDetailOrderMobileItem> orderList;

	public List<OutputMobileData> prefilleds;

}
