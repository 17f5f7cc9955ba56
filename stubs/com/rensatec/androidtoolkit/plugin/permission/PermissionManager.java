// Stand-in for the rensatec Android toolkit's permission manager (not in the tree): tells the
// callback which of the asked permissions the app does not hold.
package com.rensatec.androidtoolkit.plugin.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionManager {
    public interface Callback {
        void onResult(List<String> deniedPermissions);
    }

    private PermissionManager() {
    }

    public static void request(Activity activity, String[] permissions, Callback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity == null || activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        callback.onResult(denied);
    }
}
