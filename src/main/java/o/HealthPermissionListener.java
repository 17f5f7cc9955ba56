package o;

/**
 * Hears the answer to the health data permission that a web page asked for (null: no answer).
 */
public interface HealthPermissionListener {
    void onPermissionResult(Boolean granted);
}
