package app.core;

import android.content.Context;
import android.content.Intent;

/** Shares a text through the system's share chooser, under the given chooser title. */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void shareText(Context context, String chooserTitle, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(share, chooserTitle);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
