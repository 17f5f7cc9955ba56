package com.solrotro.pfm.activity.trans.goaltracker

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import o.collectSwipeEvent

class GoalTrackerAddMoneyConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): collectSwipeEvent = HowToType.HOW_TO_TYPE_GOAL_TRACKER_ADD_MONEY

    override fun fromMediaMetadata(): String? = null

    override fun MediaMetadataCompat(): String {
        // Same "cs//acandpr/" prefix as the edit and remove screens; only the last segment
        // differs.
        return "cs//acandpr/goaltrackeraddmoney/ok"
    }
}
