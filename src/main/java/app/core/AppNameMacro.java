/*
 * Evaluates to the app's user-visible label, looked up through PackageManager for the app's own
 * package, falling back to the default macro value and an error log when the lookup fails.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

final class AppNameMacro extends TemplateFunction {
    private static final String appNameKey = com.google.android.gms.internal.a.APP_NAME.toString();
    private final Context context;

    public AppNameMacro(Context context) {
        super(appNameKey);
        this.context = context;
    }

    @Override
    public final ProtoEntry evaluate(HashMap<String, ProtoEntry> parameters) {
        try {
            PackageManager packageManager = this.context.getPackageManager();
            // Flag 0 asks for plain ApplicationInfo with no extra data; toString converts the
            // returned CharSequence label into a String.
            return MacroValues.fromValue(packageManager.getApplicationLabel(packageManager.getApplicationInfo(this.context.getPackageName(), 0)).toString());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("App name is not found.", e);
            return MacroValues.defaultValue();
        }
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
