/*
 * Holds a piece of text with a numeric type, an index and a selection flag; toString returns the
 * text unchanged, whatever the type.
 */
package app.core;

public final class Token {
    public String text;
    public int index;
    public boolean selected;
    public int type;

    public Token(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public final String toString() {
        switch (this.type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return text;
            case 6:
                return text;
        }
        return text;
    }
}
