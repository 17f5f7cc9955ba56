package app.core;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage the device scanner walks: the roots of the external storage volumes, network
 * mounts (which it skips), symbolic links (which it does not follow) and a path's display name.
 */
public final class StorageLocations {

    private StorageLocations() {
    }

    /** The external storage roots that exist and can be read. */
    public static List<File> findStorageRoots() {
        List<File> roots = new ArrayList<File>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null && primary.isDirectory() && primary.canRead()) {
            roots.add(primary);
        }
        File[] mounts = new File("/storage").listFiles();
        if (mounts != null) {
            for (File mount : mounts) {
                if (mount.isDirectory() && mount.canRead() && !"emulated".equals(mount.getName()) && !"self".equals(mount.getName()) && !roots.contains(mount)) {
                    roots.add(mount);
                }
            }
        }
        return roots;
    }

    /** A path on a network share (smb, nfs or a //host path). */
    public static boolean isNetworkPath(String path) {
        String lower = path.toLowerCase();
        return lower.startsWith("//") || lower.startsWith("smb:") || lower.startsWith("nfs:") || lower.startsWith("/mnt/smb") || lower.startsWith("/mnt/nfs");
    }

    /** The file is a symbolic link: its canonical path differs from its parent's canonical path plus its name. */
    public static boolean isSymbolicLink(File file) throws IOException {
        File parent = file.getParentFile();
        File canonicalPlace = parent == null ? file : new File(parent.getCanonicalFile(), file.getName());
        return !canonicalPlace.getCanonicalFile().equals(canonicalPlace.getAbsoluteFile());
    }

    /** The last part of a path, as shown to the user; null for null. */
    public static String getDisplayName(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }
}
