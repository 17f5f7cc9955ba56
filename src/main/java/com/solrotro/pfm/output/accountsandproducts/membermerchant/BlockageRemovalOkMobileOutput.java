/*
 * Carries one message string as a public field, nothing else.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonOutput;

public class BlockageRemovalOkMobileOutput extends BaseGsonOutput
{
    public String message;
}
