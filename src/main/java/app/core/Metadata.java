/*
 * Holds an ordered list of directories and finds the first whose class is the requested type or
 * one of its subtypes, returning null when none matches.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class Metadata {
    public final List<Directory> directories = new ArrayList<Directory>();

    @SuppressWarnings("unchecked")
    public final <T extends Directory> T getDirectory(Class<T> type) {
        for (Directory directory : directories) {
            if (type.isAssignableFrom(directory.getClass())) {
                return (T)directory;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        int count = this.directories.size();
        // One directory gives "Metadata (1 directory)"; any other count uses the plural, for
        // example "Metadata (0 directories)".
        return String.format("Metadata (%d %s)", count, count == 1 ? "directory" : "directories");
    }
}
