package com.solrotro.pfm.output.accountsandproducts.cardabroadusage;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardAbroadUsageNotificationListItem extends BaseGsonOutput {

	public String smsEnabled;

}
