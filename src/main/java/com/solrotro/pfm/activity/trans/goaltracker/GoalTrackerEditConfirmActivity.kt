package com.solrotro.pfm.activity.trans.goaltracker

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import o.collectSwipeEvent

class GoalTrackerEditConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): collectSwipeEvent = HowToType.HOW_TO_TYPE_GOAL_TRACKER_EDIT

    override fun fromMediaMetadata(): String? = null

    override fun MediaMetadataCompat(): String {
        // This is a fixed path per call; fromMediaMetadata above returns null here.
        return "cs//acandpr/goaltrackeredit/ok"
    }
}
