package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionSalaryTrackingMobileOutput extends BaseGsonOutput {

	public List<String> bnkChgTrackingList;

	public List<String> promTrackingList;

}
