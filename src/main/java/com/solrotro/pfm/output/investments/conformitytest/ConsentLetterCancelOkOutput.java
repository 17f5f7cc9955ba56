package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Result of a consent letter cancellation: the message shown.
 */
public class ConsentLetterCancelOkOutput extends BaseGsonOutput {
    public String message;
}
