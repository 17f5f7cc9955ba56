/*
 * Fetcher built on the Apache HTTP client. open sends a GET to the given URI with 20-second
 * connect and socket timeouts and returns the response body stream on status 200. A 404 becomes
 * FileNotFoundException and any other status becomes IOException. close shuts down the connection
 * manager of the client from the latest open, and does nothing if open was never called.
 */
package app.core;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
final class HttpClientFetcher implements Fetcher {
  private HttpClient client;

  @Override
  public final InputStream open(String gtmJsUri) throws IOException {
    HttpParams httpParameters = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
    HttpConnectionParams.setSoTimeout(httpParameters, 20000);
    // A new client is built on every open and replaces the one in the field, so close only reaches
    // the latest client.
    client = new DefaultHttpClient(httpParameters);

    HttpResponse response = client.execute(new HttpGet(gtmJsUri));
    int statusCode = response.getStatusLine().getStatusCode();
    if (statusCode == 200) {
      Logger.trace("Success response");
      return response.getEntity().getContent();
    }
    String message = "Bad response: " + statusCode;
    if (statusCode == 404) {
      throw new FileNotFoundException(message);
    }
    throw new IOException(message);
  }

  @Override
  public final void close() {
    if (client != null && client.getConnectionManager() != null) {
      client.getConnectionManager().shutdown();
    }
  }
}
