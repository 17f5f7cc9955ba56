package com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class CardTemporaryCloseListItem extends BaseGsonOutput {

	public BigDecimal remainingTimeInSeconds;

	public boolean corporateCard;

	public String productName;

	public String itemValue;

	public String closed;

	public String showRemainingTime;

	public boolean selected;

}
