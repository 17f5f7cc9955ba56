package com.solrotro.pfm.output.mortgagelead;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MortgageLeadEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> phoneNumberList;

}
