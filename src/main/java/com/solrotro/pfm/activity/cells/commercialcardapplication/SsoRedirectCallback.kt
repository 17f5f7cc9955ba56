package com.solrotro.pfm.activity.cells.commercialcardapplication

import o.setClickTimeServerInSeconds

/**
 * Used as the callback for the SSO redirect call in the reaction.
 */
class SsoRedirectCallback : setClickTimeServerInSeconds() {

    // The response needs no handling here.
    override fun `MediaBrowserCompat$CustomActionResultReceiver`(result: Any?) {
    }
}
