/*
 * Cleans a phone number and starts a call to it with ACTION_CALL, reporting empty input or a
 * failed start as a checked Exception.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import com.solrotro.pfm.activity.base.BaseAppStepActivity;

public abstract class PhoneDialer {

    /** Normalizes the phone number and starts a call to it through an {@link Intent}. */
    public static void dial(BaseAppStepActivity activity, String phoneNumber) throws Exception {
        String forDialing = normalizePhone(phoneNumber);
        if (null != forDialing && !"".equals(forDialing.trim())) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + forDialing)));
            }
            catch (final Throwable t) {
                // Any Throwable from startActivity is rewrapped with its text.
                throw new Exception("Dialing not available! Detail: " + t);
            }
        }
        else {
            throw new Exception("Phone number can not be null or empty! ");
        }
    }

    private static String normalizePhone(String str) {
        if (str == null || "".equals(str.trim())) return null;
        try {
            // Only ')', '-', ' ' and '(' are removed; any other character stays.
            str = str.replace(")", "");
            str = str.replace("-", "");
            str = str.replace(" ", "");
            str = str.replace("(", "");
            
            // Twelve characters starting with 9 get a leading '+', ten starting with 5 get a
            // leading '0': "(532) 123-45-67" becomes "5321234567", then "05321234567".
            if (str.startsWith("9") && str.length() == 12) {
                str = "+" + str;
            } else if (str.startsWith("5") && str.length() == 10) {
                str = "0" + str;
            }
            
            return str;
        } catch (Exception e) {}
        return null;
    }
}
