package com.solrotro.pfm.input.accountsandproducts.cardabroadusage;

import java.util.List;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.accountsandproducts.cardabroadusage.CardAbroadUsageNotificationListItem;

public class CardAbroadUsageNotificationUpdateInput extends BaseGsonInput {

	public List<CardAbroadUsageNotificationListItem> cardList;

}
