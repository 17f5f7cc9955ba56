/*
 * Evaluates to the app's integer versionCode from its own PackageInfo, boxed as an Integer; if the
 * package lookup fails it logs at debug level and yields the default macro value instead.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

final class AppVersionMacro extends TemplateFunction {
    private static final String appVersionKey = com.google.android.gms.internal.a.APP_VERSION.toString();
    private final Context context;

    public AppVersionMacro(Context context) {
        super(appVersionKey);
        this.context = context;
    }

    @Override
    public final ProtoEntry evaluate(HashMap<String, ProtoEntry> parameters) {
        try {
            return MacroValues.fromValue(Integer.valueOf(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("Package name " + this.context.getPackageName() + " not found. " + e.getMessage());
            return MacroValues.defaultValue();
        }
    }

    /**
     * The version code is fixed for an installed build, so a cached result stays correct while the
     * process runs.
     */
    @Override
    public final boolean isCacheable() {
        return true;
    }
}
