package com.solrotro.pfm.output.credits.ecommerce;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CreditsECommerceMobileOutput extends BaseGsonOutput {

	public List<String> radioOptions;

	public boolean showMinimumECommerceLoanApplicationLimit;

	public String minCreditAmountApplicationExplanationText;

	public List<String> prefilledLabelList;

}
