/*
 * Template function that reads the android_id secure setting through the context's content
 * resolver and returns it as a value. It falls back to ValueConverter's default value when the
 * setting is null, and isCacheable reports true.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;

final class AndroidIdFunction extends TemplateFunction {
    private static final String functionName = com.google.android.gms.internal.a.MOBILE_ADWORDS_UNIQUE_ID.toString();
    private final Context context;

    public AndroidIdFunction(Context context) {
        super(functionName);
        this.context = context;
    }

    @Override
    public final ProtoMessages.ProtoEntry evaluate(HashMap parameters) {
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        return androidId == null ? ValueConverter.getDefaultValue() : ValueConverter.objectToValue((Object) androidId);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
