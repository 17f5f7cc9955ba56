package com.solrotro.utils.analytics.webhandler.objects

import java.io.Serializable

/**
 * Object for analytics event
 * */
data class AnalyticsWebButtonFeed(
    val pageName: String,
    val buttonName: String
): Serializable
