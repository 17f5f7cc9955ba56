/*
 * Result of cancelling an EFT order; it adds no fields of its own.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonOutput;

public class EftOrdersCancelOkMobileOutput extends BaseGsonOutput
{
    public EftOrdersCancelOkMobileOutput() {
        super();
    }
}
