// Stand-in for the AppConnect SDK's StringBuilderFactory, written from its callers in this project
// (log and URI messages built as StringBuilderFactory.create(text).append(...).toString()).
package com.valranix.appconnect.sdk.internal;

public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    /**
     * @return a new StringBuilder that starts with the given text.
     */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
