/*
 * Resolves a referrer string for a conversion ID, optionally narrowed by a component, by passing
 * both with the Context to ReferrerLookup.lookup; a missing conversion ID or a null lookup result
 * yields the default macro value.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

final class ReferrerMacro extends TemplateFunction {
    private static final String referrerKey = com.google.android.gms.internal.a.ADWORDS_CLICK_REFERRER.toString();
    private static final String componentKey = com.google.android.gms.internal.b.COMPONENT.toString();
    private static final String conversionIdKey = com.google.android.gms.internal.b.CONVERSION_ID.toString();
    private final Context context;

    public ReferrerMacro(Context context) {
        super(referrerKey, conversionIdKey);
        this.context = context;
    }

    @Override
    public final ProtoEntry evaluate(HashMap<String, ProtoEntry> parameters) {
        ProtoEntry conversionIdMacro = parameters.get(conversionIdKey);
        // Without a conversion ID there is nothing to look up, so evaluation stops here with the
        // default value.
        if (conversionIdMacro == null) {
            return MacroValues.defaultValue();
        }

        // Component stays null when absent, so a map holding only a conversion ID leads to
        // lookup(context, id, null).
        String component = null;
        String conversionId = MacroValues.toValue(conversionIdMacro);
        ProtoEntry componentMacro = parameters.get(componentKey);
        if (componentMacro != null) {
            component = MacroValues.toValue(componentMacro);
        }
        String lookup = ReferrerLookup.lookup(this.context, conversionId, component);
        if (lookup != null) {
            return MacroValues.fromValue(lookup);
        }
        return MacroValues.defaultValue();
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
