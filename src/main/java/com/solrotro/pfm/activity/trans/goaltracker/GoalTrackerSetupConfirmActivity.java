/*
 * Confirm step for goal setup that hands the shared confirm base three values: the how-to type
 * used as subtitle, a fixed request path and a null request body.
 */
package com.solrotro.pfm.activity.trans.goaltracker;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class GoalTrackerSetupConfirmActivity extends AbstractTransactionConfirmActivity
{
    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_GOAL_TRACKER_ADD;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//isube/dashboard/goaltrackersetupok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }
}
