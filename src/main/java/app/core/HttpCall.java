package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runs one ClientRequest with the settings of its HttpClient, blocking until the whole answer is
 * read.
 */
public final class HttpCall {
    private final HttpClient client;
    private final ClientRequest request;

    public HttpCall(HttpClient client, ClientRequest request) {
        this.client = client;
        this.request = request;
    }

    public ClientResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            if (connection instanceof HttpsURLConnection && client.sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(client.sslSocketFactory);
            }
            connection.setConnectTimeout(client.connectTimeout);
            connection.setReadTimeout(client.readTimeout);
            connection.setUseCaches(false);
            connection.setRequestMethod(request.method);
            for (int i = 0; i < request.headers.names.size(); i++) {
                connection.addRequestProperty(request.headers.names.get(i), request.headers.values.get(i));
            }
            ClientRequestBody$1 body = request.body;
            if (body != null) {
                if (body.contentType != null) {
                    connection.setRequestProperty("Content-Type", body.contentType.toString());
                }
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.byteCount);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.content, 0, body.byteCount);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            }
            return new ClientResponse(code, connection.getHeaderFields(),
                    new ClientResponse.Body(ContentType.parse(connection.getContentType()), bytes.toByteArray()));
        } finally {
            connection.disconnect();
        }
    }
}
