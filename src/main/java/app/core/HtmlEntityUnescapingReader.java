/*
 * Filters a character stream through a small state machine that reads one char at a time. It holds
 * the chars of a possible numeric reference, then either emits a decoded char or pushes the held
 * chars back to be re-read as plain text. State, value and digit count persist in fields across
 * read calls, while held chars live only in a local buffer. Each call returns with that buffer
 * empty, so no partial reference is split between calls.
 */
package app.core;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

/**
 * Replaces characters rejected by {@link XmlCharValidator#isInvalidXmlChar(char)}, and numeric
 * character references to them, with spaces.
 */
public final class HtmlEntityUnescapingReader extends PushbackReader
{
    private int state;
    /**
     * Value of the digits read so far: at most 0xFFFF for hex and 99999 for decimal, given the
     * digit limits below.
     */
    private int entityValue;
    private int digitCount;
    
    public HtmlEntityUnescapingReader(final Reader in) {
        // A pushback capacity of 8 matches the longest held run: "&#x" plus four hex digits plus
        // the char that ends it, or "&#" plus six decimal digits.
        super(in, 8);
        this.state = 0;
        this.entityValue = 0;
        this.digitCount = 0;
    }
    
    public final int read(final char[] cbuf, int off, final int len) throws IOException {
        int pending = 0;
        int count = 0;
        boolean more = true;
        final char[] buf = new char[8];
        while (more && count < len) {
            more = (super.read(buf, pending, 1) == 1);
            if (more) {
                char value = buf[pending];
                // 0: plain text, 1: after '&', 2: after "&#", 3: hex digits, 4: decimal digits, 5: replay unread input
                switch (this.state) {
                    case 0: {
                        if (value == '&') {
                            this.state = 1;
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if (value == '#') {
                            this.state = 2;
                            break;
                        }
                        this.state = 5;
                        break;
                    }
                    case 2: {
                        // Only a lowercase 'x' starts a hex reference, so "&#X41;" is replayed as
                        // literal text.
                        if (value == 'x') {
                            this.entityValue = 0;
                            this.digitCount = 0;
                            this.state = 3;
                            break;
                        }
                        if ('0' <= value && value <= '9') {
                            this.entityValue = Character.digit(value, 10);
                            this.digitCount = 1;
                            this.state = 4;
                            break;
                        }
                        this.state = 5;
                        break;
                    }
                    case 3: {
                        if ('0' <= value && value <= '9' || 'a' <= value && value <= 'f' || 'A' <= value && value <= 'F') {
                            this.entityValue = this.entityValue * 16 + Character.digit(value, 16);
                            ++this.digitCount;
                            // A fifth hex digit, as in "&#x10000;", abandons the reference and
                            // replays it as text.
                            if (this.digitCount <= 4) {
                                this.state = 3;
                                break;
                            }
                            this.state = 5;
                            break;
                        }
                        else {
                            // Only references to invalid chars are decoded. "&#65;" fails here and
                            // is replayed unchanged.
                            if (value == ';' && XmlCharValidator.isInvalidXmlChar((char)this.entityValue)) {
                                this.state = 0;
                                value = (char)this.entityValue;
                                break;
                            }
                            this.state = 5;
                            break;
                        }
                    }
                    case 4: {
                        if ('0' <= value && value <= '9') {
                            this.entityValue = this.entityValue * 10 + Character.digit(value, 10);
                            ++this.digitCount;
                            if (this.digitCount <= 5) {
                                this.state = 4;
                                break;
                            }
                            this.state = 5;
                            break;
                        }
                        else {
                            // Five decimal digits can exceed the char range, so "&#70000;" is
                            // replayed literally rather than cast to a char.
                            if (value == ';' && this.entityValue <= 0xFFFF && XmlCharValidator.isInvalidXmlChar((char)this.entityValue)) {
                                this.state = 0;
                                value = (char)this.entityValue;
                                break;
                            }
                            this.state = 5;

                            break;
                        }
                    }
                    case 5: {
                        // Only the first replayed char reaches here. It is emitted literally, so
                        // an '&' does not restart parsing and the same text is not replayed
                        // forever.
                        this.state = 0;
                        break;
                    }
                }
                if (this.state == 0) {
                    // Both raw rejected chars and decoded references end up as a space.
                    if (XmlCharValidator.isInvalidXmlChar(value)) {
                        value = ' ';
                    }
                    cbuf[off++] = value;
                    ++count;
                    pending = 0;
                }
                else if (this.state == 5) {
                    // Pushes back the held chars plus the current one. For example, "&q" pushes
                    // back both chars, which are then emitted as text.
                    this.unread(buf, 0, pending + 1);
                    pending = 0;
                }
                else {
                    ++pending;
                }
            }
            else if (pending > 0) {
                // Input ended inside a reference, so the held chars are replayed as text and a
                // trailing "&#1" comes out unchanged.
                this.unread(buf, 0, pending);
                more = true;
                this.state = 5;
                pending = 0;
            }
        }
        // With len 0 the loop never runs and 0 is returned. A result of -1 comes only when nothing
        // was emitted and input has ended.
        if (count > 0 || more) {
            return count;
        }
        return -1;
    }
}
