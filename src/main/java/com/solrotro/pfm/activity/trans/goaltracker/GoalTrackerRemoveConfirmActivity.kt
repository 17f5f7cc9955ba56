package com.solrotro.pfm.activity.trans.goaltracker

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import o.collectSwipeEvent

class GoalTrackerRemoveConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): collectSwipeEvent = HowToType.HOW_TO_TYPE_GOAL_TRACKER_REMOVE

    override fun fromMediaMetadata(): String? = null

    override fun MediaMetadataCompat(): String {
        // The path ends in goaltrackerremove/ok and matches the REMOVE subtitle type above.
        return "cs//acandpr/goaltrackerremove/ok"
    }
}
