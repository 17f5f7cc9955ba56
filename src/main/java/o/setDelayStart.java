package o;

/**
 * Text helpers of the pages (the traffic insurance's motor and chassis numbers, the institution
 * name): {@link #write(String)} puts the Turkish letters as their Latin ones, so an upper-cased
 * value holds only A-Z, digits and the other characters it had.
 */
public final class setDelayStart {

    private static final String TURKISH = "çÇğĞıİöÖşŞüÜ";
    private static final String LATIN = "cCgGiIoOsSuU";

    public static String write(String text) {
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

    /** The analytics form of a text: {@link #write(String)}'s Latin letters, in lower case. */
    public static String IconCompatParcelizer(String text) {
        String latin = write(text);
        return latin == null ? null : latin.toLowerCase(java.util.Locale.ENGLISH);
    }
}
