/*
 * Contract for opening an input stream from a URI string and for closing the fetch afterwards.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

interface Fetcher {
  InputStream open(String gtmJsUri) throws IOException;

  void close();
}
