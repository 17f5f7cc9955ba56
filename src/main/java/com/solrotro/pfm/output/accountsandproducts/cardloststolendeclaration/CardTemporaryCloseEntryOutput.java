package com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardTemporaryCloseEntryOutput extends BaseGsonOutput {

	public String contactAddress;

	public List<String> cardList;

	public String hasNoAvailableCard;

	public String noAvailableCardMessage;

	public String internetChoiceOptionEnabled;

	public String informationMessage;

	public int hasNoAvailableAddress;

	public int hasNoAvailableContactAddress;

	public String noAvailableAddressMessage;

}
