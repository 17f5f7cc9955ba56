package com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardTemporaryCloseListItem extends BaseGsonOutput {

	public String remainingTimeInSeconds;

	public boolean corporateCard;

	public String productName;

	public String itemValue;

	public String closed;

	public String showRemainingTime;

	public String selected;

}
