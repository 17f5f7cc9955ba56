package com.solrotro.android.common.pageinitializationparameters

import com.solrotro.pfm.constants.VideoCallConstants
import o.SessionManager

/**
 * Each getter falls back to the session user profile when its own field is null. Each setter also
 * writes through to that profile, if one exists.
 */
class VideoCallParameters : NavigationCommonBasePageOutput() {
    var videoCallURI: String? = null
        get() {
            if (field == null) {
                return SessionManager.current().userProfile?.videoCallURI
            }
            return field
        }
        set(value) {
            field = value
            // Setting null clears the profile value too, so the getter then returns null instead
            // of falling back.
            SessionManager.current().userProfile?.videoCallURI = field
        }

    var videoCallServer: String? = null
        get() {
            if (field == null) {
                return SessionManager.current().userProfile?.videoCallServer
            }
            return field
        }
        set(value) {
            field = value
            SessionManager.current().userProfile?.videoCallServer = field
        }

    var videoCallNumber: String? = null
        get() {
            if (field == null) {
                return SessionManager.current().userProfile?.videoCallNumber
            }
            return field
        }
        set(value) {
            field = value
            SessionManager.current().userProfile?.videoCallNumber = field
        }

    var videoCallSessionId: String? = null
        get() {
            if (field == null) {
                return SessionManager.current().userProfile?.videoCallSessionId
            }
            return field
        }
        set(value) {
            field = value
            SessionManager.current().userProfile?.videoCallSessionId = field
        }

    var videoCallComesFrom = VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_NONE

    /**
     * True only when both the number and the session id are non-empty, whether local or from the
     * profile.
     */
    fun isCafeXCall(): Boolean {
        return videoCallNumber.isNullOrEmpty().not() && videoCallSessionId.isNullOrEmpty().not()
    }

    /**
     * Null whenever isCafeXCall() is false.
     */
    fun getPageUrl(): String? {
        return if (isCafeXCall()) "cs//videocallnew" else null
    }

}
