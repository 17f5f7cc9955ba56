/*
 * Evaluates to the string form of its single argument converted to upper case, with no Context or
 * stored state involved.
 */
package app.core;

import java.util.HashMap;

final class UpperCaseMacro extends TemplateFunction {
    private static final String functionKey = com.google.android.gms.internal.a.UPPERCASE_STRING.toString();
    private static final String argumentKey = com.google.android.gms.internal.b.ARG0.toString();

    public UpperCaseMacro() {
        super(functionKey, argumentKey);
    }

    @Override
    public final ProtoEntry evaluate(HashMap<String, ProtoEntry> parameters) {
        // toUpperCase() with no argument follows the device's default locale rules.
        return MacroValues.fromValue(MacroValues.toValue(parameters.get(argumentKey)).toUpperCase());
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
