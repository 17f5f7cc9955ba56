package com.solrotro.pfm.output.accountsandproducts.cardabroadusage;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardAbroadUsageNotificationUpdateOutput extends BaseGsonOutput {

	public String okMessage;

}
