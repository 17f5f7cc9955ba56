package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class CardDisputeDetailOutput extends BaseGsonOutput {

	public List<CardDisputeDetailItem> details;

}
