package com.solrotro.utils.analytics.webhandler.objects

import java.io.Serializable

/**
 * Object for analytics event
 * */
data class AnalyticsWebPageFeed(val pageName: String): Serializable
