package o;

/**
 * Told the output of a ServiceCall once the service answers. An error goes through the launcher's
 * own error handling first, then to onError. onStart runs just before the request is sent.
 */
public abstract class ServiceResponseCallback {
    public void onStart() {
    }

    public abstract void onResponse(Object output);

    public void onError(com.solrotro.android.output.ErrorOutput errorOutput) {
    }
}
