package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the e-mail address in a text: the government income pages' instructions name the address
 * to which the customer sends the documents, and the pages make that part of the text a tappable
 * span.
 */
public final class MailAddressFinder {

    private static final Pattern ADDRESS = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

    private MailAddressFinder() {
    }

    /** Where the address stands in the text: start and end offsets (end exclusive). */
    public static final class Match {
        public final int start;
        public final int end;

        Match(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /** The first address in the text, or null where it holds none. */
    public static Match find(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = ADDRESS.matcher(text);
        return matcher.find() ? new Match(matcher.start(), matcher.end()) : null;
    }
}
