package app.core;

public final class DefaultLogSink implements LogSink2 {
    private static DefaultLogSink instance = new DefaultLogSink();

    public static final DefaultLogSink getInstance() {
        return instance;
    }
}
