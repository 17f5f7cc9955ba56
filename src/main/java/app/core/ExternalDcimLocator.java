/*
 * Resolves a name to a file in the "dcim" folder under the external storage root.
 */
package app.core;

import android.os.Environment;

import java.io.File;

public final class ExternalDcimLocator extends FileLocator {

    @Override
    public final File resolveFile(final String name) {
        return new File(Environment.getExternalStorageDirectory() + "/dcim/" + name);
    }
}
