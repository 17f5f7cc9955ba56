// Stand-in for an XMP library helper that the library copy app.core.HtmlEntityUnescapingReader names
// (no registry serves it under this name), written from that caller: which characters XML 1.0 does not
// allow in a document.
package app.core;

public final class XmlCharValidator {
    private XmlCharValidator() {
    }

    /**
     * True for a control character other than tab, line feed and carriage return, and for U+FFFE and
     * U+FFFF: XML 1.0's Char production leaves them out.
     */
    public static boolean isInvalidXmlChar(char c) {
        return (c < 0x20 && c != '\t' && c != '\n' && c != '\r') || c == '\uFFFE' || c == '\uFFFF';
    }
}
