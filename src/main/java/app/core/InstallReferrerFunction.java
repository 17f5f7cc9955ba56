/*
 * Template function that asks InstallReferrerStore for the referrer stored for this context,
 * passing the optional component parameter. It returns the referrer as a value, or
 * ValueConverter's default value when the lookup gives null.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

final class InstallReferrerFunction extends TemplateFunction {
    private static final String functionName = com.google.android.gms.internal.a.INSTALL_REFERRER.toString();
    private static final String componentKey = com.google.android.gms.internal.b.COMPONENT.toString();
    private final Context context;

    public InstallReferrerFunction(Context context) {
        super(functionName);
        this.context = context;
    }

    @Override
    public final ProtoMessages.ProtoEntry evaluate(HashMap parameters) {
        // The component is null when the map holds no entry under the COMPONENT key; otherwise
        // that entry is converted to a string.
        String component = (ProtoMessages.ProtoEntry) parameters.get(componentKey) != null ? ValueConverter.valueToString((ProtoMessages.ProtoEntry) parameters.get(componentKey)) : null;
        String referrer = InstallReferrerStore.getReferrer(this.context, component);
        return referrer != null ? ValueConverter.objectToValue((Object) referrer) : ValueConverter.getDefaultValue();
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
