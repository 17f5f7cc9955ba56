package com.solrotro.utils.analytics.webhandler.objects

import java.io.Serializable

/**
 * Object for analytics event
 * */
data class AnalyticsWebTabFeed(
    val pageName: String,
    val tabName: String
): Serializable
