/*
 * Moves a detected item into a quarantine directory and reads it back. The first constructor
 * copies either an installed app's APK, keeping the original, or a detected file, deleting the
 * original. The copy holds a two-byte big-endian length, that many bytes of JSON metadata, then
 * the original bytes, plus a sibling PNG of the app icon. It is written with a .temp suffix, and
 * commitFile renames it to the final name. The second constructor parses such a file via
 * readMetadata, and restoreTo and deleteFiles work from the same filePath and icon path.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obdator.engine.DefinitionMetadata;
import com.obdator.engine.MalwareFoundItem;
import com.obdator.engine.MalwareFoundItemFile;
import com.obdator.engine.MalwareFoundType;
import com.obdator.engine.ScanEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuarantineFile {

    /**
     * Path of the quarantine file itself. quarantineFile sets it before writing, so it names the
     * .temp file even when writing fails.
     */
    String filePath = "";
    String packageName = "";
    String packageDisplayName = "";
    String originalPath = "";
    private String quarantineDir = "";
    private String iconPath = "";
    private BitmapDrawable icon = null;

    String definitionId = "";

    DefinitionMetadata definitionMetadata = null;

    MalwareFoundType type;

    /**
     * Only the loading constructor sets this, to readMetadata's result.
     */
    boolean loaded;

    protected QuarantineFile(Context context, String quarantineDir, MalwareFoundItem sourceItem)
            throws IOException, JSONException {
        type = sourceItem.getMalwareFoundType();
        this.quarantineDir = quarantineDir;

        definitionMetadata = sourceItem.getDefMetadata(context);

        if (sourceItem.getMalwareFoundType() == MalwareFoundType.InstalledApp) {
            InstalledAppMatch iam = (InstalledAppMatch) sourceItem;
            packageName = iam.packageName;
            packageDisplayName = iam.displayName;
            try {
                PackageManager pkgm = context.getPackageManager();
                // This local holds the APK source path; the field filePath is set inside
                // quarantineFile to the quarantine copy.
                String filePath = pkgm.getPackageInfo(packageName, 0).applicationInfo.sourceDir;

                Drawable appIcon = context.getPackageManager().getApplicationIcon(packageName);
                // Only a BitmapDrawable can be saved as PNG later, so other icon kinds leave icon
                // null and no .png is written.
                if (appIcon instanceof BitmapDrawable) {
                    icon = (BitmapDrawable) appIcon;
                }
                // The APK is copied without deleting its source, unlike the file branch below.
                quarantineFile(context, filePath, false);
            } catch (PackageManager.NameNotFoundException e) {
                // For some reason the app isn't installed, so we can't try to
                // quarantine it.
                e.printStackTrace();
            }
        } else {
            MalwareFoundItemFile fileItem = (MalwareFoundItemFile) sourceItem;
            originalPath = fileItem.getFilePath();
            quarantineFile(context, originalPath, true);
        }
    }

    protected QuarantineFile(Context context, String quarantineDir, String filePath) {
        this.filePath = filePath;
        // The icon path is the name up to the last dot plus .png, so /q/APK00AB.wqf gives
        // /q/APK00AB.png. A path without a dot makes substring throw.
        this.iconPath = filePath.substring(0, filePath.lastIndexOf(".")) + ".png";
        this.quarantineDir = quarantineDir;
        loaded = readMetadata(context);
    }

    private boolean quarantineFile(Context context, String sourceFilePath, boolean deleteSource)
            throws IOException, JSONException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        File sourceFile = null;
        File dest = null;
        File destIcon = null;

        // The name is the directory string followed directly by APK and 16 hex digits of nanoTime,
        // so quarantineDir must end with a separator. For example, nanoTime 0x1A2B gives
        // APK0000000000001A2B.
        String base = String.format("%sAPK%016X", quarantineDir, System.nanoTime());
        String temp = base;
        int suffix = 0;
        boolean exists;
        do {
            // If any of the three possible files exists, a counter is appended to the first name,
            // as in _1 and then _2, until none of them exists.
            exists = new File(base + ".png").exists() || new File(base + ".wqf").exists() || new File(base + ".wqf" + ".temp").exists();
            if (exists) {
                suffix++;
                base = temp + "_" + suffix;
            }
        } while (exists);

        sourceFile = new File(sourceFilePath);
        destIcon = new File(base + ".png");
        dest = new File(base + ".wqf" + ".temp");
        filePath = dest.getAbsolutePath();
        DefaultLogger.log();
        try {
            // mkdirs returns false when the directory already exists, so its result is not treated
            // as an error.
            new File(quarantineDir).mkdirs();
            if (icon != null) {
                iconPath = destIcon.getAbsolutePath();
                fos = new FileOutputStream(destIcon);
                try {
                    // PNG is lossless, so the quality argument of 0 does not affect the saved
                    // icon.
                    icon.getBitmap().compress(Bitmap.CompressFormat.PNG, 0, fos);
                } finally {
                    try {
                        fos.close();
                    } catch (Exception e2) {
                        // Ignore
                    }
                }
            }
            fis = new FileInputStream(sourceFile);
            try {
                fos = new FileOutputStream(dest);
                try {
                    JSONObject metadata = new JSONObject();
                    metadata.put("version", 2);
                    metadata.put("type", type.toString());
                    metadata.put("originalFile", sourceFilePath);
                    // definitionID is written only when non-empty, which readMetadata mirrors with
                    // optString and an empty default.
                    if (definitionId != null && definitionId.length() > 0) {
                        metadata.put("definitionID", definitionId);
                    }

                    if (type == MalwareFoundType.InstalledApp) {
                        metadata.put("packageName", packageName);
                        metadata.put("packageDisplayName", packageDisplayName);
                    }

                    if (definitionMetadata != null) {
                        metadata.put("definitionMetadata", definitionMetadata.toJSON());
                    }

                    byte[] mdata = metadata.toString().getBytes();
                    // The length must fit the two-byte header, so metadata over 65535 bytes aborts
                    // with false before any bytes are written.
                    if (mdata.length > 0xFFFF) {
                        DefaultLogger.log();
                        fis.close();
                        fos.close();
                        return false;
                    }

                    // Writes the length big-endian: 300 bytes, which is 0x012C, becomes 0x01 then
                    // 0x2C. readMetadata and restoreTo read it back the same way.
                    fos.write((mdata.length & 0xff00) >> 8);
                    fos.write(mdata.length & 0xff);
                    fos.write(mdata);

                    byte[] data = new byte[1024];
                    int read;
                    while ((read = fis.read(data)) > 0) {
                        fos.write(data, 0, read);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
            DefaultLogger.log();
            throw e;
        } catch (IOException e) {
            DefaultLogger.onError();
            throw e;
        } catch (JSONException e) {
            DefaultLogger.onError();
            throw e;
        }

        // The source is deleted only after the copy closed without error. If deletion fails, the
        // cache entry stays and false is returned.
        if (deleteSource) {
            if (sourceFile.exists() && !sourceFile.delete()) {
                DefaultLogger.log();
                return false;
            }
            FileMatchCache.remove(context, sourceFilePath);
        }

        return true;
    }

    /**
     * Strips the five-character .temp suffix, so x.wqf.temp becomes x.wqf. filePath changes only
     * if the rename succeeds; on failure it still names the temp file.
     */
    protected final void commitFile() {
        String committed = filePath;
        if (committed != null && committed.endsWith(".temp")) {
            committed = committed.substring(0, committed.length() - 5);
        }

        File source = new File(filePath);
        File dest = new File(committed);
        if (source.renameTo(dest)) {
            filePath = committed;
        }
    }

    // loads the metadata from the quarantined file, reads fields from the file back into memory
    private boolean readMetadata(Context context) {
        DefaultLogger.log();
        File f = new File(filePath);
        // Swaps the last three characters for png, so /q/APK00AB.wqf pairs with /q/APK00AB.png.
        File i = new File(filePath.substring(0, filePath.length() - 3) + "png");

        if (i.exists()) {
            icon = new BitmapDrawable(i.getAbsolutePath());
        }

        if (f.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(f);

                // read returns -1 at end of stream, so an empty file gives (-1 << 8) + -1 = -257.
                // Such a file and its icon are deleted and the load fails.
                int len = (in.read() << 8) + in.read();
                if (len < 0)  {
                    f.delete();
                    i.delete();
                    in.close();
                    return false;
                }
                byte[] data = new byte[len];
                in.read(data, 0, len);
                String mdata = new String(data);

                JSONObject metaData = new JSONObject(mdata);
                // An unknown version is only logged; the method still returns true with the fields
                // left as they were.
                if (metaData.getInt("version") != 1 && metaData.getInt("version") != 2) {
                    DefaultLogger.log();
                } else {
                    type = MalwareFoundType.valueOf(metaData.getString("type"));
                    originalPath = metaData.getString("originalFile");

                    if (type == MalwareFoundType.InstalledApp) {
                        packageName = metaData.getString("packageName");
                        packageDisplayName = metaData.getString("packageDisplayName");
                    }
                    definitionId = metaData.optString("definitionID", "");

                    // Only version 2 stores definitionMetadata. For both versions the value, null
                    // or not, is then passed through ScanEngine.refineFor with the definition id.
                    if (metaData.getInt("version") == 2 && metaData.has("definitionMetadata")) {
                        definitionMetadata = new DefinitionMetadata(metaData.getJSONObject("definitionMetadata"));
                    }
                    definitionMetadata = ScanEngine.refineFor(context, definitionMetadata, definitionId);
                }
                in.close();
                return true;
            } catch (FileNotFoundException e) {
                DefaultLogger.onError();
                return false;
            } catch (IOException e) {
                DefaultLogger.onError();
                return false;
            } catch (JSONException e) {
                DefaultLogger.onError();
                return false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // Ignore
                    }
                }
            }
        } else {
            DefaultLogger.log();
            return false;
        }
    }

    /**
     * The icon file is removed only if the quarantine file was deleted and an icon is held. The
     * return value reflects the quarantine file alone.
     */
    protected final boolean deleteFiles() {
        if (new File(filePath).delete()) {
            if (icon != null) {
                new File(iconPath).delete();
            }
            return true;
        }
        return false;
    }

    protected final void restoreTo(String targetPath) throws IOException {
        DefaultLogger.log();
        File in = new File(filePath);
        File out = new File(targetPath);
        // An existing target is left untouched, and the method returns without copying or error.
        if (out.exists()) {
            return;
        }
        out.getParentFile().mkdirs();
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(in);
            fos = new FileOutputStream(out);
            // Reads the two-byte big-endian header length and skips the JSON metadata, so only the
            // original bytes are copied out.
            int headLen = (fis.read() << 8) + fis.read();
            fis.skip(headLen);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = fis.read(buffer) )> 0) {
                fos.write(buffer, 0 ,read);
            }
            fis.close();
            fos.close();
            DefaultLogger.log();
        } catch (FileNotFoundException e) {
            DefaultLogger.onError();
            throw e;
        } catch (IOException e) {
            DefaultLogger.onError();
            throw e;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

}
