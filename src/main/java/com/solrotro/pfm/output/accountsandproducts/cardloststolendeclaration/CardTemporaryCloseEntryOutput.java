package com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardTemporaryCloseEntryOutput extends BaseGsonOutput {

	public String contactAddress;

	public List<CardTemporaryCloseListItem> cardList;

	public boolean hasNoAvailableCard;

	public String noAvailableCardMessage;

	public Boolean internetChoiceOptionEnabled;

	public String informationMessage;

	public boolean hasNoAvailableAddress;

	public boolean hasNoAvailableContactAddress;

	public String noAvailableAddressMessage;

}
