package com.solrotro.pfm.utils

/**
 * The public page's quick actions whose taps are counted (PublicQuickActionData's order, the
 * facelift login page's market and do-it-digitally buttons).
 */
enum class PublicQuickAction {
    PUBLIC_MARKET,
    DO_IT_DIGITALLY
}
