/*
 * Fetcher built on HttpURLConnection. open uses 20-second read and connect timeouts and returns
 * the body stream on status 200. It throws FileNotFoundException on 404 and IOException on any
 * other status. close disconnects the connection from the latest open, if there is one.
 */
package app.core;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class UrlConnectionFetcher implements Fetcher {
  private HttpURLConnection connection;

  @Override
  public final InputStream open(String gtmJsUri) throws IOException {
    connection = (HttpURLConnection) new URL(gtmJsUri).openConnection();
    connection.setReadTimeout(20000);
    connection.setConnectTimeout(20000);

    int statusCode = connection.getResponseCode();
    if (statusCode == 200) {
      return connection.getInputStream();
    }

    String message = "Bad response: " + statusCode;
    if (statusCode == 404) {
      throw new FileNotFoundException(message);
    }
    throw new IOException(message);
  }

  @Override
  public final void close() {
    if (connection != null) {
      connection.disconnect();
    }
  }
}
