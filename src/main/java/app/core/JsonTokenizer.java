package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonTokenizer {
    private Reader reader;
    private char previous;
    private long index;
    private long column;
    private long line;
    private boolean eof;
    private boolean stepped;

    private JsonTokenizer(InputStreamReader reader) {
        this.reader = reader.markSupported() ? reader : new BufferedReader(reader);
        this.eof = false;
        this.stepped = false;
        this.previous = '\u0000';
        this.index = 0L;
        this.column = 1L;
        this.line = 1L;

    }

    public JsonTokenizer(ZipInputStream inputStream) {
        this(new InputStreamReader(inputStream));
    }


    private void back() throws JSONException {
        if (this.stepped || this.index <= 0) {
            throw new JSONException("Stepping back two steps is not supported");
        }

        this.index -= 1;
        this.column -= 1;
        this.stepped = true;
        this.eof = false;

    }

    private char next() throws JSONException {
        int c;
        if (this.stepped) {
            this.stepped = false;
            c = this.previous;
        } else {
            try {
                c = this.reader.read();
            } catch (IOException e) {
                throw new JSONException(e.getMessage());
            }

            if (c <= 0) {
                c = 0;
                this.eof = true;
            }
        }
        this.index += 1;
        if (this.previous == '\r') {
            this.line += 1;
            this.column = c == 10 ? 0 : 1;
        } else if (c == 10) {
            this.line += 1;
            this.column = 0;
        } else {
            this.column += 1;
        }

        this.previous = (char) c;
        return this.previous;
    }


    private String nextFourChars() throws JSONException {
        char[] chars = new char[4];

        for (int i = 0; i < 4; ++i) {
            chars[i] = this.next();
            if (this.eof && !this.stepped) {
                throw new JSONException("Substring bounds error" + this.toString());
            }
        }

        return new String(chars);
    }

    private char nextClean() throws JSONException {
        char c;
        do {
            c = this.next();
        } while (c != 0 && c <= 32);

        return c;
    }

    private Object nextValue() throws JSONException {
        char c;
        do {
            c = this.next();
        } while (c != 0 && c <= 32);

        StringBuffer buffer;
        switch (c) {
            case '\"':
            case '\'':
                // A string ends at the same quote character it started with
                char quote = c;
                buffer = new StringBuffer();

                while (true) {
                    while (true) {
                        c = this.next();
                        switch (c) {
                            case '\u0000':
                            case '\n':
                            case '\r':
                                throw new JSONException("Unterminated string" + this.toString());
                            case '\\':
                                c = this.next();
                                switch (c) {
                                    case '\"':
                                    case '\'':
                                    case '/':
                                    case '\\':
                                        buffer.append(c);
                                        continue;
                                    case 'b':
                                        buffer.append('\b');
                                        continue;
                                    case 'f':
                                        buffer.append('\f');
                                        continue;
                                    case 'n':
                                        buffer.append('\n');
                                        continue;
                                    case 'r':
                                        buffer.append('\r');
                                        continue;
                                    case 't':
                                        buffer.append('\t');
                                        continue;
                                    case 'u':
                                        buffer.append((char) Integer.parseInt(this.nextFourChars(), 16));
                                        continue;
                                    default:
                                        throw new JSONException("Illegal escape." + this.toString());
                                }
                            default:
                                if (c == quote) {
                                    return buffer.toString();
                                }

                                buffer.append(c);
                        }
                    }
                }
            case '[':
                this.back();
                return readArray(this);
            case '{':
                this.back();
                return readObject(this);
            default:
                for (buffer = new StringBuffer(); c >= 32 && ",:]}/\\\"[{;=#".indexOf(c) < 0; c = this.next()) {
                    buffer.append(c);
                }

                this.back();
                String str = buffer.toString().trim();
                if ("".equals(str)) {
                    throw new JSONException("Missing value" + this.toString());
                } else {
                    return stringToValue(str);
                }
        }
    }

    @Override
    public final String toString() {
        return " at "
                + this.index
                + " [character " + this.column + " line " + this.line + "]";
    }


    private static Object stringToValue(String string) {
        if (string.equals("")) {
            return string;
        } else if (string.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        } else if (string.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        } else if (string.equalsIgnoreCase("null")) {
            return JSONObject.NULL;
        } else {
            char b = string.charAt(0);
            if ((b < '0' || b > '9') && b != '.' && b != '-' && b != '+') {
                return string;
            } else {
                try {
                    if (string.indexOf(46) >= 0 || string.indexOf(101) >= 0 || string.indexOf(69) >= 0) {
                        Double d = Double.valueOf(string);
                        if (!d.isInfinite() && !d.isNaN()) {
                            return d;
                        }
                    } else {
                        Long myLong = new Long(string);
                        if (myLong == (long) myLong.intValue()) {
                            return new Integer(myLong.intValue());
                        }

                        return myLong;
                    }
                } catch (Exception e) {
                }

                return string;
            }
        }
    }


    private static JSONObject readObject(JsonTokenizer tokenizer) throws JSONException {
        JSONObject object = new JSONObject();


        if (tokenizer.nextClean() != '{') {
            throw new JSONException("A JSONObject text must begin with '{'" + tokenizer.toString());
        }
        while (true) {
            switch (tokenizer.nextClean()) {
                case '\u0000':
                    throw new JSONException("A JSONObject text must end with '}'" + tokenizer.toString());
                case '}':
                    return object;
                default:
                    tokenizer.back();
                    String key = tokenizer.nextValue().toString();
                    char separator = tokenizer.nextClean();
                    if (separator == '=') {
                        if (tokenizer.next() != '>') {
                            tokenizer.back();
                        }
                    } else if (separator != ':') {
                        throw new JSONException("Expected a ':' after a key" + tokenizer.toString());
                    }

                    Object value = tokenizer.nextValue();
                    if (key != null && value != null) {
                        if (object.opt(key) != null) {
                            throw new JSONException("Duplicate key \"" + key + "\"");
                        }

                        object.put(key, value);
                    }


                    switch (tokenizer.nextClean()) {
                        case ',':
                        case ';':
                            if (tokenizer.nextClean() == '}') {
                                return object;
                            }

                            tokenizer.back();
                            break;
                        case '}':
                            return object;
                        default:
                            throw new JSONException("Expected a ',' or '}'" + tokenizer.toString());
                    }
            }
        }
    }


    public static JSONArray readArray(JsonTokenizer tokenizer) throws JSONException {
        JSONArray array = new JSONArray();

        if (tokenizer.nextClean() != '[') {
            throw new JSONException("A JSONArray text must start with '['" + tokenizer.toString());
        } else if (tokenizer.nextClean() != ']') {
            tokenizer.back();

            while (true) {
                if (tokenizer.nextClean() == ',') {
                    tokenizer.back();
                    array.put(JSONObject.NULL);
                } else {
                    tokenizer.back();
                    array.put(tokenizer.nextValue());
                }


                switch (tokenizer.nextClean()) {
                    case ',':
                    case ';':
                        if (tokenizer.nextClean() == ']') {
                            return array;
                        }

                        tokenizer.back();
                        break;
                    case ']':
                        return array;
                    default:
                        throw new JSONException("Expected a ',' or ']'" + tokenizer.toString());
                }
            }
        } else {
            return array;
        }
    }
}
