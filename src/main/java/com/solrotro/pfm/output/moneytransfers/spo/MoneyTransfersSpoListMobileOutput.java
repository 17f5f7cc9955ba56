package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.imagedhub.ImagedHubListMobileOutput;

public class MoneyTransfersSpoListMobileOutput extends BaseGsonOutput {

	public ImagedHubListMobileOutput sendingPaymentListMobileModel;

	public String periodType;

}
