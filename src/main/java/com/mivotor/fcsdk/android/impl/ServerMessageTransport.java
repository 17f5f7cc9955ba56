package com.mivotor.fcsdk.android.impl;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cafex.fcsdk.org.msebera.android.httpclient.message.BasicNameValuePair;
import com.codebutler.android_websockets.WebSocketClient;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerMessageTransport implements WebSocketClient.Listener {
    private static final int CLOSE_CANNOT_CONNECT = 0;

    private static final int CLOSE_CONNECTION_LOST = -2;

    private static final int CLOSE_DISCONNECTED = -4;

    /**
     * Delays in milliseconds before each reconnection attempt, indexed by the attempt number. The
     * array length (7) caps the number of consecutive attempts. Attempt 0 waits 500 ms, attempt 2
     * waits 2000 ms, and attempts 3 to 6 wait 4000 ms each, about 19.5 s in total.
     */
    private static final int[] RECONNECT_PERIODS = new int[]{500, 1000, 2000, 4000, 4000, 4000, 4000};

    private static final String TAG = "ServerMessageTransport";

    private ServerMessageTransportListener listener;

    private WebSocketClient webSocket;

    private boolean reachable = false;

    private boolean initialWebsocketOpened = false;

    private boolean closing = false;

    /** Used to dispatch a server message as a multipart if its string equivalent is longer than this */
    private static final int MULTIPART_MESSAGE_MINIMUM_SIZE = 700;

    /** Maximum length of each part of a multipart message */
    private static final int MULTIPART_MESSAGE_CHUNK_SIZE = 500;

    private final StringBuilder multipartMessageBuilder = new StringBuilder();

    /** The last message ID we have handled, used for multipart messages */
    private int lastMultipartId;

    private final ReentrantLock connectAttemptLock = new ReentrantLock();

    /**
     * Count of consecutive reconnection attempts - reset when connection reestablished. Used
     * to work out when to stop trying to reconnect and assume that the connection won't be
     * reestablished.
     */
    private int reconnectAttempt = 0;

    /**
     * If this is set to true, the next message we receive is considered to be the reply
     * confirming that our session has successfully been resumed.
     */
    private boolean waitingForMessageAfterReconnect = false;

    /** TrustManager for forcing the use of a trusted keystore. May be null. */
    private TrustManager trustManager;

    /** HostnameVerifier for forcing the use of a hostname verifier. May be null. */
    private HostnameVerifier hostnameVerifier;

    /**
     * If true, the use of cookies for authentication is enabled. By default this
     * is disabled.
     */
    private boolean useCookies = false;

    private static final String COOKIE_HEADER = "Cookie";

    private String url;

    private String host;

    private InetAddress[] lookedUpAddresses;
    
    protected WebSocketClient createWebSocketInstance() {
	    URI uri = URI.create(url);
	    return new WebSocketClient(uri, this, getExtraHeaders(uri));
    }
    
    /**
     * Builds the full string of cookie headers to send to the CS. If there is a default
     * cookie handler available those cookies will be retrieved and added to the returned
     * list of cookies which should be sent to the CS.
     *
     * @return basic name value pair containing Cookie header and its cookies (if
     * available).
     */
    private BasicNameValuePair getCookieHeaders(URI uri) {
        BasicNameValuePair cookieHeader = null;
        CookieManager cookieManager = (CookieManager) CookieManager.getDefault();

        // Cookies are sent only when they are enabled and a default CookieManager has been
        // installed.
        if (cookieManager == null || !useCookies) {
            Log.d(TAG, "No default cookie handler has been defined");
        } else {
            List<HttpCookie> cookies = cookieManager.getCookieStore().get(uri);
            if (cookies == null || cookies.isEmpty()) {
                Log.d(TAG, "Unable to retrieve any cookies");
            } else {
                StringBuilder cookieHeaders = new StringBuilder();
                int cookieCount = 0;

                for (HttpCookie cookie : cookies) {
                    if (cookieCount > 0) {
                        cookieHeaders.append(";");
                    }
                    // Cookies are joined with ";", for example "a=1;b=2".
                    cookieHeaders.append(cookie.toString());
                    cookieCount++;
                }

                cookieHeader = new BasicNameValuePair(COOKIE_HEADER, cookieHeaders.toString());
            }
        }
        return cookieHeader;
    }

    /**
     * Retrieve any extra headers that should be added to the web socket connect request.
     *
     * @return list of headers that should be added to web socket connect request.
     */
    private List<BasicNameValuePair> getExtraHeaders(URI uri) {
        List<BasicNameValuePair> extraHeaders = new ArrayList<BasicNameValuePair>();
        extraHeaders.add(new BasicNameValuePair("User-Agent", getUserAgentHeaderValue()));

        BasicNameValuePair cookieHeader = getCookieHeaders(uri);
        if (cookieHeader != null) {
            extraHeaders.add(cookieHeader);
        }

        return extraHeaders;
    }

    /**
     * Retrieve the user agent header value from the device hosting the SDK.
     *
     * @return HTTP user agent header value.
     */
    private String getUserAgentHeaderValue() {
        StringBuilder builder = new StringBuilder();

        // Produces "<manufacturer> <model> with Android <release>".
        builder.append(Build.MANUFACTURER);
        builder.append(" ");
        builder.append(Build.MODEL);
        builder.append(" with Android ");
        builder.append(Build.VERSION.RELEASE);

        return builder.toString();
    }
    public ServerMessageTransportListener getListener() {
        return listener;
    }

    public void setListener(ServerMessageTransportListener listener) {
        this.listener = listener;
    }

    public void open(String url) {
        Log.d(TAG, "open");
        this.url = url;
        closing = false;
        System.out.println("ServerMessageTransport.open " + url);
        // When unreachable, the URL is still stored, so setNetworkReachable(true) can reopen it
        // later. The CANNOT_CONNECT path then reports failure at once, because reachable is false.
        if(reachable) {
            connectAttemptLock.lock();
            try {
                webSocket = createWebSocketInstance();
                // These setters are static on WebSocketClient, so they apply to every instance. They
                // are set here before connect() so this connection uses them.
                WebSocketClient.setTrustManager(trustManager);
                WebSocketClient.setHostnameVerifier(hostnameVerifier);

                webSocket.connect();
            } finally {
                connectAttemptLock.unlock();
            }
        } else {
            Log.i(TAG, "network is not reachable");
            onDisconnect(CLOSE_CANNOT_CONNECT, "Network unreachable");
        }

    }

    /**
     * Sets the reachability of the network via this transport. If the network becomes reachable
     * and a URL has been opened, the connection will be reopened. If the network becomes
     * unreachable, the connection will be closed.
     */
    public void setNetworkReachable(final boolean reachable) {
        // Only a change in reachability acts. Becoming reachable resets the attempt count and
        // reopens the stored URL. Becoming unreachable drops the socket.
        if (this.reachable == reachable) {
            return;
        }

        Log.i(TAG, "Reachability changed to " + reachable);
        this.reachable = reachable;

        if (this.reachable && url != null) {
            reconnectAttempt = 0;
            open(url);
        } else if (!this.reachable && webSocket != null) {
            webSocket.disconnect();
            webSocket = null;
        }
    }

    /**
     * Sets the use of cookies for authentication. By default this is off.
     * @param useCookies If true, cookies will be used for authentication. If false they won't be.
     */
    public void setUseCookies(boolean useCookies) {
        if (this.useCookies == useCookies) {
            return;
        }

        this.useCookies = useCookies;
        Log.i(TAG, "Use cookies changed to " + this.useCookies);
    }

    public boolean sendServerMessage(JSONObject json) {
        Log.d(TAG, "sendServerMessage");
        Log.d(TAG, "Send: " + json.toString());

        if (this.webSocket != null) {
            if (webSocket.isConnected()) {
                String msg = json.toString();
                int msgLength = msg.length();
                // Only text longer than 700 characters is split. A 701-character message goes as
                // two parts, of 500 and 201 characters.
                if (msgLength > MULTIPART_MESSAGE_MINIMUM_SIZE) {
                    sendMultipartServerMessage(msg);
                } else {
                    Log.d(TAG, "sendTextMessage");
                    webSocket.send(msg);
                }
            } else {
                // Sending on a socket that is not connected takes the connection-lost path, which
                // may schedule a reconnection.
                onDisconnect(CLOSE_CONNECTION_LOST, "Connection lost, reason unknown");
                return false;
            }
        } else {
            if (!reachable) {
                Log.d(TAG, "Cannot send message as network reachability set to false: "
                        + json.toString());
            } else {
                Log.d(TAG, "Cannot send message as network connection timed out: "
                        + json.toString());
            }
            
            return false;
        }
        
        return true;
    }

    public void close() {
        initialWebsocketOpened = false;
        closing = true;

        if (webSocket != null) {
            webSocket.disconnect();
        }
        
        // Clearing url stops pending lookups and later reconnection scheduling from reusing it.
        url = null;
        webSocket = null;
    }

    private void sendMultipartServerMessage(String msg) {
        Log.d(TAG, "sendMultipartServerMessage");
        
        int msgLength = msg.length();
        ArrayList<String> chunks = new ArrayList<String>();

        // Splits the text into 500-character parts. A 1200-character message becomes parts of 500,
        // 500 and 200, numbered 1 to 3, with 3 given as the final ID.
        while (msgLength > MULTIPART_MESSAGE_CHUNK_SIZE) {
            chunks.add(msg.substring(0, MULTIPART_MESSAGE_CHUNK_SIZE));
            msg = msg.substring(MULTIPART_MESSAGE_CHUNK_SIZE, msg.length());
            msgLength = msg.length();
        }

        chunks.add(msg);

        int multipartID = 1;
        int numberOfChunks = chunks.size();

        for (String chunk : chunks) {
            JSONObject multipartMessage = ServerMessageBuilder.createMultipartMessage(multipartID,
                    numberOfChunks, chunk);
            // Each part goes back through sendServerMessage, so every part repeats the connection
            // check.
            sendServerMessage(multipartMessage);
            multipartID++;
        }
    }
    @Override
    public void onConnect() {
        Log.d(TAG, "web socket open "+initialWebsocketOpened);

        // The first open tells the listener the transport opened. Later opens are reconnections,
        // and those are confirmed only by the next incoming message. close() resets this flag.
        if (!initialWebsocketOpened) {
            reconnectAttempt = 0;
            initialWebsocketOpened = true;

            if (listener != null) {
                listener.onTransportOpened();
            }
        } else {
            // If we are reopened through the create websocket, lets wait for the first response
            // and start sending messages if the server responds
            waitingForMessageAfterReconnect = true;
        }
    }

    /**
     * Parses a received message into an array of JSON objects.
     *
     * @param msg The message to get the messages from.
     *
     * @return JSONArray of the messages, or null if the message contained no JSON data.
     */
    private JSONArray getMessages(String msg) {
        JSONArray messages = null;

        try {
            // The server may send either an array or a single object. A single object is wrapped
            // into a one-element array, and text that is neither gives null.
            messages = new JSONArray(msg);
        } catch (JSONException e) {
            // Happens when a single object rather than an array is returned from the server

            messages = new JSONArray();

            try {
                messages.put(new JSONObject(msg));
            } catch (JSONException ex) {
                // Message contained no JSON data
                messages = null;
            }
        }

        return messages;
    }

    @Override
    public void onMessage(String msg) {
        Log.d(TAG, "Received: " + msg);
        JSONArray messages = getMessages(msg);

        // Any first message after a reconnect, even one that is not JSON, counts as confirmation
        // that the session resumed. That is why this check comes before the null check.
        if (waitingForMessageAfterReconnect) {
            reconnectAttempt = 0;
            waitingForMessageAfterReconnect = false;

            if (listener != null) {
                listener.onTransportReestablished();
            }
        }

        if (messages == null) {
            return;
        }

        for (int i = 0 ; i < messages.length() ; i++) {
            try {
                JSONObject message = messages.getJSONObject(i);

                // An element without a string "type" throws here. That element is skipped and the
                // loop goes on with the next one.
                String messageType = message.getString("type");

                if (messageType.equals("MULTIPART")) {
                    onMultipartMessage(message);
                    continue;
                }

                if (listener != null) {
                    listener.onServerMessage(message);
                }
            } catch (JSONException e) {
            }
        }
    }

    private void onMultipartMessage(JSONObject multipartMessage) throws JSONException {
        int multipartId = multipartMessage.getInt("multipartID");
        int finalMultipartId = multipartMessage.getInt("finalMultipartID");
        String content = multipartMessage.getString("content");

        // Part 1 always restarts the buffer. Any other part is appended only if its ID is exactly
        // one more than the last accepted part. Out-of-sequence parts are dropped.
        if (multipartId == 1) {
            multipartMessageBuilder.setLength(0);
            multipartMessageBuilder.append(content);
            lastMultipartId = multipartId;
        } else if (multipartId == lastMultipartId + 1) {
            if (multipartId == finalMultipartId) {
                multipartMessageBuilder.append(content);
                // The sequence is reset before dispatch. The next multipart message must therefore
                // start again at part 1.
                lastMultipartId = 0;
                // The reassembled text is parsed again by onMessage, so it may hold one object or
                // an array, and it may itself contain further messages.
                onMessage(multipartMessageBuilder.toString());
            } else {
                multipartMessageBuilder.append(content);
                lastMultipartId = multipartId;
            }
        } else {
            /*
             * We have received a message whose ID is not in the correct sequence - ignore whatever
             * we've received so far.
             */
        }
    }
    @Override
    public void onDisconnect(int code, String reason) {
        Log.d(TAG, "onDisconnect: "+code+ " - "+ reason);
        switch (code) {
            case CLOSE_DISCONNECTED:
                Log.i(TAG, "Disconnected by user: " + reason);
                break;
            case CLOSE_CANNOT_CONNECT:
                // Gives up when the network is unreachable or all attempts are used. webSocket is
                // cleared only when a listener is present.
                if(!reachable || reconnectAttempt >= RECONNECT_PERIODS.length) {
                    if (listener != null) {
                        webSocket = null;
                        listener.onTransportFailed();
                    }
                } else {
                    new AsyncTask<String, String, Boolean>() {

                        @Override
                        protected Boolean doInBackground(String... params) {
                            try {
                                synchronized(ServerMessageTransport.this) {
                                    // The host is resolved only once per instance, and the result
                                    // is cached in lookedUpAddresses. Later attempts reuse it. The
                                    // lock on this instance keeps concurrent lookups from
                                    // overlapping.
                                    if((lookedUpAddresses == null) && (url != null)) {
                                        host = new URI(url).getHost();
                                        lookedUpAddresses = InetAddress.getAllByName(host);
                                    }
                                }
                            } catch (UnknownHostException e) {
                                Log.e(TAG,"Could not look up host "+host);
                                if (listener != null) {
                                    listener.onTransportFailed();
                                }
                                return false;
                            } catch (URISyntaxException e) {
                                Log.e(TAG,"Could not parse hostname from URI "+url);
                                if (listener != null) {
                                    listener.onTransportFailed();
                                }
                                return false;
                            }
                            return true;
                        }
                        protected void onPostExecute(Boolean result) {
                            // This runs on the main thread after the lookup. close() may have
                            // cleared url in the meantime, and the attempt count may have been
                            // used up, so both are checked again here.
                            if(result && (url != null) && (reconnectAttempt < RECONNECT_PERIODS.length)) {
                                // Rotates through the resolved addresses, one per attempt. With 2
                                // addresses, attempt 3 uses index 3 % 2 = 1. The first occurrence
                                // of the host text in the URL is replaced by that address's
                                // literal IP.
                                final int ll = reconnectAttempt % lookedUpAddresses.length;
                                final String hostIp = lookedUpAddresses[ll].getHostAddress();
                                scheduleReconnection(reconnectAttempt++, url.replaceFirst(host, hostIp));
                            }
                        }
                    }.execute("");
                }
                break;
            default:
                // For other codes, such as a lost connection, the retry uses the original URL
                // rather than a resolved IP.
                if (reachable && reconnectAttempt < RECONNECT_PERIODS.length) {
                    scheduleReconnection(reconnectAttempt++, url);
                } else if (listener != null) {
                    webSocket = null;
                    listener.onTransportFailed();
                }
        }
    }

    /**
     * -1 marks that no attempts remain. scheduleReconnection checks for it.
     */
    private int getReconnectPeriod(final int attempt) {
        if (attempt >= RECONNECT_PERIODS.length) {
            return -1;
        }

        return RECONNECT_PERIODS[attempt];
    }

    private void scheduleReconnection(final int attempt, final String host) {
        final int reconnectPeriod = getReconnectPeriod(attempt);

        if (reconnectPeriod == -1) {
            Log.i(TAG, "Connection failed, not performing reconnection attempt " + attempt);
        } else {
            Log.d(TAG, "Connection failed, performing reconnection attempt " + attempt + " after " + reconnectPeriod + "ms");

            if (listener != null) {
                listener.onTransportRetry(attempt, reconnectPeriod);
            }

            // The delay is timed on the main looper, and the connect itself then runs off the main
            // thread in an AsyncTask.
            Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            // Reconnects the existing webSocket instance. If it has been cleared,
                            // failure is reported. If reachability has dropped, nothing is done.
                            if (reachable) {
                                // Holding the same lock as open() keeps a scheduled connect and an
                                // explicit open from connecting at the same time.
                                connectAttemptLock.lock();
                                try {
                                    if(webSocket != null) {
                                        webSocket.connect();
                                    } else {
                                        if (listener != null) {
                                            listener.onTransportFailed();
                                        }
                                    }
                                } finally {
                                    connectAttemptLock.unlock();
                                }
                            }
                            return null;
                        }
                    }.execute();
                }
            }, reconnectPeriod);
        }
    }

    @Override
    public void onError(Exception error) {
        // close() sets closing, so errors after a close are reported as a user disconnect and
        // trigger no reconnection.
        if(!closing) {
            Log.e(TAG, "onError " + error, error);
            Log.w(TAG, "Exception when attempting to connect");
            onDisconnect(CLOSE_CANNOT_CONNECT,"Exception when attemping to connect");
        } else {
            onDisconnect(CLOSE_DISCONNECTED, error.getMessage());
        }
    }

    @Override
    public void onMessage(byte[] msg) {
    }

    public void setTrustManager(TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }
}
