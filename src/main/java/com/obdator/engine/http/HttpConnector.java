package com.obdator.engine.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every failure surfaces as one of the HttpException subclasses below, and each request
 * disconnects in finally.
 */
public final class HttpConnector
{
    /**
     * The read timeout is in milliseconds and defaults to 300000 (5 minutes). The connect timeout
     * is fixed at 30000 (30 s).
     */
    private final int readTimeout;
    private final int connectTimeout = 30000;

    public HttpConnector()
    {
        this(300000);
    }

    public HttpConnector(int timeout)
    {
        this.readTimeout = timeout;
    }

    public final HttpResponse2 post(String url, HashMap headers, String body) throws ForbiddenException, NotFoundException, NetworkException, MalformedUrlException
    {
        try
        {
            HttpURLConnection http2 = (HttpURLConnection)new URL(url).openConnection();
            try
            {
                http2.setInstanceFollowRedirects(true);
                http2.setConnectTimeout(this.connectTimeout);
                http2.setReadTimeout(this.readTimeout);
                http2.setRequestProperty("Connection", "close");

                http2.setRequestMethod("POST");
                // Chunk length 0 lets HttpURLConnection choose its default chunk size, so the body
                // length need not be known beforehand. This must be set before connect.
                http2.setChunkedStreamingMode(0);
                http2.setDoInput(true);
                http2.setDoOutput(true);

                // headers must not be null. Keys and values are cast to String, so other types
                // throw ClassCastException, which is not caught here.
                if (!(headers.isEmpty()))
                {
                    Iterator iter = headers.entrySet().iterator();

                    while (iter.hasNext())
                    {
                        Map.Entry entry = (Map.Entry)iter.next();
                        http2.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
                    }
                }

                // All request properties must be set before this point. The body is written
                // afterwards, and readResponse then reads the status.
                http2.connect();

                // A null body sends a POST with no content.
                if (body != null)
                {
                    OutputStreamWriter writer = new OutputStreamWriter(http2.getOutputStream(), "UTF-8");
                    writer.write(body);
                    writer.close();
                }

                return readResponse(http2);
            }
            finally
            {
                http2.disconnect();
            }
        }
        catch (MalformedURLException e)
        {
            throw new MalformedUrlException("Malformed URL");
        }
        catch (IOException e)
        {
            throw new NetworkException(e);
        }
    }

    public final Object download(String url, FileOutputStream out) throws ForbiddenException, NotFoundException, NetworkException, MalformedUrlException
    {
        try
        {
            HttpURLConnection http2 = (HttpURLConnection)new URL(url).openConnection();
            try
            {
                http2.setInstanceFollowRedirects(true);
                http2.setConnectTimeout(this.connectTimeout);
                http2.setReadTimeout(this.readTimeout);
                http2.setRequestProperty("Connection", "close");

                // With no stream, the whole body is buffered in memory and an HttpResponse2 is
                // returned. Otherwise the body is streamed to out and an Integer byte count is
                // returned, which is why the return type is Object.
                if (out == null) return readResponse(http2);
                return copyToStream(http2, out);
            }
            finally
            {
                http2.disconnect();
            }
        }
        catch (MalformedURLException e)
        {
            throw new MalformedUrlException("Malformed URL");
        }
        catch (IOException e)
        {
            throw new NetworkException("IOException");
        }
    }

    /**
     * Statuses up to 300 pass. 403 and 404 get their own types, and anything else above 300
     * becomes NetworkException: a 500, for example. A failure to read the status is also a
     * NetworkException.
     */
    private static void checkResponse(HttpURLConnection http2) throws ForbiddenException, NotFoundException, NetworkException
    {
        int status = 0;
        try
        {
            status = http2.getResponseCode();
        }
        catch (Exception e)
        {
            throw new NetworkException(e);
        }
        if (status > 300)
        {
            if (status == 403)
            {
                throw new ForbiddenException("CloudConnection failure: status code=" + status);
            }
            if (status == 404)
            {
                throw new NotFoundException("CloudConnection failure: status code=" + status);
            }
            throw new NetworkException("CloudConnection response invalid: unexpected status code=" + status);
        }
    }

    /**
     * Copies in reads of up to 1024 bytes and does not close out, which the caller owns. For
     * example, a 2500-byte body returns 2500.
     */
    private static Integer copyToStream(HttpURLConnection connection, FileOutputStream out) throws ForbiddenException, NotFoundException, NetworkException, MalformedUrlException
    {
        checkResponse(connection);

        final byte[] buffer = new byte[1024];
        int total = 0;
        int nread = 0;

        try
        {
            final InputStream in = new BufferedInputStream(connection.getInputStream());

            while ((nread = in.read(buffer)) > 0)
            {
                try
                {
                    out.write(buffer, 0, nread);
                    total += nread;
                }
                catch (IOException e)
                {
                    throw new MalformedUrlException(e);
                }
            }
        }
        catch (IOException e)
        {
            throw new NetworkException(e);
        }
        return total;
    }

    private static HttpResponse2 readResponse(HttpURLConnection http2) throws ForbiddenException, NotFoundException, NetworkException
    {
        checkResponse(http2);

        try
        {
            return new HttpResponse2(readBytes(http2.getInputStream(), http2.getContentLength()), http2.getHeaderFields(), (byte)0);
        }
        catch (IOException e)
        {
            throw new NetworkException(e);
        }
    }

    private static byte[] readBytes(InputStream inputStream, int contentLength) throws IOException
    {
        final int bufferSize = 1024;

        // getContentLength is -1 when unknown, so it is clamped to 0. The length only presizes the
        // buffer, which still grows to hold the full body; a length of 5000 starts it at 5000.
        if (contentLength < 0) contentLength = 0;

        inputStream = new BufferedInputStream(inputStream);

        byte[] buffer = new byte[bufferSize];

        ByteArrayOutputStream baos = new ByteArrayOutputStream(contentLength);

        try
        {
            int read;
            while ((read = inputStream.read(buffer)) != -1) baos.write(buffer, 0, read);

            return baos.toByteArray();
        }
        finally
        {
            baos.close();
        }
    }

    /**
     * body is stored as passed. UTF-8 is a charset every Java runtime must support, so
     * getBodyText's catch is not reached.
     */
    public static final class HttpResponse2
    {
        final byte[] body;
        public Map<String, List<String>> headers;

        // The byte argument is ignored.
        HttpResponse2(byte[] body, Map headers, byte unused)
        {
            this(body, headers);
        }

        private HttpResponse2(byte[] body, Map<String, List<String>> headers)
        {
            this.body = body;
            this.headers = headers;
        }

        public final String getBodyText()
        {
            String bodyText = "";
            try
            {
                bodyText = new String(body, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
            }
            return bodyText;
        }
    }

    public static class ForbiddenException extends HttpException
    {
        private ForbiddenException(String message)
        {
            super(message);
        }
    }

    public static class HttpException extends Exception
    {
        private HttpException(String message)
        {
            super(message);
        }

        private HttpException(Throwable cause)
        {
            super(cause);
        }
    }

    public static class MalformedUrlException extends HttpException
    {
        private MalformedUrlException(String message)
        {
            super(message);
        }

        private MalformedUrlException(Throwable cause)
        {
            super(cause);
        }

    }

    public static class NetworkException extends HttpException
    {
        private NetworkException(String message)
        {
            super(message);
        }

        private NetworkException(Throwable cause)
        {
            super(cause);
        }
    }

    public static class NotFoundException extends HttpException
    {
        private NotFoundException(String message)
        {
            super(message);
        }
    }
}
