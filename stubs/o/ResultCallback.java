// Stand-in for the Cells plugin kit's file chooser (not in the tree): takes the chosen files.
package o;

import android.net.Uri;

public interface ResultCallback {
    void invoke(Uri[] uris);
}
