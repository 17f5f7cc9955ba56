package o;

/**
 * The values of a three-way radio choice's options (the debit card cancel entry's renew choice:
 * first yes, second no, third a further option), as its items carry and its readers compare them.
 */
public final class AppConnectAutoCaptureClient {
    public static final String MediaBrowserCompat$CustomActionResultReceiver = "1";
    public static final String MediaBrowserCompat$MediaItem = "2";
    public static final String onReceiveResult = "3";
}
