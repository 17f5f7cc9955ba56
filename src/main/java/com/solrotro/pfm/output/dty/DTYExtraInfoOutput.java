package com.solrotro.pfm.output.dty;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Nested under DTYDetailOutput.dtyExtraInfo and holding a single string value.
 */
public class DTYExtraInfoOutput extends BaseGsonOutput {
    public String overdraftAndCreditApplicationItemValue;
}
