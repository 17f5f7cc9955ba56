package com.solrotro.pfm.activity.cells.commercialcardapplication

import o.ServiceResponseCallback

/**
 * Used as the callback for the SSO redirect call in the reaction.
 */
class SsoRedirectCallback : ServiceResponseCallback() {

    // The response needs no handling here.
    override fun `onResponse`(result: Any?) {
    }
}
