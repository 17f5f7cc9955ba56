package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.dialog.ComboItem;
import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransfersSpoListMobileOutput extends BaseGsonOutput {

	public SendingPaymentListMobileModel sendingPaymentListMobileModel;

	public List<ComboItem> periodType;

}
