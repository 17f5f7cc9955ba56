/*
 * Turns a mask string into a sequence of character tokens and uses them to shape and check input
 * text. The constructor parses the mask once into the tokens array. formatInto then walks the
 * tokens in order, reading one input character per non-literal token and writing the transformed
 * result. Each token is an inner-class instance, so its checks read the owning formatter's
 * overwrite, placeholderChar, validChars and invalidChars.
 */
package app.core;

import java.text.ParseException;
import java.util.ArrayList;

public final class MaskFormatter {

    String defaultText;
    private String mask;
    private boolean valueOnly = false;
    /**
     * When true, literal positions must also appear in the input and consume a character; see
     * formatInto.
     */
    boolean overwrite = true;
    /**
     * Filled by the mask constructor; the no-argument constructor leaves it empty, so formatting
     * appends nothing.
     */
    transient MaskToken[] tokens = EMPTY_TOKENS;
    /**
     * Written at each non-literal position that the input and fallback text do not reach.
     */
    char placeholderChar = ' ';

    public MaskFormatter() {
    }

    /**
     * Parses the mask left to right: '#' digit, '*' any character, 'H' hex digit, 'A' letter or
     * digit, 'L' letter made lower case, 'U' letter made upper case, '?' letter, an apostrophe
     * escapes the next character, and anything else is a literal.
     */
    public MaskFormatter(String mask) {
        this();
        this.mask = mask;

        {
            String maskText = this.mask;
            int i = 0;
            ArrayList list;

            list = new ArrayList();
            if (maskText != null) {
                for (int max = maskText.length(); i < max; i++) {
                    switch (maskText.charAt(i)) {
                        case '#': // '#'
                            list.add(new DigitToken((byte) 0));
                            break;

                        // A trailing apostrophe with nothing after it adds no token; e.g. the mask
                        // "'#" yields a single literal '#' token.
                        case 39: // '\''
                            // an apostrophe makes the next mask character a literal
                            if (++i < max)
                                list.add(new LiteralToken(maskText.charAt(i)));
                            break;
                        case 42: // '*'
                            list.add(new MaskToken((byte) 0));
                            break;

                        case 72: // 'H'
                            list.add(new HexDigitToken((byte) 0));
                            break;

                        case 65: // 'A'
                            list.add(new LetterOrDigitToken((byte) 0));
                            break;

                        case 76: // 'L'
                            list.add(new LowerCaseLetterToken((byte) 0));
                            break;

                        case 85: // 'U'
                            list.add(new UpperCaseLetterToken((byte) 0));
                            break;

                        case 63: // '?'
                            list.add(new LetterToken((byte) 0));
                            break;

                        default:
                            list.add(new LiteralToken(maskText.charAt(i)));
                            break;
                    }
                }

            }
            // A null or empty mask shares the EMPTY_TOKENS array rather than allocating a new one.
            if (list.size() == 0)
                tokens = EMPTY_TOKENS;
            else
                tokens = (MaskToken[]) list.toArray(new MaskToken[list.size()]);
        }
    }

    // Appends text shaped by the tokens; index[0] is the read position in text and is advanced.
    static void formatInto(StringBuilder builder, String text, int index[], String fallback,
                           MaskToken maskTokens[]) throws ParseException {
        for (MaskToken token : maskTokens) {
            // Past the end of the text, c is '\0' and only the fallback or placeholder branches
            // use it.
            boolean hasChar = index[0] < text.length();
            char c = hasChar ? text.charAt(index[0]) : '\0';
            // Literals always emit their own character, whatever c is.
            if (token.isLiteral()) {
                builder.append(token.transform(c));
                // Example, mask "##-##": input "12-34" gives "12-34", while "1234" throws at
                // offset 2 because '3' is not '-'. With overwrite false the literal is emitted
                // without consuming input.
                if (token.getFormatter().overwrite) {
                    if (hasChar && c != token.transform(c))
                        throw new ParseException("Invalid character: " + c, index[0]);
                    index[0]++;
                }
            } else if (index[0] >= text.length()) {
                if (fallback != null && index[0] < fallback.length())
                    builder.append(fallback.charAt(index[0]));
                else
                    builder.append(token.getFormatter().placeholderChar);
                index[0]++;
            } else if (token.accepts(c)) {
                builder.append(token.transform(c));
                index[0]++;
            } else {
                // The error offset is the index of the rejected character in text.
                throw new ParseException("Invalid character: " + c, index[0]);
            }
        }

    }



    /**
     * Shared zero-length token array for masks that produce no tokens.
     */
    private static final MaskToken EMPTY_TOKENS[] = new MaskToken[0];
    /**
     * Null means no restriction; otherwise a non-literal character must appear here after
     * transform.
     */
    String validChars;
    /**
     * Null means no restriction; otherwise a non-literal character is rejected if it appears here
     * after transform.
     */
    String invalidChars;

    /**
     * Base token, used for '*', that accepts any character passing the formatter's validChars and
     * invalidChars.
     */
    class MaskToken {

        public boolean isLiteral() {
            return false;
        }

        public boolean accepts(char c) {
            // For literals, accepting means the character equals the literal, since transform
            // returns the literal.
            if (isLiteral())
                return transform(c) == c;
            // The lists are checked against the transformed character, so for 'U' tokens they must
            // hold upper-case letters.
            c = transform(c);
            if (validChars != null && validChars.indexOf(c) == -1)
                return false;
            return invalidChars == null || invalidChars.indexOf(c) == -1;
        }

        public char transform(char c) {
            return c;
        }

        // the formatter whose settings apply to this token
        MaskFormatter getFormatter() {
            return MaskFormatter.this;
        }

        private MaskToken() {
        }

        /**
         * The byte argument is not read; this only delegates to the private no-argument
         * constructor.
         */
        MaskToken(byte marker) {
            this();
        }
    }

    private final class LetterOrDigitToken extends MaskToken {

        public final boolean accepts(char c) {
            // Type check runs first; the formatter's character lists then apply through the base
            // check.
            return Character.isLetterOrDigit(c) && super.accepts(c);
        }

        private LetterOrDigitToken() {
            super();
        }

        LetterOrDigitToken(byte marker) {
            this();
        }
    }

    private final class LetterToken extends MaskToken {

        public final boolean accepts(char c) {
            return Character.isLetter(c) && super.accepts(c);
        }

        private LetterToken() {
            super();
        }

        LetterToken(byte marker) {
            this();
        }
    }

    private final class DigitToken extends MaskToken {

        public final boolean accepts(char c) {
            return Character.isDigit(c) && super.accepts(c);
        }

        private DigitToken() {
            super();
        }

        DigitToken(byte marker) {
            this();
        }
    }

    private final class HexDigitToken extends MaskToken {

        public final boolean accepts(char c) {
            // Accepts 0-9 and a-f in either case, tested on the raw character before the base
            // check uppercases it.
            return (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5'
                    || c == '6' || c == '7' || c == '8' || c == '9' || c == 97
                    || c == 65 || c == 98 || c == 66 || c == 99 || c == 67 || c == 100
                    || c == 68 || c == 101 || c == 69 || c == 102
                    || c == 70) && super.accepts(c);
        }

        /**
         * Lower-case hex letters are written upper case, so "ab" formats as "AB".
         */
        public final char transform(char c) {
            if (Character.isDigit(c))
                return c;
            else
                return Character.toUpperCase(c);
        }

        private HexDigitToken() {
            super();
        }

        HexDigitToken(byte marker) {
            this();
        }
    }

    private final class LowerCaseLetterToken extends MaskToken {

        public final boolean accepts(char c) {
            // Any letter passes regardless of case; transform then lowers it for output.
            return Character.isLetter(c) && super.accepts(c);
        }

        public final char transform(char c) {
            return Character.toLowerCase(c);
        }

        private LowerCaseLetterToken() {
            super();
        }

        LowerCaseLetterToken(byte marker) {
            this();
        }
    }

    private final class UpperCaseLetterToken extends MaskToken {

        public final boolean accepts(char c) {
            // Any letter passes regardless of case; transform then raises it for output.
            return Character.isLetter(c) && super.accepts(c);
        }

        public final char transform(char c) {
            return Character.toUpperCase(c);
        }

        private UpperCaseLetterToken() {
            super();
        }

        UpperCaseLetterToken(byte marker) {
            this();
        }
    }

    private final class LiteralToken extends MaskToken {

        public final boolean isLiteral() {
            return true;
        }

        public final char transform(char c) {
            // Ignores its input, so formatInto always writes the mask's literal here.
            return literal;
        }

        public LiteralToken(char c) {
            super();
            literal = c;
        }

        private char literal;
    }

}
