package com.solrotro.utils.analytics.webhandler.objects

import java.io.Serializable

/**
 * Object for analytics event
 * */
data class AnalyticsWebVideoFeed(
    val pageName: String,
    val videoName: String
): Serializable
