package o;

/**
 * The card application tracking list's adapter (GarantiCepCardApplicationTrackingActivity, still
 * out); here only its callback that a finished card step runs to reopen the tracking list.
 */
public final class EncryptionDao {
    private EncryptionDao() {
    }

    /** Reopens the card application tracking list. */
    public interface IconCompatParcelizer {
        void MediaBrowserCompat$CustomActionResultReceiver();
    }
}
