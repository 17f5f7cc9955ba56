/*
 * Template function that ignores its parameters and always returns the fixed string "4.00"
 * converted to a value. isCacheable reports true because the result never changes.
 */
package app.core;

import java.util.HashMap;

final class GtmVersionFunction extends TemplateFunction {
    private static final String functionName = com.google.android.gms.internal.a.GTM_VERSION.toString();

    public GtmVersionFunction() {
        super(functionName);
    }

    @Override
    public final ProtoMessages.ProtoEntry evaluate(HashMap map) {
        ProtoMessages.ProtoEntry result = ValueConverter.objectToValue((Object) "4.00");
        return result;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
