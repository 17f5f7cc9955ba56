package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One analytics variable of a TrackingPage: its key (an eVar, list or event name of
 * omniture.common.Value, or "&&events") and its value, either one value or the entries its
 * builder gathered ("name=value" each), joined by commas.
 */
public final class TrackingParameter {
    public final String key;
    public final String value;
    /** The page's name followed by the key, which the pages set as they add the variable. */
    public String fullKey;

    public TrackingParameter(Builder builder) {
        this.key = builder.key;
        this.value = builder.values.isEmpty() ? builder.value : TextUtils.join(",", builder.values);
    }

    public static final class Builder {
        public String key;
        public String value;
        public final List<String> values = new ArrayList<>();

        /** Adds the entry name=value to the variable's list and returns this builder. */
        public Builder put(String name, String value) {
            values.add(new Entry(name, value).toString());
            return this;
        }

        public TrackingParameter build() {
            return new TrackingParameter(this);
        }
    }

    /** A name and value of a list variable, written as name=value. */
    public static final class Entry {
        private final String name;
        private final String value;

        public Entry(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return name + "=" + value;
        }
    }
}
