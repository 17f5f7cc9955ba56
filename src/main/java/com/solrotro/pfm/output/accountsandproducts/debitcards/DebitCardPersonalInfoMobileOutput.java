package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * A debit card's personal usage settings; isEcommerceOpen is the online shopping flag ("Y", "E"
 * or "N").
 */
public class DebitCardPersonalInfoMobileOutput extends BaseGsonOutput {

	public String isEcommerceOpen;

}
