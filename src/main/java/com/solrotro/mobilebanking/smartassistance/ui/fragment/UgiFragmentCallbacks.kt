/*
 * Acts as a UgiFragment's ImageLoadCallback. When called back, it starts the fragment's background
 * and image animations on the binding views, which the fragment must have ready by then. It logs
 * agent image errors under the fragment's tag only when application logging is on.
 */
package com.solrotro.mobilebanking.smartassistance.ui.fragment

import com.solrotro.android.application.GBApplication
import com.solrotro.android.utils.GBLogger
import common.ImageLoadCallback

class UgiFragmentCallbacks internal constructor(
    private val fragment: UgiFragment
) : ImageLoadCallback {

    override fun startAnimations() {
        val binding = fragment.binding
        binding.agentImageBackground.startAnimation(fragment.backgroundAnimation)
        binding.agentImage.startAnimation(fragment.imageAnimation)
    }

    override fun logAgentImageError() {
        if (GBApplication.isLoggingEnabled()) {
            GBLogger.log(UgiFragment.TAG, "Agent Image Error", GBLogger.Level.ERR)
        }
    }
}
