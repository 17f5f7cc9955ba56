/*
 * Holds a log tag and display tag, both falling back to "LoggerLib" for a null or empty argument,
 * alongside the shared DefaultLogSink.
 */
package app.core;

import android.text.TextUtils;

public class TaggedLogger implements LogProvider {
    private LogSink2 sink = DefaultLogSink.getInstance();
    private String displayTag;
    private String tag;

    public TaggedLogger(String str) {
        this.tag = "LoggerLib";
        this.displayTag = this.tag;
        if (!TextUtils.isEmpty(str)) {
            this.tag = str;
            this.displayTag = str;
        }
    }
}
