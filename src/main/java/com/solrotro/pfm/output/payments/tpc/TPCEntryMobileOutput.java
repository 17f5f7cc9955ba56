/*
 * Carries one flag saying whether no payment device is available; it stays false unless set.
 */
package com.solrotro.pfm.output.payments.tpc;

import com.solrotro.android.bean.BaseGsonOutput;

public class TPCEntryMobileOutput extends BaseGsonOutput
{
    public boolean hasNoAvailablePaymentDevice = false;
}
