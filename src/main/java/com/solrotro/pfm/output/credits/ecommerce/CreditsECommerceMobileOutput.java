package com.solrotro.pfm.output.credits.ecommerce;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class CreditsECommerceMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> radioOptions;

	public boolean showMinimumECommerceLoanApplicationLimit;

	public String minCreditAmountApplicationExplanationText;

	public List<ComboOutputData> prefilledLabelList;

}
