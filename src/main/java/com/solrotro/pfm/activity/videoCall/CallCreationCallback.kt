package com.solrotro.pfm.activity.videocall

import com.mivotor.fcsdk.android.phone.Call
import com.mivotor.fcsdk.android.phone.CallCreationWithErrorException
import o.ErrorModelAdapter
import o.removeOldEventCounts

/**
 * Attaches the remote video view to a newly created call, or closes the screen when the call
 * could not be created and the error was not handled.
 */
class CallCreationCallback internal constructor(private val activity: CafeXVideoCallActivity) :
    ErrorModelAdapter.write<Call?> {

    override fun RemoteActionCompatParcelizer(result: Call?) {
        // A null call still reaches showCall; the remote view is attached only when a call exists.
        result?.setVideoView(activity.remoteView)
        activity.showCall()
    }

    override fun RemoteActionCompatParcelizer(ex: Exception) {
        if (ex is CallCreationWithErrorException) {
            // A creation error closes the screen only when handleCallError returns false.
            if (!activity.handleCallError(ex.callCreationError)) {
                activity.finish()
            }
        } else {
            // Any other exception always closes the screen after being passed on.
            removeOldEventCounts.IconCompatParcelizer(ex)
            activity.finish()
        }
    }
}
