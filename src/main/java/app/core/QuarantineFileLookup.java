package app.core;

import android.content.Context;

import com.solrotro.android.application.GBApplication;

import java.io.File;

/**
 * Finds the quarantined copy of a file by the path it had before it was quarantined: each record
 * (a ".wqf" file) in the app's quarantine directory is read and its original path compared. Null
 * when none matches.
 */
public final class QuarantineFileLookup {
    private QuarantineFileLookup() {
    }

    public static QuarantineFile findByPath(String originalPath) {
        Context context = GBApplication.getInstance();
        File dir = new File(context.getFilesDir(), "quarantine");
        File[] records = dir.listFiles();
        if (originalPath == null || records == null) {
            return null;
        }
        for (File record : records) {
            if (record.getName().endsWith(".wqf")) {
                QuarantineFile file = new QuarantineFile(context, dir.getPath(), record.getPath());
                if (file.loaded && originalPath.equals(file.originalPath)) {
                    return file;
                }
            }
        }
        return null;
    }
}
