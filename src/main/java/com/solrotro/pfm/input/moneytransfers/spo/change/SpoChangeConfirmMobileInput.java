package com.solrotro.pfm.input.moneytransfers.spo.change;

import com.solrotro.android.bean.BaseGsonInput;

public class SpoChangeConfirmMobileInput extends BaseGsonInput {

	public boolean badgeWithAnimationOrNot;

	public String account1;

	public String card1;

	public String account2;

	public String card2;

	public String account3;

	public String card3;

	public String securityCode1;

	public String securityCode2;

	public String securityCode3;

	public String expireMonth;

	public String expireYear;

	public boolean forEft;

}
