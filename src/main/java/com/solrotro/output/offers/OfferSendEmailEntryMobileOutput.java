package com.solrotro.output.offers;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class OfferSendEmailEntryMobileOutput extends BaseGsonOutput {

	public String titleSendType;

	public List<String> optionList;

	public List<String> emailList;

	public String titleEmailAddress;

}
