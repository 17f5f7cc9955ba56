/*
 * Result of updating an EFT order; it adds no fields of its own.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonOutput;

public class EftOrdersUpdateOkMobileOutput extends BaseGsonOutput
{
    public EftOrdersUpdateOkMobileOutput() {
        super();
    }
}
