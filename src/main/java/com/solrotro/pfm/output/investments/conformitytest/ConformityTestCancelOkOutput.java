package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Result of a conformity test cancellation: the message shown.
 */
public class ConformityTestCancelOkOutput extends BaseGsonOutput {
    public String message;
}
