/*
 * Holds the numeric identifiers of dispatched events and the string keys of their parameters, plus
 * helpers that read a parameter by key and convert it. Parameters arrive either as two parallel
 * arrays of keys and values or as a map; both getParameter overloads find the raw string and hand
 * it to _getParameter, which picks a conversion by comparing the requested class. getRectangle
 * builds on the array form to turn four normalized floats into a pixel rectangle.
 */
package com.midator.evserviceinterface.constants;

import android.graphics.Rect;

import java.util.Map;

/**
 * Contains a collection of event identifiers used by the SDK.
 */

public class EVEvents {
    /**
     * The identifiers below are listed out of numeric order; every value shown is distinct, so one
     * number names one event.
     */
    public final static int DispatchEvent_AggregatedImage = 54;
    public final static int DispatchEvent_BackFrame = 188;
    public final static int DispatchEvent_CameraIsReady = 6;
    public final static int DispatchEvent_CapturingCompleted = 171;
    public final static int DispatchEvent_CapturingStarted = 170;
    public final static int DispatchEvent_DropboxFile = 96;
    public final static int DispatchEvent_EXIFMetadata = 80;
    public final static int DispatchEvent_EnrollmentCompleted = 165;
    public final static int DispatchEvent_EnrollmentSessionCompleted = 162;
    public final static int DispatchEvent_EnrollmentSessionStarted = 161;
    public final static int DispatchEvent_EnrollmentStarted = 160;
    public final static int DispatchEvent_EnrollmentStepCompleted = 164;
    public final static int DispatchEvent_EnrollmentStepStarted= 163;
    public final static int DispatchEvent_EyeFinderSkipped = 36;
    public final static int DispatchEvent_EyeGazeDetected = 35;
    public final static int DispatchEvent_EyeRegionsChanged = 33;
    public final static int DispatchEvent_EyeStatusChanged = 34;
    public final static int DispatchEvent_FrameAccumulatorHasImages = 53;
    public final static int DispatchEvent_ImageServer = 112;
    public final static int DispatchEvent_InternetError = 64;
    public final static int DispatchEvent_InvalidLicense = 65;
    public final static int DispatchEvent_MultiFrameStatusChanged = 48;
    public final static int DispatchEvent_NewFrame = 2;
    public final static int DispatchEvent_ProcessingCompleted = 173;
    public final static int DispatchEvent_ProcessingStarted = 172;
    public final static int DispatchEvent_StartProcessingImages = 5;
    public final static int DispatchEvent_StartedReceivingFrames = 1;
    public final static int DispatchEvent_StateChanged = 3;
    public final static int DispatchEvent_SystemReady = 16;
    public final static int DispatchEvent_VerificationCompleted = 169;
    public final static int DispatchEvent_VerificationStarted = 166;
    public final static int DispatchEvent_VerificationStepCompleted = 168;
    public final static int DispatchEvent_VerificationStepStarted = 167;
    public final static int DispatchEvent_MoveTarget = 183;
    public final static int DispatchEvent_TargetMoved = 184;
    public final static int DispatchEvent_TriggerDarkScreen = 186;
    public final static int DispatchEvent_TriggerBackFrame = 187;
    public final static int DispatchEvent_PlayAudio = 179;
    public final static int DispatchEvent_StartRecordAudio = 180;
    public final static int DispatchEvent_StopRecordAudio = 181;
    public final static int DispatchEvent_FocusAtPoint = 192;
    public final static int DispatchEvent_FocusAtPointCompleted = 193;
    public final static int DispatchEvent_ExposeAtPoint = 194;
    public final static int DispatchEvent_ExposeAtPointCompleted = 195;
    public final static int DispatchEvent_SetCropRectangle = 196;
    public final static int DispatchEvent_LightingOK = 197;
    public final static int DispatchEvent_LightingLow = 198;
    public final static int DispatchEvent_LightingBrightness = 199;

    public final static int DispatchEvent_Aborted = 4;
    public final static int DispatchEvent_All = 255;
    public final static int DispatchEvent_EyeRegionsFound = 32;

    /* ***** Event parameter string constants ***** */

    public static final String kRectWidth = "width";
    public static final String kRectHeight = "height";
    public static final String kOriginX = "origin_x";
    public static final String kOriginY = "origin_y";

    public static final String kCurrentState = "current_state";
    public static final String kPreviousState = "previous_state";

    public static final String kUserKey = "user_key";

    public static final String kEyeStatus = "status";

    public static final String k_request_session_number = "request_session_number";
    public static final String k_capture_session_number = "capture_session_number";
    public static final String k_application_session_number = "application_session_number";

    public static final String kIod_px = "iod_px";
    public static final String kExposureCompensation = "exposure_compensation";
    public static final String kCalculatedStatus = "calculatedDistance";
    public static final String kShouldTurnOnBackCamera = "useBack";
    public static final String kCenterDistance = "centerDistance";

    public static final String kFocal_length_px = "focal_length_px";

    // Enrollment and verification
    public static final String kVerificationFinished = "is_finished";
    public static final String kVerificationResult = "result";
    public static final String kVerificationAttemptNumber = "attempt_number";
    public static final String kVerificationAbortReason = "abort_reason";
    public static final String kVerificationMaxAttempts = "max_attempts";

    /**
     * Enrollment finished and ending reuse the same "is_finished" key as verification finished, so
     * all three constants read the same entry; likewise "result" and "abort_reason" are shared
     * between enrollment and verification.
     */
    public static final String kEnrollmentFinished = "is_finished";
    public static final String kEnrollmentEnding = "is_finished";
    public static final String kEnrollmentCounter = "session_steps_remaining";
    public static final String kEnrollmentResult = "result";
    public static final String kEnrollmentAbortReason = "abort_reason";
    public static final String kEnrollmentStepCompleted = "step_completed";
    public static final String kEnrollmentTotalSteps = "total_steps";

    // Audio
    public static final String DispatchEvent_PlayAudio_FileName = "EvpPlayAudioEvent_file_name";

    // MoveTarget
    public static final String kTargetXPos = "normalized_x_pos";
    /**
     * EVMoveTargetEvent reads these keys: the positions as normalized decimals scaled by the frame
     * size, the duration as an integer in milliseconds, and visibility as true only when the
     * integer is 1; any missing value defaults to 0 or false.
     */
    public static final String kTargetYPos = "normalized_y_pos";
    public static final String kTargetAnimationMSDuration = "animation_ms_duration";
    public static final String kTargetVisible = "is_visible";

    // Dark screen
    public static final String kDarkScreenShouldShow = "show";

    // Eye regions
    public static final String DispatchEvent_EyeRegionsChanged_LeftEyeHeight = "native_left_h";
    public static final String DispatchEvent_EyeRegionsChanged_LeftEyeWidth = "native_left_w";
    public static final String DispatchEvent_EyeRegionsChanged_LeftEyeXPos = "native_left_x";
    public static final String DispatchEvent_EyeRegionsChanged_LeftEyeYPos = "native_left_y";
    public static final String DispatchEvent_EyeRegionsChanged_RightEyeHeight = "native_right_h";
    public static final String DispatchEvent_EyeRegionsChanged_RightEyeWidth = "native_right_w";
    public static final String DispatchEvent_EyeRegionsChanged_RightEyeXPos = "native_right_x";
    public static final String DispatchEvent_EyeRegionsChanged_RightEyeYPos = "native_right_y";

    /**
     * Extracts a parameter of type <code>T</code> from an event, regardless of whether the parameter exists.
     * @param param the key to search for.
     * @param keys an ordered enumeration containing the keys from the event's parameter map.
     * @param values an ordered enumeration containing the values from the event'd parameter
     * @param clazz the class type you want to convert the parameter to before returning it.
     * @return a parameter of type <code>T</code> (or null if the requested parameter doesn't exist or can't be
     * translated).
     */
    public static <T> T getParameter(String param, String[] keys, String[] values, Class<T> clazz) {
        // Returns null both when the key is absent and when the conversion yields null, so a null
        // result does not say which happened.
        String res = _getParameter(param, keys, values);
        if (res != null) {
            return _getParameter(res, clazz);
        }
        return null;
    }

    public static <T> T getParameter(String param, Map<String, String> map, Class<T> clazz) {
        // Checks containsKey before get so an absent key returns null without conversion; a key
        // present with a null value is still passed on, and the numeric parses throw on null.
        if (map.containsKey(param)) {
            return _getParameter(map.get(param), clazz);
        }
        return null;
    }

    private static String _getParameter(String param, String[] keys, String[] values) {
        // Walks keys in order and returns the value at the same index, so the first of any
        // duplicate keys wins and values must be at least as long as keys.
        for (int j = 0; j < keys.length; j++) {
            if (param.equals(keys[j])) {
                return values[j];
            }
        }
        // Only a missing key produces null here; an empty value string is returned as is.
        return null;
    }

    /**
     * Translates a <code>String</code> parameter into a different type.  Utility method to ensure provided
     * parameters adhere to a specified type.
     * @param param any <code>String</code> parameter.
     * @param clazz the class type you want to convert the parameter to before returning it.
     * @return a parameter translated from the arbitrary <code>String</code> parameter, or null if it cannot
     * be translated.
     */
    public static <T> T _getParameter(String param, Class<T> clazz) {
        // Classes are compared by identity, so only these exact classes are converted; any other
        // type falls through to null.
        if (clazz == Integer.class) {
            // Numeric parses throw NumberFormatException for text that is not a number, e.g. "1.5"
            // requested as Integer, rather than returning null.
            return clazz.cast(Integer.parseInt(param));

        } else if (clazz == Boolean.class) {
            // Only the integer 1 maps to true: "1" gives true, "0" or "2" give false, and "true"
            // throws because it is not an integer.
            Integer i = Integer.parseInt(param);
            return clazz.cast(i == 1);

        } else if (clazz == Float.class) {
            return clazz.cast(Float.parseFloat(param));

        } else if (clazz == Double.class) {
            return clazz.cast(Double.parseDouble(param));

        } else if (clazz == String.class) {
            return clazz.cast(param);

        } else if (clazz == EVEnums.enroll_result.class) {
            // Enum targets parse the code and decode it with valueByCode, so "9" as verify_result
            // gives match_with_enroll while an unassigned code gives null after a logged warning.
            return clazz.cast(EVEnums.enroll_result.valueByCode(Integer.parseInt(param)));

        } else if (clazz == EVEnums.verify_result.class) {
            return clazz.cast(EVEnums.verify_result.valueByCode(Integer.parseInt(param)));

        } else if (clazz == EVEnums.abort_reason.class) {
            return clazz.cast(EVEnums.abort_reason.valueByCode(Integer.parseInt(param)));

        } else if (clazz == EVEnums.EyeStatus.class) {
            return clazz.cast(EVEnums.EyeStatus.valueByCode(Integer.parseInt(param)));

        } else if (clazz == byte[].class) {
            // Bytes are encoded with the platform default charset.
            return clazz.cast(param.getBytes());
        }
        return null;
    }

    public static Rect getRectangle(String[] keys, String[] values, String originXKey, String originYKey,
                                    String widthKey, String heightKey, int maxWidth, int maxHeight) {
        // Each value is unboxed straight into a float, so all four keys must be present and
        // numeric; a missing key makes getParameter return null and the unboxing throws
        // NullPointerException.
        float oX = getParameter(originXKey, keys, values, Float.class);
        float oY = getParameter(originYKey, keys, values, Float.class);
        float width = getParameter(widthKey, keys, values, Float.class);
        float height = getParameter(heightKey, keys, values, Float.class);

        // normalized origin is the upper-left corner; scale it and the size to the given bounds
        Rect rect = new Rect();
        // Each edge is truncated toward zero separately: origin 0.25 and width 0.5 with maxWidth
        // 400 give left 100 and right 100 + 200 = 300. Values are not clamped, so inputs outside
        // 0..1 produce edges outside the bounds.
        rect.left = (int)(oX * maxWidth);
        rect.top = (int)(oY * maxHeight);
        rect.right = rect.left + (int)(width * maxWidth);
        rect.bottom = rect.top + (int)(height * maxHeight);
        return rect;
    }

}
