package o;

/**
 * Text helpers of the pages (the traffic insurance's motor and chassis numbers, the institution
 * name): {@link #toLatin(String)} puts the Turkish letters as their Latin ones, so an upper-cased
 * value holds only A-Z, digits and the other characters it had.
 */
public final class TurkishLetters {

    private static final String TURKISH = "çÇğĞıİöÖşŞüÜ";
    private static final String LATIN = "cCgGiIoOsSuU";

    public static String toLatin(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int at = TURKISH.indexOf(c);
            out.append(at < 0 ? c : LATIN.charAt(at));
        }
        return out.toString();
    }

    /** The analytics form of a text: {@link #toLatin(String)}'s Latin letters, in lower case. */
    public static String toLatinLowerCase(String text) {
        String latin = toLatin(text);
        return latin == null ? null : latin.toLowerCase(java.util.Locale.ENGLISH);
    }
}
