/*
 * Template function that returns the default locale's language code in lower case. It returns
 * ValueConverter's default value when the locale or its language is null.
 */
package app.core;

import java.util.HashMap;
import java.util.Locale;

final class LanguageFunction extends TemplateFunction {
    private static final String functionName = com.google.android.gms.internal.a.LANGUAGE.toString();

    public LanguageFunction() {
        super(functionName);
    }

    @Override
    public final ProtoMessages.ProtoEntry evaluate(HashMap parameters) {
        // The default locale is read on every evaluate, so a locale change at run time shows up on
        // the next call.
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return ValueConverter.getDefaultValue();
        } else {
            String language = locale.getLanguage();
            return language == null ? ValueConverter.getDefaultValue() : ValueConverter.objectToValue((Object) language.toLowerCase());
        }
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }
}
