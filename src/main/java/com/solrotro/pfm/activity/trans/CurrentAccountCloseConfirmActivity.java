/*
 * Confirmation step for closing a current account, posting with no body to the close ok endpoint
 * with an initial status event name. It reuses the current account open how-to type as its
 * subtitle.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class CurrentAccountCloseConfirmActivity extends AbstractTransactionConfirmActivity
{

    @Override
    public final IntValued getSubtitle()
    {
        return HowToType.HOW_TO_TYPE_CURRENT_ACCOUNT_OPEN;
    }

    @Override
    public final String getRequestUrl()
    {
        return "cs//appl/currentaccount/close/confirm/ok";
    }

    @Override
    public final String getRequestBody()
    {
        return null;
    }

    @Override
    public final String getInitialStatus()
    {
        return "garanti.currentaccountok";
    }
}
