package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.pfm.output.accountsandproducts.carddetail.CardDetailHeaderOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.carddetail.CardDetailSectionListOutput;
import com.solrotro.pfm.output.accountsandproducts.carddetail.SSOBonusFlasComponentOutput;

public class DebitCardDetailMobileOutput extends BaseGsonOutput {

	public DebitCardPersonalInfoMobileOutput debitCardPersonalInfoMobileOutput;

	public CardDetailHeaderOutput header;

	public CardDetailSectionListOutput detailSectionList;

	public SSOBonusFlasComponentOutput ssoBonusFlasComponent;

}
