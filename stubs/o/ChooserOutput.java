// Stand-in for the Cells plugin kit's file chooser (not in the tree): the camera capture it may
// have asked for, by file path.
package o;

import android.content.Context;

public final class ChooserOutput {
    public final Context context;
    public String filePath;

    public ChooserOutput(Context context) {
        this.context = context;
    }
}
