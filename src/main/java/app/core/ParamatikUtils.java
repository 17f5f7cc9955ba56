/*
 * Clears the stored Paramatik-enabled preference by writing null under its key.
 */
package app.core;

import com.solrotro.pfm.activity.base.BaseActivity;

public abstract class ParamatikUtils {
    public static void clearParamatikEnabled(BaseActivity baseActivity) {
        PreferenceSync.putPreferenceValue(baseActivity, "PUBLIC_PARAMATIK_ENABLED", null);
    }
}
