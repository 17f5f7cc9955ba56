package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractInfoShowContractQueryMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> queries;

	public String infoMessage;

	public boolean hasNoAvailableQuery;

}
