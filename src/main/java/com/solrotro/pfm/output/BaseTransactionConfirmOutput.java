/*
 * Abstract base for confirmation responses; it adds one string content field.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public abstract class BaseTransactionConfirmOutput extends BaseGsonOutput {

    public String content; // type = java.lang.String
}
