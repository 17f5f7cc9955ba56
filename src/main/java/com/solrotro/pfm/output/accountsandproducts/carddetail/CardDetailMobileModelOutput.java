package com.solrotro.pfm.output.accountsandproducts.carddetail;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardDetailMobileModelOutput extends BaseGsonOutput {

	public boolean newCardFlowEnabled;

	public String cardListItem;

	public CardDetailNewMobileOutput cardDetail;

}
