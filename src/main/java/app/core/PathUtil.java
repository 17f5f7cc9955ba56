/*
 * Appends the platform separator unless the path is null or already ends with one; with "/" as
 * separator, "a/b" becomes "a/b/".
 */
package app.core;

import java.io.File;

public final class PathUtil {
    public static String addTrailingSeparator(String path) {
        return (path == null || path.endsWith(File.separator)) ? path : path + File.separator;
    }
}
