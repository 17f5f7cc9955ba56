package app.core;

import java.util.HashMap;

/**
 * The language the app shows and the server's messages for each language, keyed by the
 * lower-cased language name and then by message key.
 */
public final class LanguageState {
    public static String currentLanguage;
    public static HashMap<String, HashMap<String, String>> messagesByLanguage = new HashMap<String, HashMap<String, String>>();

    private LanguageState() {
    }
}
