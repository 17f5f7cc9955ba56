package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

public class FundCheckHasNoAuthMobileOutput extends BaseGsonOutput {

}
