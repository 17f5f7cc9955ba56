package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardDetailMobileOutput extends BaseGsonOutput {

	public String debitCardPersonalInfoMobileOutput;

	public String header;

	public String detailSectionList;

	public String ssoBonusFlasComponent;

}
