/*
 * Each static method forwards straight to delegate. level is kept here too, so getLevel answers
 * without asking the sink.
 */
package app.core;

import java.io.IOException;

/**
 * Static logging facade that forwards to the current {@link LogSink}.
 */
public final class Logger {
  /**
   * This field is package-visible and not final, so code in the package can swap the sink. A
   * replacement sink gets the stored level only on the next setLevel call.
   */
  static LogSink delegate = new DefaultLogSink();
  static int level;

  public static int getLevel() {
    return level;
  }

  public static void setLevel(int level) {
    Logger.level = level;
    delegate.setLevel(level);
  }

  public static void debug(String msg) {
    delegate.debug(msg);
  }

  public static void error(String msg, IOException error) {
    delegate.error(msg, error);
  }

  public static void error(String msg, Exception error) {
    delegate.error(msg, error);
  }

  public static void warn(String msg) {
    delegate.warn(msg);
  }

  public static void info(String msg) {
    delegate.info(msg);
  }

  public static void verbose(String msg) {
    delegate.verbose(msg);
  }

  public static void trace(String msg) {
    delegate.trace(msg);
  }
}
