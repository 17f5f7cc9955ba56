/*
 * Final confirmation step of the game-of-chance payment. It gives the base confirm activity its
 * endpoint path and subtitle, and tracks itself as active in ActivityTracker between onCreate and
 * onDestroy.
 */
package com.solrotro.pfm.activity.trans.gameofchance;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.ActivityTracker;

public class GameOfChanceConfirmActivity extends AbstractTransactionConfirmActivity
{
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final String getRequestUrl()
    {
        return "cs//pymnt/gameofchance/ok";
    }

    @Override
    public final String getRequestBody()
    {
        // Returns null, so this page builds no request body of its own.
        return null;
    }

    @Override
    public final IntValued getSubtitle()
    {
        return HowToType.HOW_TO_TYPE_GAME_OF_CHANCE;
    }

    @Override
    public void onDestroy()
    {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
