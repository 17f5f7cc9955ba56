package com.solrotro.pfm.input.accountsandproducts.cardabroadusage;

import java.util.List;
import com.solrotro.android.bean.BaseGsonInput;

public class CardAbroadUsageNotificationUpdateInput extends BaseGsonInput {

	public List<String> cardList;

}
