package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.pfm.output.accountsandproducts.carddetail.CardDetailHeaderOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.imagedhub.ImagedDynamicHubListMobileOutput;

public class DebitCardDetailMobileOutput extends BaseGsonOutput {

	public String debitCardPersonalInfoMobileOutput;

	public CardDetailHeaderOutput header;

	public ImagedDynamicHubListMobileOutput detailSectionList;

	public String ssoBonusFlasComponent;

}
