/*
 * Holds four video-call strings that fall back to, and write through to, the current user's info
 * in the session singleton, plus a start-location marker. The number and session id together
 * decide whether a page path is returned.
 */
package com.solrotro.android.common.pageinitializationparameters

import com.solrotro.pfm.constants.VideoCallConstants
import app.core.SessionManager

class VideoCallParameters : NavigationCommonBasePageOutput() {
    /**
     * The getter returns the local value, or the session user's value when the local one is null.
     * The setter stores the value locally and copies it to the session only if a current user
     * exists. The three properties below follow the same pattern.
     */
    var videoCallURI: String? = null
        get() {
            if (field == null) {
                return SessionManager.getInstance().currentUserInfo?.videoCallURI
            }
            return field
        }
        set(value) {
            field = value
            SessionManager.getInstance().currentUserInfo?.videoCallURI = field
        }

    var videoCallServer: String? = null
        get() {
            if (field == null) {
                return SessionManager.getInstance().currentUserInfo?.videoCallServer
            }
            return field
        }
        set(value) {
            field = value
            SessionManager.getInstance().currentUserInfo?.videoCallServer = field
        }

    var videoCallNumber: String? = null
        get() {
            if (field == null) {
                return SessionManager.getInstance().currentUserInfo?.videoCallNumber
            }
            return field
        }
        set(value) {
            field = value
            SessionManager.getInstance().currentUserInfo?.videoCallNumber = field
        }

    var videoCallSessionId: String? = null
        get() {
            if (field == null) {
                return SessionManager.getInstance().currentUserInfo?.videoCallSessionId
            }
            return field
        }
        set(value) {
            field = value
            SessionManager.getInstance().currentUserInfo?.videoCallSessionId = field
        }

    var videoCallComesFrom = VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_NONE

    /**
     * True only when both the number and the session id, after any session fallback, are non-null
     * and non-empty.
     */
    fun isCafeXCall(): Boolean {
        return videoCallNumber.isNullOrEmpty().not() && videoCallSessionId.isNullOrEmpty().not()
    }

    /**
     * Returns null whenever the check above fails.
     */
    fun getPageUrl(): String? {
        return if (isCafeXCall()) "cs//videocallnew" else null
    }

}
