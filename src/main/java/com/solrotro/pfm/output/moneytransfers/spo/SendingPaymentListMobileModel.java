package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * The customer's standing payment orders, as the SPO list page reads them.
 */
public class SendingPaymentListMobileModel extends BaseGsonOutput {

	public List<SendingPaymentListMobileItem> itemList;

}
