package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractContrChangeEntryMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> contractInfoList;

	public List<ComboOutputData> paymentPeriodList;

	public boolean automaticAttendance;

	public List<ComboOutputData> currencyList;

}
