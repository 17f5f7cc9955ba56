// Stand-in for the Cells plugin kit's file chooser (not in the tree): reads the picked files out
// of the picker's answer and hands them on.
package o;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

public final class ChooserBlock implements Runnable {
    private final Intent data;
    private final ResultCallback callback;

    public ChooserBlock(Intent data, ChooserScope scope, ResultCallback callback, Object continuation) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        ClipData clip = data.getClipData();
        Uri[] uris;
        if (clip != null) {
            uris = new Uri[clip.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clip.getItemAt(i).getUri();
            }
        } else {
            uris = new Uri[]{data.getData()};
        }
        callback.invoke(uris);
    }
}
