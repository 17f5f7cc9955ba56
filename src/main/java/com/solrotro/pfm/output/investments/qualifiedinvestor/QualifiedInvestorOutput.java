package com.solrotro.pfm.output.investments.qualifiedinvestor;

import com.solrotro.android.bean.BaseGsonOutput;

public class QualifiedInvestorOutput extends BaseGsonOutput {

	public String arkWebUrl;

}
