/*
 * Resolves a name to a file directly inside the public Pictures directory on external storage.
 */
package app.core;

import android.os.Environment;

import java.io.File;

public final class PicturesLocator extends FileLocator {

    @Override
    public final File resolveFile(final String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }
}
