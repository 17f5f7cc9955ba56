/*
 * Template function that requires the ARG0 parameter, converts it to a string and returns its
 * lower-case form as a value. isCacheable reports true.
 */
package app.core;

import java.util.HashMap;

final class LowercaseFunction extends TemplateFunction {
    private static final String functionName = com.google.android.gms.internal.a.LOWERCASE_STRING.toString();
    private static final String argKey = com.google.android.gms.internal.b.ARG0.toString();

    public LowercaseFunction() {
        super(functionName, argKey);
    }

    @Override
    public final ProtoMessages.ProtoEntry evaluate(HashMap parameters) {
        // toLowerCase with no argument uses the default locale's casing rules.
        return ValueConverter.objectToValue((Object) ValueConverter.valueToString((ProtoMessages.ProtoEntry) parameters.get(argKey)).toLowerCase());
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
