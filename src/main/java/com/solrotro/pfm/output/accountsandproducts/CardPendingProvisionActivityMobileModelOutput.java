/*
 * Groups a list of pending activity entries under a total amount and a currency string. Only
 * activityList has a setter, and the other fields are set directly.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class CardPendingProvisionActivityMobileModelOutput extends BaseGsonOutput {

	public BigDecimal totalAmount;

	public String currency;

	public List<CardPendingProvisionActivityMobileOutput> activityList;

	public void setActivityList(final List<CardPendingProvisionActivityMobileOutput> activityList) {
		this.activityList = activityList;
	}

}
