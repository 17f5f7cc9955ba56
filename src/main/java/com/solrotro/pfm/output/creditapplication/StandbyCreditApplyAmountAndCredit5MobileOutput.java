/*
 * One public String content field, null until set, and nothing else.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditApplyAmountAndCredit5MobileOutput extends BaseGsonOutput {
    public String content;
}
