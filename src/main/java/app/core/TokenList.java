/*
 * Keeps an ordered list of Token objects and rebuilds a string from them, skipping the first
 * token. For example, tokens "x", "a" (type 1) and "b" (type 2) yield "a/b"; zero or one token
 * yields "".
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class TokenList {
    public List tokens = new ArrayList(5);

    // Joins the tokens after the first, putting '/' before tokens of type 1 or 2
    public final String toString() {
        StringBuffer buffer = new StringBuffer();

        for (int i = 1; i < tokens.size(); i++) {
            Token token = (Token) tokens.get(i);
            buffer.append(token);

            if (i < tokens.size() - 1) {
                int tokenType = ((Token) tokens.get(i + 1)).type;
                if ((tokenType == 1) || ((tokenType == 2))) {
                    buffer.append('/');
                }
            }
        }
        return buffer.toString();
    }
}
