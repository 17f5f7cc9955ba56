/*
 * Collects compliance problems as readable messages, logging each one as a warning; an empty list
 * means none were found. Only the restricted-mode setting is checked.
 */
package com.midator.utility;

import android.content.Context;
import android.util.Log;

import com.midator.core.EVSettings;

import java.util.ArrayList;
import java.util.List;

public final class EVUtility {
    private static final String TAG = EVUtility.class.getSimpleName();

    public static List<String> getComplianceIssues(Context context) {
        List<String> issues = new ArrayList<>();

        // Check restricted mode flag.
        if (EVSettings.getBoolean(EVSettings.restricted_mode)) {
            String message = "MidaTor Restricted Mode is ON.";
            Log.w(TAG, message);
            issues.add(message);
        }

        return issues;
    }
}
