package app.core;

import java.util.Locale;

/**
 * A media type such as "application/json; charset=utf-8": its type, subtype and charset parameter
 * (null when it names none).
 */
public final class ContentType {
    private final String value;
    public final String type;
    public final String subtype;
    public final String charset;

    private ContentType(String value, String type, String subtype, String charset) {
        this.value = value;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /**
     * Null when the text is not "type/subtype" followed by optional "; name=value" parameters.
     */
    public static ContentType parse(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(";");
        String[] typeAndSubtype = parts[0].trim().split("/");
        if (typeAndSubtype.length != 2 || typeAndSubtype[0].isEmpty() || typeAndSubtype[1].isEmpty()) {
            return null;
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String parameter = parts[i].trim();
            int eq = parameter.indexOf('=');
            if (eq > 0 && parameter.substring(0, eq).trim().equalsIgnoreCase("charset")) {
                String name = parameter.substring(eq + 1).trim();
                if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
                    name = name.substring(1, name.length() - 1);
                }
                charset = name;
            }
        }
        return new ContentType(value, typeAndSubtype[0].toLowerCase(Locale.US), typeAndSubtype[1].toLowerCase(Locale.US), charset);
    }

    @Override
    public String toString() {
        return value;
    }
}
