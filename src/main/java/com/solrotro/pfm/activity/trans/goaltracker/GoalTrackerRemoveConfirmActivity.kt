/*
 * Gives the base confirm activity the subtitle type and confirm path for removing a goal tracker,
 * with no request body.
 */
package com.solrotro.pfm.activity.trans.goaltracker

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

class GoalTrackerRemoveConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued = HowToType.HOW_TO_TYPE_GOAL_TRACKER_REMOVE

    override fun getRequestBody(): String? = null

    override fun getRequestUrl(): String {
        return "cs//acandpr/goaltrackerremove/ok"
    }
}
