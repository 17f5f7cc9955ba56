/*
 * Confirmation step for the offline TPC payment. It gives the base confirm activity a TPC
 * subtitle, the offline request path and no request body. It marks itself active in
 * ActivityTracker from the end of onCreate until the start of onDestroy.
 */
package com.solrotro.pfm.activity.trans.tpc;

import app.core.ActivityTracker;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.IntValued;

public class TransactionTPCOfflineConfirmActivity extends AbstractTransactionConfirmActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final IntValued getSubtitle()
    {
        return HowToType.HOW_TO_TYPE_TPC;
    }

    @Override
    public void onDestroy()
    {
        // Cleared before the base teardown runs, the reverse of the order in onCreate, where the
        // flag is set only after super.onCreate.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final String getRequestUrl()
    {
        return "cs//pymnt/tpc/offline/ok";
    }

    @Override
    public final String getRequestBody()
    {
        return null;
    }
}
