/*
 * Evaluates to the running app's package name, taken from the stored Context, ignoring any
 * parameters passed in.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

final class AppIdMacro extends TemplateFunction {
    private static final String appIdKey = com.google.android.gms.internal.a.APP_ID.toString();
    private final Context context;

    public AppIdMacro(Context context) {
        super(appIdKey);
        this.context = context;
    }

    @Override
    public final ProtoEntry evaluate(HashMap<String, ProtoEntry> parameters) {
        return MacroValues.fromValue(this.context.getPackageName());
    }

    /**
     * A cached result stays valid because the package name does not change while the process runs.
     */
    @Override
    public final boolean isCacheable() {
        return true;
    }
}
