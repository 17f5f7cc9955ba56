package o;

/**
 * Told the output of a ServiceCall once the service answers (errors go through the launcher's own
 * error handling). onStart runs just before the request is sent.
 */
public abstract class setClickTimeServerInSeconds {
    public void onStart() {
    }

    public abstract void MediaBrowserCompat$CustomActionResultReceiver(Object output);
}
