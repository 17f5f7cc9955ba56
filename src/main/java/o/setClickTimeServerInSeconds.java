package o;

/**
 * Told the output of a ServiceCall once the service answers. An error goes through the launcher's
 * own error handling first, then to write. onStart runs just before the request is sent.
 */
public abstract class setClickTimeServerInSeconds {
    public void onStart() {
    }

    public abstract void MediaBrowserCompat$CustomActionResultReceiver(Object output);

    public void write(com.solrotro.android.output.ErrorOutput errorOutput) {
    }
}
