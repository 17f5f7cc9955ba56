package o;

import java.util.Locale;

/** Turns a label into the analytics taxonomy form: lower case, words joined by '_'. */
public final class TaxonomyFormatter {
    private TaxonomyFormatter() {
    }

    public static String format(String label) {
        return label == null ? "" : label.trim().toLowerCase(Locale.ENGLISH).replaceAll("\\s+", "_");
    }
}
