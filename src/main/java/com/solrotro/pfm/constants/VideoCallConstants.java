package com.solrotro.pfm.constants;

/**
 * Constants of the video call screens.
 */
public final class VideoCallConstants {

    private VideoCallConstants() {
    }

    /**
     * Where a video call was started from; the call screen picks its texts and what follows the
     * call by it.
     */
    public enum VideoCallStartLocation {
        VIDEO_CALL_START_FROM_NONE,
        VIDEO_CALL_START_FROM_PUBLIC,
        VIDEO_CALL_START_FROM_FULL_SUPPORT,
        VIDEO_CALL_START_FROM_FULL_RRM,
        VIDEO_CALL_START_FROM_RM_CALL,
        VIDEO_CALL_START_FROM_VIDEO_GARANTI,
        VIDEO_CALL_START_FROM_DIGITAL_ONBOARDING,
        VIDEO_CALL_START_FROM_CORPORATE_ONBOARDING
    }
}
