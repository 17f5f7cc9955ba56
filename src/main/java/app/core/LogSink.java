/*
 * Logging back end with a settable level, one method per severity, and error overloads for
 * IOException and Exception.
 */
package app.core;

import java.io.IOException;

/*package*/ interface LogSink {
  void setLevel(int level);

  void info(String msg);

  void error(String msg, IOException error);

  void error(String msg, Exception error);

  void warn(String msg);

  void debug(String msg);

  void verbose(String msg);

  void trace(String msg);
}
