package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractContrChangeEntryMobileOutput extends BaseGsonOutput {

	public String contractInfoList;

	public List<String> paymentPeriodList;

	public boolean automaticAttendance;

	public List<String> currencyList;

}
