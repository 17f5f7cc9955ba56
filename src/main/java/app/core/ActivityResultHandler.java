package app.core;

import android.content.Intent;

/**
 * A transaction screen that takes the result of the branch selection page: the returned intent
 * and the selected item.
 */
public interface ActivityResultHandler {
    void handleResult(Intent data, Object dataSource);
}
