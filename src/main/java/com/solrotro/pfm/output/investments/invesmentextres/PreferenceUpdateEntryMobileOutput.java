package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class PreferenceUpdateEntryMobileOutput extends BaseGsonOutput {

	public String productName;

	public String productStatus;

	public boolean emailRequested;

	public boolean monthlyEmailRequested;

	public boolean dailyEmailRequested;

	public List<ComboOutputData> mailList;

}
