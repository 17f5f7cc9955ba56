// Stand-in for the Nuance Nina SDK's DynamicVocabulary (a list of concept values the recognizer learns; the SDK is not served by any registry), written
// from its callers in this project (VirtualAssistantActivity).
package com.nuance.nina.mmf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sentences that name each value of one concept. The names are the ones the callers use:
 * if_ a concept name, u2cb a concept value, ˊ and ˋ make them, the map ˋ holds the sentences per
 * value, ˎ says the vocabulary changed.
 */
public class DynamicVocabulary {

    public static final class if_ {
        public final String name;

        if_(String name) {
            this.name = name;
        }
    }

    public static final class u2cb {
        public final String value;

        u2cb(String value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof u2cb && value.equals(((u2cb) o).value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }

    public final if_ conceptName;
    public final Map<u2cb, List<String>> ˋ = new HashMap<>();
    public boolean ˎ;

    public DynamicVocabulary(if_ conceptName) {
        this.conceptName = conceptName;
    }

    public static if_ ˊ(String conceptName) {
        if (conceptName == null || conceptName.trim().length() == 0) {
            throw new IllegalArgumentException("DynamicVocabulary: empty concept name not allowed");
        }
        return new if_(conceptName);
    }

    public static u2cb ˋ(String conceptValue) {
        if (conceptValue == null) {
            throw new IllegalArgumentException("DynamicVocabulary: null concept value not allowed");
        }
        return new u2cb(conceptValue);
    }
}
