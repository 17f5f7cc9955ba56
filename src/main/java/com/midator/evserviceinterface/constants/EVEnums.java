/*
 * Groups the SDK's integer-coded enumerations, each pairing a constant with a code and offering
 * valueByCode, a linear scan over values() that returns the matching constant or logs a warning
 * under the shared TAG and returns null. The two static helpers turn verify and enroll results
 * into a single pass/fail flag. Codes are looked up by value, not ordinal, so gaps and negative
 * codes are allowed, and the same number means different things in different enums.
 */
package com.midator.evserviceinterface.constants;

import android.util.Log;

/**
 * Contains a collection of various enumerations used by the SDK.
 */

public class EVEnums {
    /**
     * Log tag shared by every valueByCode in the nested enums for unknown-code warnings.
     */
    private static final String TAG = "Constants";

    public static boolean verify_success(verify_result vr)
    {
        // Both a plain match and a match reported together with enrollment count as success; any
        // other result, including null from an unknown code, gives false.
        return (vr == verify_result.match ||
                vr == verify_result.match_with_enroll);
    }

    public static boolean enroll_success(enroll_result er)
    {
        // Only success counts; null or any failure code gives false.
        return er == enroll_result.success;
    }

    /**
     * EyeStatus and STATUS_MESSAGE share some names but not codes: here 4 is NoEye and 5 is
     * NoGaze, while in STATUS_MESSAGE 4 is NOGAZE, so a code must be decoded with the enum it came
     * from.
     */
    public enum EyeStatus {
        None(-1),
        Okay(0),
        NotSteady(1),
        TooClose(2),
        TooFarAway(3),
        NoEye(4),
        NoGaze(5)
        ;

        private int code;

        EyeStatus(int code)
        {
            this.code = code;
        }

        public final int getCode()
        {
            return code;
        }

        public static EyeStatus valueByCode(int code)
        {
            // Scans every constant and returns the first with a matching code; the codes here are
            // all distinct, so the result is unique.
            for (EyeStatus eyeStatus : EyeStatus.values()) {
                if (eyeStatus.code == code) {
                    return eyeStatus;
                }
            }

            Log.w(TAG, "Unknown eye status: code=" + code);

            // Callers must handle null for codes outside -1..5, e.g. valueByCode(6).
            return null;
        }

    }

    public enum STATUS_MESSAGE {
        NONE(-1),
        EYEOK(0),
        NOEYEINVIEW(1),
        EYETOOCLOSE(2),
        EYETOOFAR(3),
        NOGAZE(4);

        private int code;
        STATUS_MESSAGE(int code) { this.code = code; }
        public final int getCode() { return code; }

        public static STATUS_MESSAGE valueByCode(int code) {
            for (STATUS_MESSAGE status : STATUS_MESSAGE.values()) {
                if (status.code == code) {
                    return status;
                }
            }

            Log.w(TAG, "Unknown status message: code=" + code);

            return null;
        }
    }

    public enum abort_reason {

        /**
         * abort_none uses -1, outside the 0-based reason codes.
         */
        abort_none(-1),

        system_timeout(0),
        user_cancel(1),
        app_background(2),
        unsupported_device(3),
        license_invalid(4),
        license_expired(5),
        license_limited(6)
        ,
        internet_required(7),
        abort_low_lighting(8),
        camera_exception(9);

        private int code;

        abort_reason(int code) { this.code = code; }

        public final int getCode() {
            return code;
        }

        public static abort_reason valueByCode(int code) {
            for (abort_reason reason : abort_reason.values()) {
                if (reason.code == code) {
                    return reason;
                }
            }

            Log.w(TAG, "Unknown abort reason: code=" + code);

            return null;
        }
    }

    public enum verify_result {
        nothing(-1),

        match(0),
        not_match(1),
        bad_quality(2),
        error(3),
        liveness_failed(4),
        aborted(5),
        noop(6),
        http_error(7),
        no_server_auth_data(8),
        match_with_enroll(9),
        no_enrollments(10),
        key_gen_failed(11),
        cannot_compute_feature(12),
        zero_images(13),
        critical_settings_failed(14);

        private int code;

        verify_result(int code) { this.code = code; }

        public final int getCode() {
            return code;
        }

        public static verify_result valueByCode(int code) {
            for (verify_result result : verify_result.values()) {
                if (result.code == code) {
                    return result;
                }
            }

            Log.w(TAG, "Unknown verify result: code=" + code);

            return null;
        }

        // Use String.valueOf when getting the string for UI purposes.
        // Use name() when getting the string for programmatic parsing.
        public static String getString(int code) {
            // An unknown code gives the four-character string "null" instead of throwing, since
            // String.valueOf receives a null reference, whereas calling name() on valueByCode's
            // result would throw NullPointerException for such a code.
            return String.valueOf(valueByCode(code));
        }

    }

    public enum enroll_result {

        nothing(-1),

        success(0),
        error(1),
        bad_quality(2),
        aborted(3),
        noop(4),
        http_error(5),
        bad_match(6),
        /**
         * Code 7 is not assigned, so valueByCode(7) logs a warning and returns null.
         */
        liveness_failed(8),
        eyeness_failed(9),
        zero_images(10),
        incomplete(11),
        no_eyes(12),
        low_lighting(13),
        enroll_rejected(14);

        private int code;

        enroll_result(int code) { this.code = code; }

        public final int getCode() {
            return code;
        }

        public static enroll_result valueByCode(int code) {
            for (enroll_result result : enroll_result.values()) {
                if (result.code == code) {
                    return result;
                }
            }

            Log.w(TAG, "Unknown enroll result: code=" + code);

            return null;
        }

        // Use String.valueOf when getting the string for UI purposes.
        // Use name() when getting the string for programmatic parsing.
        public static String getString(int code) {
            return String.valueOf(valueByCode(code));
        }

    }

    public enum license_result {

        success(0),
        system_error(1),
        parse_error(2),
        invalid_data(3),
        certificate_invalid(4),
        customer_not_active(5),
        certificate_expired(6),
        /**
         * http_error sits at 100, apart from the 0..6 range, so valueByCode(7) through
         * valueByCode(99) return null.
         */
        http_error(100);

        private int code;

        license_result(int code) { this.code = code; }

        public final int getCode() {
            return code;
        }

        public static license_result valueByCode(int code) {
            for (license_result result : license_result.values()) {
                if (result.code == code) {
                    return result;
                }
            }

            Log.w(TAG, "Unknown license result: code=" + code);

            return null;
        }

        // Use String.valueOf when getting the string for UI purposes.
        // Use name() when getting the string for programmatic parsing.
        public static String getString(int code) {
            return String.valueOf(valueByCode(code));
        }

    }

}
