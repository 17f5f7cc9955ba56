package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractInvestInfoEntryMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> contractInfoList;

	public String fundListInfo;

	public List<PensionContractSectionItemMobileOutput> fundList;

	public String tefasURL;

	public String fundListInfoRedirectPart;

	public String infoPageContent;

}
