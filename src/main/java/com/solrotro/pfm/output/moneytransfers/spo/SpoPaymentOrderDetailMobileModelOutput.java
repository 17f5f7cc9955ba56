package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import java.util.List;

public class SpoPaymentOrderDetailMobileModelOutput extends BaseGsonOutput {

	public boolean hasMore;

	public List<MoneyTransfersSpoDetailOrderMobileItem> orderList;

	public String explanationText;

	public List<OutputMobileData> prefilleds;

}
