/*
 * Handles the error output of the secure sales redirect request: it takes an optional redirect URL
 * from the extended exception info and passes it, with the host activity's getMediaId, to
 * collectViewProductEvent.read.
 */
package com.solrotro.mobilebanking.cells.lifeevent

import com.solrotro.android.output.ErrorOutput
import com.solrotro.mobilebanking.financialhealth.ui.LifeEventWebViewActivity

import o.collectViewProductEvent
import o.setClickTimeServerInSeconds

class LifeEventSsoRedirectCallback(
    private val reaction: LifeEventWebViewReaction
) : setClickTimeServerInSeconds() {

    override fun write(errorOutput: ErrorOutput?) {
        super.write(errorOutput)

        // The reaction's activity must be a LifeEventWebViewActivity, or this cast throws.
        val baseActivity = (LifeEventWebViewReaction.getActivity(
            reaction
        ) as LifeEventWebViewActivity).getMediaId

        var redirectUrl: String? = null

        // With no error output or no extended info, redirectUrl stays null and is still passed on.
        val extendedExceptionInfo = errorOutput?.extendedExceptionInfo
        if (extendedExceptionInfo != null) {
            redirectUrl = extendedExceptionInfo.getRedirectUrl()
        }

        collectViewProductEvent.read(baseActivity, redirectUrl)
    }

    override fun `MediaBrowserCompat$CustomActionResultReceiver`(bean: Any?) {
    }
}
