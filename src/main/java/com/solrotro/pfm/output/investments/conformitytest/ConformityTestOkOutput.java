package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Result of a completed conformity test: the message shown.
 */
public class ConformityTestOkOutput extends BaseGsonOutput {
    public String message;
}
