/*
 * Intercepts dial requests when the dialer preference is on: a tel: URI whose number starts with *
 * or #, plain or percent-encoded, is reported as a dialer event, and the activity closes. Any
 * other request goes unchanged to the first other app that queryIntentActivities returns.
 */
package com.obdator.engine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

import app.core.PrefsStore;

public class TelScannerActivity  extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PrefsStore.getBoolean(this, "PREF_SHIELDS_DIALER")) {
            String data = getIntent().getData().toString();

            // Only intercept codes that start with '*' or '#' directly after "tel:"
            if (data.startsWith("tel:")) {
                if (data.startsWith("tel:*") || data.startsWith("tel:#") || data.startsWith("tel:%23") || data.startsWith("tel:%2A") || data.startsWith("tel:%2a")) {
                    // substring(4) keeps the encoding, so "tel:%23123" is reported as "%23123".
                    ProtectionEventSender.sendDialerDetection(this, data.substring(4));
                    finish();
                    return;
                }
            }
        }
        Intent defIntent = new Intent(getIntent().getAction(), getIntent().getData());
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(defIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (int i=0; i<activities.size(); i++) {
            // Skipping this app's own package keeps the intent from coming back here; with no
            // other handler, nothing is started.
            if (!activities.get(i).activityInfo.packageName.equals(getPackageName())) {
                defIntent.setPackage(activities.get(i).activityInfo.packageName);
                startActivity(defIntent);
                break;
            }
        }
        finish();
    }
}
