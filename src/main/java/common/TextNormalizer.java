package common;

import java.util.Locale;

/**
 * Brings a text to the form that searches compare: trimmed and upper-cased by Turkish rules ("i"
 * becomes "İ"), so a query matches whatever letter case a name was typed in. Null stays null.
 */
public final class TextNormalizer {

    private static final Locale TURKISH = new Locale("tr", "TR");

    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return text == null ? null : text.trim().toUpperCase(TURKISH);
    }
}
