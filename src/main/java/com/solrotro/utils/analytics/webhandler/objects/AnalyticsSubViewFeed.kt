package com.solrotro.utils.analytics.webhandler.objects

import java.io.Serializable

/**
 * Object for analytics event
 * */
data class AnalyticsSubViewFeed(
    val pageName: String,
    val subViewName: String
): Serializable
