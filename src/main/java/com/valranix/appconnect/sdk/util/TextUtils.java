/*
 * Null-tolerant string helpers: emptiness and whitespace checks, content equality across
 * CharSequence types, prefix truncation, joining tokens with a delimiter, and converting scalar
 * objects to strings.
 */
package com.valranix.appconnect.sdk.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Mimic of android.text.TextUtils.
 */
public final class TextUtils {

    /**
     * Returns {@code true} if the specified {@link CharSequence} is null or empty.
     *
     * @param charSequence the {@link CharSequence} to be validated.
     * @return {@code true} if the {@link CharSequence} is null or empty.
     */
    public static boolean isEmpty(final CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * Identical references, including two nulls, are equal, while exactly one null is not. Two
     * Strings use String.equals; other pairs are compared char by char after the length check, so
     * a StringBuilder "ab" equals the String "ab".
     */
    public static boolean equals(final CharSequence s1, final CharSequence s2) {
        if (s1 == s2) {
            return true;
        }

        if (s1 != null && s2 != null) {
            final int length = s1.length();
            if (length != s2.length()) {
                return false;
            }

            if (s1 instanceof String && s2 instanceof String) {
                return s1.equals(s2);
            } else {
                for (int i = 0; i < length; i++) {
                    if (s1.charAt(i) != s2.charAt(i)) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Null or empty input gives false. Otherwise, the result is true at the first char that
     * Character.isWhitespace accepts.
     */
    public static boolean containsWhitespace(CharSequence charSequence) {
        if (isEmpty(charSequence)) {
            return false;
        }
        final int length = charSequence.length();
        for (int i = 0; i < length; i++) {
            if (Character.isWhitespace(charSequence.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the first max characters, so "hello" with 3 gives "hel". A max beyond the length
     * returns the whole sequence, and a negative max throws IndexOutOfBoundsException from
     * subSequence.
     */
    public static CharSequence limitWith(CharSequence sequence, int max) {
        if (sequence == null) {
            return null;
        }

        return sequence.subSequence(0, Math.min(sequence.length(), max));
    }

    public static String join(CharSequence delimiter, Object[] tokens) {
        return join(delimiter, false, tokens);
    }

    /**
     * With allowNull, null tokens become "", so (",", true, "a", null) gives "a,". Without it,
     * StringBuilder writes "null", giving "a,null".
     */
    public static String join(CharSequence delimiter, boolean allowNull, Object... tokens) {
        if (allowNull) {
            final List<Object> sequences = new LinkedList<>();
            for (final Object token : tokens) {
                sequences.add(token == null ? "" : token);
            }
            return join(delimiter, sequences);
        } else {
            return join(delimiter, Arrays.asList(tokens));
        }
    }

    /**
     * The delimiter goes only between tokens, so no tokens give "" and there is no trailing
     * delimiter.
     */
    public static String join(CharSequence delimiter, Iterable tokens) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<?> it = tokens.iterator();
        if (it.hasNext()) {
            sb.append(it.next());
            while (it.hasNext()) {
                sb.append(delimiter);
                sb.append(it.next());
            }
        }
        return sb.toString();
    }

    /**
     * Returns null for null and for List, Map, String[] or int[] values. Other arrays, such as
     * long[], still go through String.valueOf.
     */
    public static String valueOfOrNull(Object object) {
        if (object == null || object instanceof List
                || object instanceof Map || object instanceof String[]
                || object instanceof int[]) {
            return null;

        } else {
            return String.valueOf(object);
        }
    }

}
