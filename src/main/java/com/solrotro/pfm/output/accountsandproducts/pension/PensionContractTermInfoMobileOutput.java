package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractTermInfoMobileOutput extends BaseGsonOutput {

	public List<PensionContractTermInfoItemMobileOutput> queries;

	public boolean hasNoAvailableQuery;

}
