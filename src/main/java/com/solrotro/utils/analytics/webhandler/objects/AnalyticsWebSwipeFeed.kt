package com.solrotro.utils.analytics.webhandler.objects

import java.io.Serializable

/**
 * Object for analytics event
 * */
data class AnalyticsWebSwipeFeed(
    val pageName: String,
    val actionName: String
): Serializable
