package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractSectionItemMobileOutput extends BaseGsonOutput {

	public String sectionName;

	public List<OutputMobileData> infoList;

}
