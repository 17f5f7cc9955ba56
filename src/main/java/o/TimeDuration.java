package o;

import android.os.Bundle;

/**
 * Hears the stored step counts (one entry a day, keyed by date) that a web page asked for.
 */
public interface TimeDuration {
    void read(Bundle data);
}
