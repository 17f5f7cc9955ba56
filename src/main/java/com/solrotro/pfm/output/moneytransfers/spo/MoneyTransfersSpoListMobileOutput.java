package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.dialog.ComboItem;
import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.imagedhub.ImagedHubListMobileOutput;

public class MoneyTransfersSpoListMobileOutput extends BaseGsonOutput {

	public ImagedHubListMobileOutput sendingPaymentListMobileModel;

	public List<ComboItem> periodType;

}
