package com.solrotro.pfm.input.investments.qualifiedinvestor;

import com.solrotro.android.bean.BaseGsonInput;

public class QualifiedInvestorInput extends BaseGsonInput {

}
