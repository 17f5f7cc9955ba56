package app.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Walks the entries of a package file: hasDuplicates is set when one entry name (such as
 * classes.dex) stands more than once, which the scanner reports as a threat. A null path or an
 * unreadable file has none.
 */
public final class ZipDuplicateChecker {
    public boolean hasDuplicates;

    public ZipDuplicateChecker(String path) {
        if (path == null) {
            return;
        }
        Set<String> names = new HashSet<String>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(path))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!names.add(entry.getName())) {
                    hasDuplicates = true;
                    return;
                }
            }
        } catch (IOException e) {
            DefaultLogger.onError();
        }
    }
}
