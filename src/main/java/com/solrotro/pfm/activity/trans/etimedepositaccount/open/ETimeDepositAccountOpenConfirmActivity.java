/*
 * Confirmation step for opening a time deposit: it gives the parent confirm flow its subtitle,
 * initial status key and the open/ok request URL, and returns a null request body.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.open;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class ETimeDepositAccountOpenConfirmActivity extends AbstractTransactionConfirmActivity
{
    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_OPEN;
    }
    
    @Override
    public final String getInitialStatus() {
        return "garanti.etimedepositok";
    }
    
    @Override
    public final String getRequestBody() {
        return null;
    }
    
    @Override
    public final String getRequestUrl() {
        return "cs//investments/etimedepositaccount/open/ok";
    }
}
