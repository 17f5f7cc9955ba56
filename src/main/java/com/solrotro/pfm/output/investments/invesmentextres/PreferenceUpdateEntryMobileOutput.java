package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PreferenceUpdateEntryMobileOutput extends BaseGsonOutput {

	public String productName;

	public boolean productStatus;

	public boolean emailRequested;

	public boolean monthlyEmailRequested;

	public boolean dailyEmailRequested;

	public List<String> mailList;

}
