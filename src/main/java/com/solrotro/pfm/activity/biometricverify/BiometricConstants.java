package com.solrotro.pfm.activity.biometricverify;

/**
 * Popup and verify-action codes shared by the biometric screens, each enum mapping an int code
 * both ways. valueByCode scans values() and returns null for an unknown code. getString
 * concatenates that result, so getString(1) on the popup enum gives
 * "RESULT_POPUP_TYPE_INFORMATION", while an unknown code such as 7 gives the text "null".
 */
public final class BiometricConstants {
    public enum Enum_Result_Popup_Type {
        RESULT_POPUP_TYPE_NOTHING(0),
        RESULT_POPUP_TYPE_INFORMATION(1),
        RESULT_POPUP_TYPE_ERROR(2);

        private int code;

        Enum_Result_Popup_Type(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }

        public static Enum_Result_Popup_Type valueByCode(int code) {
            for (Enum_Result_Popup_Type v : values()) {
                if (v.getCode() == code) {
                    return v;
                }
            }
            return null;
        }

        public static String getString(int code) {
            return valueByCode(code) + "";
        }
    }

    public enum Enum_Verify_Result_Action {
        DO_NOTHING(0),
        REDIRECT_LOGIN_AND_SHOW_ERROR(1),
        REDIRECT_LOGIN_AND_SUBMIT_ERROR(2),
        REDIRECT_LOGIN_AND_DONT_SHOW_ERROR(3);

        private int code;

        Enum_Verify_Result_Action(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }

        public static Enum_Verify_Result_Action valueByCode(int code) {
            for (Enum_Verify_Result_Action v : values()) {
                if (v.getCode() == code) {
                    return v;
                }
            }
            return null;
        }

        public static String getString(int code) {
            return valueByCode(code) + "";
        }
    }
}
