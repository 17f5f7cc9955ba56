package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class CardLostStolenDeclarationParameters extends BaseGsonOutput {

	public TransCardMobileOutput card;

}
