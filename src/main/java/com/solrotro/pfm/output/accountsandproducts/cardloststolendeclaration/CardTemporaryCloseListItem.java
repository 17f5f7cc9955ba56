package com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class CardTemporaryCloseListItem extends BaseGsonOutput {

	public Integer remainingTimeInSeconds;

	public boolean corporateCard;

	public String productName;

	public String itemValue;

	public boolean closed;

	public boolean showRemainingTime;

	public boolean selected;

}
