/*
 * Bundles per-key click counts, a reset time in milliseconds, and the current quick-action order.
 */
package com.solrotro.pfm.utils

import java.util.ArrayList
import java.util.HashMap

import o.postponeEnterTransition

data class PublicQuickActionData(
    val clickCountMap: HashMap<String, Int>,
    val resetTimeInMs: Long,
    val currentOrder: ArrayList<PublicQuickAction>) : postponeEnterTransition()
