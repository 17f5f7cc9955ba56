package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class InvestmentExtreListMobileOutput extends BaseGsonOutput {

	public List<InvestmentPreferencesOperationsOutput> preferencesList;

	public boolean hasNoPreferences;

}
