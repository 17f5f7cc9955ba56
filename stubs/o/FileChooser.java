// Stand-in for the Cells plugin kit's file chooser (not in the tree), written from its callers in
// this project (GarantiCellsWebViewActivity, FileChooserChromeClient): a web page's file input
// opens the phone's document picker; the picked files (or none) go back to the page.
package o;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

public final class FileChooser {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The request code of the picker the chooser starts. */
        public int getRequestCode() {
            return 1907;
        }
    }

    public final Activity activity;
    public final ChooserScope scope = new ChooserScope();
    public final ChooserOutput output;
    /** The web page's callback waiting for the chosen files. */
    public ValueCallback<Uri[]> filePathCallback;

    public FileChooser(Activity activity) {
        this.activity = activity;
        this.output = new ChooserOutput(activity);
    }

    /** Whether the picker answered with picked content (else a camera capture may be waiting). */
    public static boolean isResult(Intent data) {
        return data != null && (data.getData() != null || data.getClipData() != null);
    }

    /** Opens the picker for the page's callback. */
    public void open(ValueCallback<Uri[]> callback, Intent pickerIntent) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        activity.startActivityForResult(pickerIntent, Companion.getRequestCode());
    }
}
