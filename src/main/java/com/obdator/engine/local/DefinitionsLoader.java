/*
 * Keeps a local definitions database filled from one of three encrypted sources: a file downloaded
 * from a configured server, a cached copy of the last download, or the bundled "prefs" asset. One
 * loading flag, guarded by a lock, stops loads from overlapping; ensureLoaded and updateFromServer
 * claim it through tryBeginLoad and clear it in a finally block. Each source is AES-decrypted into
 * a temporary zip file, whose entries are parsed as JSON arrays and inserted per signature type,
 * and then the loaded flag and version preferences are set. Version numbers from preferences, the
 * bundled info asset and the server's companion file decide whether to download or to fall back to
 * the cached and then the bundled data.
 */
package com.obdator.engine.local;

import android.content.Context;

import com.obdator.engine.Definitions.DefinitionsException;
import com.obdator.engine.http.HttpConnector;
import com.obdator.engine.local.DefinitionDatabase.SignatureType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import app.core.AesCipher2;
import app.core.DebugLog;
import app.core.JsonTokenizer;
import app.core.LocalScanner;
import app.core.PrefsStore;
import app.core.TextCodec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DefinitionsLoader {
    private LocalScanner localScanner;
    /**
     * Guards every read and write of loading, so the check-and-set in tryBeginLoad is atomic
     * across threads.
     */
    private Object lock = new Object();
    private boolean loading;
    public Context context;

    /**
     * Lazily cached copy of the PREF_DEFINITIONS_FILE_VERSION preference, kept as a string;
     * decryptDefinitions refreshes it whenever a new version is loaded.
     */
    public String fileVersion = null;

    public DefinitionsLoader(Context context, LocalScanner localScanner) {
        this.localScanner = localScanner;
        this.context = context.getApplicationContext();
        this.loading = false;
    }

    /**
     * A missing or non-numeric stored value makes parseInt throw NumberFormatException, so this
     * returns 0, the lowest version, in that case.
     */
    public final int getLocalVersion() {
        try {
            if (this.fileVersion == null) {
                this.fileVersion = PrefsStore.getString(this.context, "PREF_DEFINITIONS_FILE_VERSION");
            }
            return Integer.parseInt(this.fileVersion);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns at once without waiting when another load holds the flag. Otherwise it tries the
     * cached download and, if that fails, wipes the cache files and loads the bundled asset; any
     * exception is swallowed.
     */
    public final void ensureLoaded() {
        if (tryBeginLoad()) {
            try {
                // The cached attempt runs only when the loaded flag is not set, and bundled
                // loading only when the cached attempt returns false.
                if (!PrefsStore.getBoolean(this.context, "PREF_DEFINITIONS_LOADED") && !loadCachedDefinitions(this.context)) {
                    clearCachedDefinitions(this.context);
                    loadBundledDefinitions(this.context);
                }
            } catch (Exception e) {
            } finally {
                // Cleared in finally so that a failed load cannot leave the flag set and block
                // every later load.
                synchronized (this.lock) {
                    this.loading = false;
                }
            }
        }
    }

    private boolean isLoading() {
        boolean result;
        synchronized (this.lock) {
            result = this.loading;
        }
        return result;
    }

    /**
     * Test-and-set on the flag; only the caller that receives true owns the load and must clear
     * loading afterwards.
     */
    private boolean tryBeginLoad() {
        synchronized (this.lock) {
            if (this.loading) {
                return false;
            }
            this.loading = true;
            return true;
        }
    }

    public enum UpdateMode {
        DEFAULT,
        SLOW,
        FAST,
        IMMEDIATE;
    }

    /**
     * SLOW updates and, if another load already holds the flag, polls once a second until it ends;
     * an interrupt restores the thread's status and returns false. FAST updates synchronously and
     * IMMEDIATE on a new thread, both only when nothing is loaded yet and with errors ignored.
     * DEFAULT returns updateFromServer's result, so only DEFAULT can report that the flag was
     * busy.
     */
    public final boolean loadDefinitions(UpdateMode updateMode) throws DefinitionsException, IOException {
        switch (updateMode) {
            case SLOW:
                try {
                    if (!updateFromServer()) {
                        // Another load is running; wait for it to finish.
                        DebugLog.onStart();
                        while (isLoading()) {
                            Thread.sleep(1000);
                        }
                        DebugLog.onStart();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
                break;
            case FAST:
                if (!PrefsStore.getBoolean(this.context, "PREF_DEFINITIONS_LOADED")) {
                    try {
                        updateFromServer();
                    } catch (Exception e) {
                    }
                }
                break;
            case IMMEDIATE:
                if (!PrefsStore.getBoolean(this.context, "PREF_DEFINITIONS_LOADED")) {
                    new Thread(new Runnable() {
                        public final void run() {
                            try {
                                updateFromServer();
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                }
                break;
            default:
                return updateFromServer();
        }
        return true;
    }

    /**
     * Returns false without doing anything when another load holds the flag. Otherwise it
     * downloads only when the server version beats both the local and the bundled versions. For
     * example, local 5, bundled 7 and server 8 downloads, while server 7 just stamps the update
     * time and calls loadIfNeeded.
     */
    final boolean updateFromServer() throws DefinitionsException, IOException {
        if (!tryBeginLoad()) {
            return false;
        }
        try {
            int localVersion = getLocalVersion();
            int readBundledVersion = readBundledVersion(this.context);
            int fetchServerVersion = fetchServerVersion();
            new StringBuilder("Versions: local=").append(localVersion).append("; bundled=").append(readBundledVersion).append("; server=").append(fetchServerVersion);
            DebugLog.onStart();
            // Download only when the server has something newer than both local and bundled definitions.
            if (fetchServerVersion > readBundledVersion && fetchServerVersion > localVersion) {
                DebugLog.onStart();
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // Mode 0 is Context.MODE_PRIVATE, so any earlier serverDef is overwritten
                    // rather than appended to.
                    fileOutputStream = this.context.openFileOutput("serverDef", 0);
                    try {
                        HttpConnector httpConnector = new HttpConnector(30000);
                        // The URL comes from preferences, with the literal default used when no
                        // value is stored.
                        String stringOrDefault = PrefsStore.getStringOrDefault(this.localScanner.appContext, "PREF_DEF_FULL_URL_PATH", "https://def.definitions-server.example/androiddefs_Endpoint.wdf2");
                        if (fileOutputStream == null) {
                            throw new IllegalArgumentException("outputStream cannot be null");
                        }
                        httpConnector.download(stringOrDefault, fileOutputStream);
                    } catch (HttpConnector.HttpException e) {
                        // HTTP failures become IOException so that the outer catch records the
                        // failure before rethrowing.
                        throw new IOException("DL failed");
                    }
                } finally {
                    fileOutputStream.close();
                }
                try {
                    fileInputStream = this.context.openFileInput("serverDef");
                    // The downloaded file is decrypted and loaded into the database under the
                    // server version before it replaces the cache.
                    decryptDefinitions(this.context, fileInputStream, fetchServerVersion);
                    PrefsStore.setLong(this.context, "PREF_DEFINITIONS_LAST_UPDATE", new Date().getTime());
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (Exception e) {
                        }
                    }
                }
                // The cached version is zeroed before the old file is deleted, so if the rename
                // fails no stale version is left naming a missing file.
                PrefsStore.setInt(this.context, "PREF_CACHED_DEFINITIONS_FILE_VER", 0);
                this.context.deleteFile("cachedDef");
                File file = new File(this.context.getFilesDir(), "cachedDef");
                // Only a successful rename records the server version, which loadCachedDefinitions
                // later passes to the database as the row version.
                if (new File(this.context.getFilesDir(), "serverDef").renameTo(file)) {
                    PrefsStore.setInt(this.context, "PREF_CACHED_DEFINITIONS_FILE_VER", fetchServerVersion);
                }
            } else {
                // fetchServerVersion returns 0 when the server's answer cannot be parsed, so only
                // a positive version counts as a completed check.
                if (fetchServerVersion > 0) {
                    PrefsStore.setLong(this.context, "PREF_DEFINITIONS_LAST_UPDATE", new Date().getTime());
                }
                // Nothing newer exists, so this makes sure some definitions are loaded from the
                // cache or the bundle.
                loadIfNeeded(this.context);
            }
            return true;
        } catch (IOException e) {
            recordUpdateFailure();
            throw e;
        } catch (DefinitionsException e) {
            recordUpdateFailure();
            throw e;
        } finally {
            synchronized (this.lock) {
                this.loading = false;
            }
        }
    }

    /**
     * Stamps the failure time, then calls loadIfNeeded so that definitions are still loaded from
     * the cache or the bundle after a failed update.
     */
    private void recordUpdateFailure() {
        PrefsStore.setLong(this.context, "PREF_LAST_DEF_UPDATE_FAILURE", new Date().getTime());
        if (PrefsStore.getBoolean(this.context, "PREF_DEFINITIONS_LOADED")) {
            loadIfNeeded(this.context);
            return;
        }
        PrefsStore.remove(this.context, "PREF_DEFINITIONS_LOADED");
        loadIfNeeded(this.context);
    }

    /**
     * Opening "prefs" first makes a missing definitions asset fail here. Any failure, such as a
     * missing asset, bad JSON or a non-numeric fileVersion, yields 0, which loadBundledDefinitions
     * treats as nothing bundled.
     */
    private static int readBundledVersion(Context context) {
        try {
            context.getAssets().open("prefs").close();
            InputStream open = context.getAssets().open("prefs.info");
            String readStream = readStream(open);
            open.close();
            return Integer.parseInt(new JSONObject(readStream).getString("fileVersion"));
        } catch (Exception e) {
            DebugLog.onStop();
            return 0;
        }
    }

    /**
     * Decrypts the stream into the private file defsDec, rebuilds the database from its zip
     * entries under the given version, then updates the version preferences and sets the loaded
     * flag. defsDec is deleted in the outer finally whether or not loading succeeds.
     */
    private void decryptDefinitions(Context context, InputStream inputStream, int version) throws DefinitionsException, IOException {
        OutputStream openFileOutput = null;
        try {
            try {
                openFileOutput = context.openFileOutput("defsDec", 0);
                try {
                    // Key, IV and cipher all come from AesCipher2, built from LocalScanner's key
                    // material.
                    AesCipher2 aesCipher = new AesCipher2(LocalScanner.getKeyMaterial());
                    try {
                        aesCipher.cipher.init(Cipher.DECRYPT_MODE, aesCipher.secretKey, aesCipher.iv);
                        InputStream cipherStream = new CipherInputStream(inputStream, aesCipher.cipher);
                        byte[] buffer = new byte[1024];
                        int read;
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream.
                        while ((read = cipherStream.read(buffer)) >= 0) {
                            openFileOutput.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        DebugLog.onError();
                        throw e;
                    } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                        DebugLog.onError();
                    }
                } catch (RuntimeException e) {
                    new StringBuilder("DefunkifyStream failed: ").append(TextCodec.shortId());
                    DebugLog.onShutdown();
                    throw e;
                }
            } catch (Exception e) {
                // Every failure in this block, including the rethrown IOException and
                // RuntimeException, reaches callers as a DefinitionsException.
                throw new DefinitionsException("Failed to descramble defs", e);
            } finally {
                if (openFileOutput != null) {
                    try {
                        openFileOutput.close();
                    } catch (Exception e) {
                    }
                }
            }
            // The flag is cleared before the database is touched, so a load that stops partway is
            // seen as not loaded and retried by loadIfNeeded.
            PrefsStore.remove(context, "PREF_DEFINITIONS_LOADED");
            // Every existing row is set to version 0 before the new rows are inserted with the
            // given version.
            DefinitionDatabase.getInstance(context).database.execSQL("UPDATE definitions SET DEF_VERSION=0");
            // Each signature type rereads defsDec from its start, so the file must last until this
            // loop ends.
            for (SignatureType signatureType : SignatureType.values()) {
                loadDefinitionType(context, signatureType, version);
            }
            String valueOf = String.valueOf(version);
            if (this.fileVersion == null) {
                this.fileVersion = PrefsStore.getString(this.context, "PREF_DEFINITIONS_FILE_VERSION");
            }
            // The preference is written only when the version string has actually changed.
            if (!valueOf.equals(this.fileVersion)) {
                this.fileVersion = valueOf;
                PrefsStore.setString(this.context, "PREF_DEFINITIONS_FILE_VERSION", valueOf);
            }
            this.localScanner.initialized = false;
            // Reached only after every type has loaded without throwing, so an exception leaves
            // the flag cleared.
            PrefsStore.setBoolean(context, "PREF_DEFINITIONS_LOADED");
        } finally {
            context.deleteFile("defsDec");
        }
    }

    /**
     * Deletes the downloaded and cached files, resets the cached version, and for each signature
     * type deletes the files named after it plus its "_index" and "_metadata" variants.
     */
    private static void clearCachedDefinitions(Context context) {
        context.deleteFile("serverDef");
        PrefsStore.setInt(context, "PREF_CACHED_DEFINITIONS_FILE_VER", 0);
        context.deleteFile("cachedDef");
        for (SignatureType signatureType : SignatureType.values()) {
            context.deleteFile(signatureType.toString());
            context.deleteFile(signatureType.toString() + "_index");
            context.deleteFile(signatureType.toString() + "_metadata");
        }
    }

    /**
     * Maps the type to a zip entry name prefix; a type with no mapping keeps an empty prefix and
     * loads nothing. Prefixes are matched with startsWith, so "checksum" does not match an entry
     * named "cert_checksum".
     */
    private static void loadDefinitionType(Context context, SignatureType signatureType, int version) throws DefinitionsException, IOException {
        String str = "";
        switch (signatureType) {
            case FileName:
                str = "filename";
                break;
            case PackageName:
                str = "package_name";
                break;
            case Regex:
                str = "package_regex";
                break;
            case Checksum:
                str = "checksum";
                break;
            case CertChecksum:
                str = "cert_checksum";
                break;
            case Manifest:
                str = "manifest";
                break;
            default:
                DebugLog.onShutdown();
                break;
        }
        try {
            if (str.length() > 0) {
                // Wraps the decrypted file written by decryptDefinitions; the stream is closed in
                // the inner finally, even when parsing fails.
                ZipInputStream zipInputStream = new ZipInputStream(context.openFileInput("defsDec"));
                try {
                DefinitionDatabase instance = DefinitionDatabase.getInstance(context);
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    } else if (nextEntry.getName().startsWith(str)) {
                        // The tokenizer reads from the zip stream, which is positioned at the
                        // current entry's data.
                        JSONArray readArray = JsonTokenizer.readArray(new JsonTokenizer(zipInputStream));
                        // Each matching entry gets its own insert batch, ended in finally even if
                        // reading objects fails.
                        instance.beginInsertBatch();
                        try {
                            for (int index = 0; index < readArray.length(); index++) {
                                JSONObject jSONObject = readArray.getJSONObject(index);
                                try {
                                    // Each object needs numeric "id" and "cat_id" strings, a "spy"
                                    // string and the type's lookup field; an object missing any of
                                    // them is logged and skipped, not fatal.
                                    int id = Integer.parseInt(jSONObject.getString("id"));
                                    int categoryId = Integer.parseInt(jSONObject.getString("cat_id"));
                                    String string = jSONObject.getString("spy");
                                    String value = jSONObject.getString(signatureType.getLookupName());
                                    DefinitionDatabase.getInstance(context).insertDefinition(version, id, signatureType, categoryId, string, value);
                                } catch (Exception e) {
                                    DebugLog.onError();
                                }
                            }
                        } finally {
                            instance.endInsertBatch();
                        }
                    }
                }
                } finally {
                    zipInputStream.close();
                }
            }
        } catch (IOException e) {
            // IO errors keep IOException and JSON errors become DefinitionsException, both naming
            // the prefix being extracted.
            throw new IOException("Exception extracting " + str, e);
        } catch (JSONException e) {
            throw new DefinitionsException("Exception extracting " + str, e);
        }
    }

    /**
     * Requests the definitions URL with ".md5" appended and reads "fileVersion" from the JSON
     * body. Bad JSON or a non-numeric version gives 0, so no download happens, while an HTTP error
     * becomes IOException and counts as an update failure.
     */
    private int fetchServerVersion() throws IOException {
        try {
            String string = new JSONObject(((HttpConnector.HttpResponse2) new HttpConnector(30000).download(PrefsStore.getStringOrDefault(this.localScanner.appContext, "PREF_DEF_FULL_URL_PATH", "https://def.definitions-server.example/androiddefs_Endpoint.wdf2") + ".md5", null)).getBodyText()).getString("fileVersion");
            try {
                return Integer.parseInt(string);
            } catch (NumberFormatException e) {
                DebugLog.onDestroy();
                return 0;
            }
        } catch (JSONException e) {
            new StringBuilder("Invalid JSON response from server: ").append(e.getMessage());
            DebugLog.onDestroy();
            return 0;
        } catch (HttpConnector.HttpException e) {
            new StringBuilder("Invalid response from server: ").append(e.getLocalizedMessage());
            DebugLog.onStart();
            throw new IOException("", e);
        }
    }

    /**
     * Appends every line followed by "\n", so "a\r\nb" becomes "a\nb\n". A read error returns
     * whatever was read so far, and the stream is left for the caller to close.
     */
    private static String readStream(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 8192);
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine + "\n");
            }
        } catch (IOException e) {
            DebugLog.onError();
        }
        return sb.toString();
    }

    /**
     * Same fallback as ensureLoaded but without claiming the flag, because its callers within
     * updateFromServer already hold it.
     */
    private void loadIfNeeded(Context context) {
        if (!PrefsStore.getBoolean(context, "PREF_DEFINITIONS_LOADED") && !loadCachedDefinitions(context)) {
            clearCachedDefinitions(context);
            loadBundledDefinitions(context);
        }
    }

    /**
     * Loads the "prefs" asset only when the bundled version is positive, and returns true only
     * when decryption and loading both succeed; failures are logged, not thrown.
     */
    private boolean loadBundledDefinitions(Context context) {
        DebugLog.onStart();
        int readBundledVersion = readBundledVersion(context);
        boolean loaded = false;
        if (readBundledVersion > 0) {
            InputStream open = null;
            try {
                open = context.getAssets().open("prefs");
                decryptDefinitions(context, open, readBundledVersion);
                loaded = true;
            } catch (DefinitionsException e) {
                DebugLog.onError();
            } catch (Exception e) {
                new StringBuilder("Failed to load bundled definitions: ").append(e.getMessage());
                DebugLog.onDestroy();
            } finally {
                if (open != null) {
                    try {
                        open.close();
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            DebugLog.onDestroy();
        }
        return loaded;
    }

    /**
     * Uses the stored cached version as the row version; for example, after a rename that recorded
     * version 8, reloading the cache inserts rows with version 8. A missing cache file returns
     * false without logging.
     */
    private boolean loadCachedDefinitions(Context context) {
        DebugLog.onStart();
        boolean loaded = false;
        InputStream inputStream = null;
        try {
            inputStream = context.openFileInput("cachedDef");
            decryptDefinitions(context, inputStream, PrefsStore.getInt(context, "PREF_CACHED_DEFINITIONS_FILE_VER"));
            loaded = true;
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            DebugLog.onPause();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return loaded;
    }
}
