package com.solrotro.output.offers;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.dialog.ComboItem;
import java.util.List;

public class OfferSendEmailEntryMobileOutput extends BaseGsonOutput {

	public String titleSendType;

	public List<ComboItem> optionList;

	public List<ComboItem> emailList;

	public String titleEmailAddress;

}
