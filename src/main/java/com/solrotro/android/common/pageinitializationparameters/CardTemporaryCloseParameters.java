package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class CardTemporaryCloseParameters extends BaseGsonOutput {

	public TransCardMobileOutput card;

}
