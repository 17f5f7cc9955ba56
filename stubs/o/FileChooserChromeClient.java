// Stand-in for the Cells plugin kit's file chooser (not in the tree): the web view's chrome client
// that opens the phone's picker for a page's file input.
package o;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class FileChooserChromeClient extends WebChromeClient {
    private final FileChooser chooser;

    public FileChooserChromeClient(FileChooser chooser, Activity activity) {
        this.chooser = chooser;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        chooser.open(filePathCallback, params.createIntent());
        return true;
    }
}
