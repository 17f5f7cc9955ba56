package com.solrotro.pfm.output.accountsandproducts.cardabroadusage;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardAbroadUsageNotificationListItem extends BaseGsonOutput {

	public boolean smsEnabled;

	public String itemValue;

	public String productName;

	public String formattedCardNum;

}
