package com.solrotro.utils.analytics.webhandler.objects

import java.io.Serializable

/**
 * Object for analytics event
 * */
data class AnalyticsWebCampaignFeed(
    val pageName: String,
    val campaignName: String
): Serializable
