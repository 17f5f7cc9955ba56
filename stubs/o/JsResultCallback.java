// Stand-in for the Cells framework's back handling (not in the tree): the answer of the script that
// taps the page's own back button; a page with no such button (no answer) is closed.
package o;

import android.app.Activity;
import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback<String> {
    private final Activity activity;

    public JsResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        if (value == null || "null".equals(value)) {
            activity.finish();
        }
    }
}
