package com.solrotro.utils.analytics.webhandler.objects

import java.io.Serializable

/**
 * Object for analytics event
 * */
data class AnalyticsWebSearchFeed(
    val pageName: String,
    val keyword: String,
    val numberOfResults: String
): Serializable
