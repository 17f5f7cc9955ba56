package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractInvestInfoEntryMobileOutput extends BaseGsonOutput {

	public List<String> contractInfoList;

	public String fundListInfo;

	public List<String> fundList;

	public String tefasURL;

	public String fundListInfoRedirectPart;

	public String infoPageContent;

}
