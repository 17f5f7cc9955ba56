package com.solrotro.pfm.output.accountsandproducts.cardabroadusage;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardAbroadUsageNotificationEntryOutput extends BaseGsonOutput {

	public String informationMessage;

	public boolean hasNoAvailablePhoneNumber;

	public List<CardAbroadUsageNotificationListItem> cardList;

	public String noAvailablePhoneNumberMessage;

	public boolean hasNoAvailableCard;

	public String noAvailableCardMessage;

}
