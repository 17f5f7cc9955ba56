/*
 * Base type for strategies that map a name to a File location.
 */
package app.core;

import java.io.File;

public abstract class FileLocator {

    public abstract File resolveFile(final String name);
}
