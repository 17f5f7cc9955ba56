/*
 * Clears the saved sign-in state. It calls three static methods, reached by reflection, on a
 * tokenization storage class, passing the activity and a null string each time, and resets the
 * remember-me and last-login-option preferences between the first and second call.
 */
package app.core;

import android.content.Context;

import com.solrotro.pfm.activity.base.BaseActivity;

public final class SessionClearer {
    public static void clearSavedSession(BaseActivity activity) throws Throwable {
        try {
            // Whatever is thrown during lookup or invocation is caught and its cause rethrown, so
            // an exception raised inside the invoked method surfaces instead of its reflective
            // wrapper and the later steps are skipped.
            ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", new Class[]{Context.class, String.class}).invoke(null, new Object[]{activity, null});
        } catch (Throwable th) {
            throw th.getCause();
        }
        // The remember-me value is cleared to null and the last login option set to false before
        // the remaining two storage calls run.
        PreferenceSync.putPreferenceValue(activity, "REMEMBER_ME_KEY", null);
        PreferenceStore2.putBoolean3(activity, "LAST_LOGIN_OPTION", false);
        try {
            ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ce", new Class[]{Context.class, String.class}).invoke(null, new Object[]{activity, null});
        } catch (Throwable th) {
            throw th.getCause();
        }
        try {
            ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02cf", new Class[]{Context.class, String.class}).invoke(null, new Object[]{activity, null});
        } catch (Throwable th) {
            throw th.getCause();
        }
    }
}
