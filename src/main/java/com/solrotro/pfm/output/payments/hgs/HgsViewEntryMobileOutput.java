package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class HgsViewEntryMobileOutput extends BaseGsonOutput {

	public String initialStartDate;

	public String minDate;

	public String dateValidationYearRange;

	public List<String> transactionTypeList;

}
