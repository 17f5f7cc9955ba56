package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractListModelMobileOutput extends BaseGsonOutput {

	public List<PensionContractListItemMobileOutput> contracts;

	public boolean hasNoAvailableContract;

	public boolean nodataApplyButtonVisible;

}
