package com.solrotro.pfm.output.digitalonboarding;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalOnboardingCheckMoneyTransferFlowOutput extends BaseGsonOutput {

}
