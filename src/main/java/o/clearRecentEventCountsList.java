package o;

import java.util.Locale;

/**
 * The search form of a text in the firm lists (TransportationCardCityCardSelectionActivity): upper
 * case by Turkish rules, so a query matches whatever case it was typed in ("i" and "İ" alike);
 * null stays null.
 */
public final class clearRecentEventCountsList {
    private static final Locale TURKISH = new Locale("tr", "TR");

    private clearRecentEventCountsList() {
    }

    public static String write(String text) {
        return text == null ? null : text.toUpperCase(TURKISH);
    }
}
