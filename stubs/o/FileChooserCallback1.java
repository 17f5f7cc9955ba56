// Stand-in for the Cells plugin kit's file chooser (not in the tree): hands the chosen files (or
// none) to the web page that asked and forgets its callback.
package o;

import android.net.Uri;

public final class FileChooserCallback1 implements ResultCallback {
    private final FileChooser chooser;

    public FileChooserCallback1(FileChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void invoke(Uri[] uris) {
        if (chooser.filePathCallback != null) {
            chooser.filePathCallback.onReceiveValue(uris);
            chooser.filePathCallback = null;
        }
    }
}
