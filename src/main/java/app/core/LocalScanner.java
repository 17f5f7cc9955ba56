/*
 * Matches a package against locally stored definitions and returns at most one definition for it.
 * init must run first, because it sets appContext and the definitions loader that every other
 * method uses. The first lookup caches signature tables for the current definitions version and
 * deletes database rows of other versions. Each lookup then tries the decoded manifest, the
 * certificate checksums, the package name (exact, then wildcard), the package-name regex and the
 * file checksum, collecting every hit for selectPreferred. refine resolves a "<type>_<id>" string
 * straight to a definition, and setPriority passes the engine priority on to the loader.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import com.obdator.engine.DefinitionMetadata;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Scans packages against the locally stored definitions database.
 */
public final class LocalScanner extends com.obdator.engine.ScanEngine {
    /**
     * Application context stored by init; preferences and the definitions database are reached
     * through it.
     */
    public Context appContext;
    /**
     * Set by lookup once its one-time caching and cleanup finish; init resets it to false, so the
     * next lookup repeats that setup.
     */
    public boolean initialized;

    /**
     * Definitions loader created in init with this engine passed in; lookup, refine, getStatus and
     * setPriority all go through it.
     */
    private com.obdator.engine.local.DefinitionsLoader definitionsConfig;

    @Override
    public final void init(Context pc) {
        appContext = pc.getApplicationContext();
        definitionsConfig = new com.obdator.engine.local.DefinitionsLoader(pc, this);
        initialized = false;
    }

    /**
     * The enabled state comes only from a stored boolean preference, read through the context set
     * in init.
     */
    @Override
    public final boolean isEnabled() {
        return PrefsStore.getBoolean(appContext, "PREF_USE_CLOUD_BASED_SCANNING");
    }

    @Override
    public final void setPriority(com.obdator.engine.ScanEngine.ScanPriority priority) {
        // Each priority maps to the loader update mode of the same name, and any other value maps
        // to DEFAULT. A null priority makes the switch throw inside the try, so it ends up wrapped
        // in RuntimeException like any loading failure.
        try {
            switch (priority) {
                case IMMEDIATE:
                    definitionsConfig.loadDefinitions(com.obdator.engine.local.DefinitionsLoader.UpdateMode.IMMEDIATE);
                    break;
                case FAST:
                    definitionsConfig.loadDefinitions(com.obdator.engine.local.DefinitionsLoader.UpdateMode.FAST);
                    break;
                case SLOW:
                    definitionsConfig.loadDefinitions(com.obdator.engine.local.DefinitionsLoader.UpdateMode.SLOW);
                    break;
                default:
                    definitionsConfig.loadDefinitions(com.obdator.engine.local.DefinitionsLoader.UpdateMode.DEFAULT);
                    break;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final String getStatus() {
        // The version is read lazily from preferences into the loader's field on first use; later
        // calls reuse the cached value.
        com.obdator.engine.local.DefinitionsLoader loader = definitionsConfig;
        if (loader.fileVersion == null) {
            loader.fileVersion = PrefsStore.getString(loader.context, "PREF_DEFINITIONS_FILE_VERSION");
        }
        return loader.fileVersion;
    }

    @Override
    public final DefinitionMetadata refine(DefinitionMetadata md, String packageName) {
        // A definition already found is returned unchanged; only a null md gets the direct-id path
        // below.
        if (md != null)
            return md;

        // "<type>_<id>" names a definition directly
        if (packageName != null && packageName.contains("_")) {
            // Example: "3_42" splits into type 3 and id 42 and is looked up after the definitions
            // are loaded. A name that does not split into exactly two parts, or whose parts are
            // not integers, leaves md null.
            String[] dataSplit = packageName.split("_");
            if (dataSplit.length == 2) {
                definitionsConfig.ensureLoaded();
                try {
                    int sigType = Integer.parseInt(dataSplit[0]);
                    int sigId = Integer.parseInt(dataSplit[1]);
                    md = com.obdator.engine.local.DefinitionDatabase.getInstance(appContext).getMetadataById(sigId, sigType);
                } catch (NumberFormatException ex) {
                }
            }
        }
        return md;
    }

    /**
     * Exact package name to definition id. This and the three tables below are filled by the first
     * lookup and stay null until then, so the find methods return null before it.
     */
    private HashMap<String, Integer> packageNameMap = null;
    /**
     * Package-name keys with leading or trailing dots, matched by findByPackageName's wildcard
     * rules.
     */
    private HashMap<String, Integer> packageNameWildcards = null;
    /**
     * Regex keys that must match the whole package name.
     */
    private HashMap<String, Integer> regexMap = null;
    /**
     * Compiled patterns, each tested against the whole decoded manifest.
     */
    private ArrayList<com.obdator.engine.local.DefinitionDatabase.SignaturePattern> manifestPatterns = null;

    /**
     * Tries the exact-name table first, then the wildcard keys in HashMap iteration order,
     * returning the first match. When wildcards overlap, which id wins is therefore not fixed.
     */
    private DefinitionMetadata findByPackageName(Context context, String packageName) {
        if (packageName == null)
            return null;

        if (packageNameMap != null) {
            com.obdator.engine.local.DefinitionDatabase.SignatureType signatureType = com.obdator.engine.local.DefinitionDatabase.SignatureType.PackageName;
            Integer id = packageNameMap.get(packageName);
            if (id != null) {
                return com.obdator.engine.local.DefinitionDatabase.getInstance(context).getMetadataById(id, signatureType.getTypeId());
            }
        }

        if (packageNameWildcards != null) {
            for (String k : packageNameWildcards.keySet()) {
                // A null key is only logged and then skipped.
                if (k == null) {
                    DebugLog.onShutdown();
                } else {
                    // a leading dot matches a suffix, a trailing dot a prefix, both any substring
                    boolean startsWithDot = k.startsWith(".");
                    boolean endsWithDot = k.endsWith(".");
                    boolean containsDot = startsWithDot && endsWithDot;

                    // Example: ".ads." matches "com.ads.sdk" by contains, ".ads" matches
                    // "com.x.ads" as a suffix, and "com.x." matches "com.x.y" as a prefix. A key
                    // with no edge dot must equal the name.
                    boolean match = containsDot
                            ? packageName.contains(k)
                            : startsWithDot
                                ? packageName.endsWith(k)
                                : endsWithDot
                                    ? packageName.startsWith(k)
                                    : packageName.equals(k);

                    if (match) {
                        com.obdator.engine.local.DefinitionDatabase.SignatureType signatureType = com.obdator.engine.local.DefinitionDatabase.SignatureType.PackageName;
                        int id = packageNameWildcards.get(k).intValue();
                        return com.obdator.engine.local.DefinitionDatabase.getInstance(context).getMetadataById(id, signatureType.getTypeId());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first regex key, in HashMap order, that matches; String.matches anchors both
     * ends, so a key must cover the whole name.
     */
    private DefinitionMetadata findByPackageRegex(Context context, String packageName) {
        if (regexMap != null && packageName != null) {
            com.obdator.engine.local.DefinitionDatabase.SignatureType signatureType = com.obdator.engine.local.DefinitionDatabase.SignatureType.Regex;
            for (String key : regexMap.keySet()) {
                if (packageName.matches(key)) {
                    int id = regexMap.get(key).intValue();
                    return com.obdator.engine.local.DefinitionDatabase.getInstance(context).getMetadataById(id, signatureType.getTypeId());
                }
            }
        }
        return null;
    }

    /**
     * Patterns are tried in list order and the loop stops at the first full match. Any exception
     * during matching or lookup is logged, and the result is then null.
     */
    private DefinitionMetadata findByManifest(Context context, String manifest) {
        DefinitionMetadata md = null;
        if (manifestPatterns != null && manifest != null) {
            try {
                for (com.obdator.engine.local.DefinitionDatabase.SignaturePattern key : manifestPatterns) {
                    if (key.pattern.matcher(manifest).matches()) {
                        final com.obdator.engine.local.DefinitionDatabase.SignatureType signatureType = com.obdator.engine.local.DefinitionDatabase.SignatureType.Manifest;
                        int id = key.id;
                        md = com.obdator.engine.local.DefinitionDatabase.getInstance(context).getMetadataById(id, signatureType.getTypeId());
                        break;
                    }
                }
            } catch (Exception e) {
                DebugLog.onError();
            }
        }
        return md;
    }

    /**
     * Certificate checksums are tried in list order, and the first one with a definition wins;
     * null checksums are skipped.
     */
    private static DefinitionMetadata findByCertificates(Context context, ArrayList<SignatureEntry> certs) {
        if (certs == null)
            return null;

        for (int ii=0; ii < certs.size(); ii++) {
            String cs = certs.get(ii).checksum;
            if (cs != null) {
                DefinitionMetadata md =
                        com.obdator.engine.local.DefinitionDatabase.getInstance(context).getMetadataBySignature(com.obdator.engine.local.DefinitionDatabase.SignatureType.CertChecksum, cs);
                if (md != null)
                    return md;
            }
        }
        return null;
    }

    // prefers the first match that is not a PUA
    private static DefinitionMetadata selectPreferred(ArrayList definitions) {
        // A single match is returned as is. With several, the first non-PUA entry in collection
        // order wins, falling back to the first entry when all are PUA. The order is manifest,
        // certificate, name, regex, checksum, so a PUA manifest hit plus a non-PUA checksum hit
        // yields the checksum hit.
        if (definitions.size() > 1)
            for (int ii=0; ii < definitions.size(); ii++)
                if (! ((DefinitionMetadata)definitions.get(ii)).getCategory().isPUA())
                    return (DefinitionMetadata)definitions.get(ii);
        return (DefinitionMetadata)definitions.get(0);
    }

    @Override
    public final DefinitionMetadata lookup(String checksum, String packageName, String installFilePath) {
        com.obdator.engine.local.DefinitionDatabase defsReader;

        Context context = appContext;
        ArrayList matchingDefinitions = new ArrayList();
        // Definitions are loaded before the local version is read and the tables are cached.
        definitionsConfig.ensureLoaded();
        // One-time setup: cache the signature tables for the current version, then delete every
        // definitions row whose DEF_VERSION differs, counting rows before and after for the log.
        if (! initialized) {
            DebugLog.onStart();

            Integer currentVersion = definitionsConfig.getLocalVersion();
            defsReader = com.obdator.engine.local.DefinitionDatabase.getInstance(context);

            packageNameMap = defsReader.getSignatureMap(com.obdator.engine.local.DefinitionDatabase.SignatureType.PackageName, currentVersion, true);
            packageNameWildcards = defsReader.getSignatureMap(com.obdator.engine.local.DefinitionDatabase.SignatureType.PackageName, currentVersion, false);
            regexMap = defsReader.getSignatureMap(com.obdator.engine.local.DefinitionDatabase.SignatureType.Regex, currentVersion, true);
            manifestPatterns = defsReader.getSignaturePatterns(currentVersion);

            // Cleanup old records
            StringBuilder countBefore = new StringBuilder("Signatures before cleanup: ");
            SQLiteStatement countBeforeStatement = defsReader.database.compileStatement("SELECT COUNT(*) FROM definitions");
            long countBeforeValue = countBeforeStatement.simpleQueryForLong();
            countBeforeStatement.close();
            countBefore.append(countBeforeValue);
            DebugLog.onInit();
            // The version is compared as text, so only rows whose DEF_VERSION equals
            // currentVersion's string form survive.
            int dbResult = defsReader.database.delete("definitions", "DEF_VERSION!=?", new String[]{currentVersion.toString()});
            if (dbResult == -1) {
                DebugLog.onShutdown();
            } else {
                Object[] fmt = { dbResult };
                DebugLog.onStart();
            }
            StringBuilder countAfter = new StringBuilder("Signatures after cleanup: ");
            SQLiteStatement countAfterStatement = defsReader.database.compileStatement("SELECT COUNT(*) FROM definitions");
            long countAfterValue = countAfterStatement.simpleQueryForLong();
            countAfterStatement.close();
            countAfter.append(countAfterValue);
            DebugLog.onInit();
            // Set only after cleanup completes; an exception above leaves it false, so the next
            // lookup repeats the whole setup.
            initialized = true;
        }
        // Progressive responses: one marker per kind of match.
        StringBuilder response = new StringBuilder();
        StringBuilder resp = new StringBuilder("LocalScan [");
        com.obdator.engine.local.DefinitionsLoader loader = definitionsConfig;
        // Same lazy version read as getStatus, used here only for the log line in resp.
        if (loader.fileVersion == null) {
            loader.fileVersion = PrefsStore.getString(loader.context, "PREF_DEFINITIONS_FILE_VERSION");
        }
        resp.append( loader.fileVersion );
        resp.append("]: ");
        resp.append( packageName ).append(":").append( installFilePath );
        DebugLog.onInit();

        // One fixed package name skips manifest matching; its certificates, name and checksum are
        // still checked.
        if (! "com.google.android.gms".equals(packageName)) {
            // The manifest comes from the app info store for this name and file path; a missing or
            // empty one is only logged.
            String decodedManifest = com.obdator.engine.info.AppInfoDatabase.getManifest(context, packageName, installFilePath);
            if (decodedManifest != null && decodedManifest.length() > 0) {
                DefinitionMetadata curr = findByManifest(context, decodedManifest);
                if (curr != null) {
                    response.append(" M");
                    matchingDefinitions.add(curr);
                }
            } else {
                DebugLog.onDestroy();
            }
        }

        // Certificates are checked only when the list is non-empty.
        ArrayList<SignatureEntry> certificates = com.obdator.engine.info.AppInfoDatabase.getCertificates(context, packageName, installFilePath);
        if (certificates != null && certificates.size() > 0) {
            DefinitionMetadata curr = findByCertificates(context, certificates);
            if (curr != null) {
                response.append(" C");
                matchingDefinitions.add(curr);
            }
        }

        DefinitionMetadata curr = findByPackageName(context, packageName);
        if (curr != null) {
            response.append(" PN");
            matchingDefinitions.add(curr);
        }

        curr = findByPackageRegex(context, packageName);
        if (curr != null) {
            response.append(" PX");
            matchingDefinitions.add(curr);
        }

        DefinitionMetadata md2 = null;
        // A null checksum skips the file-hash lookup.
        if (checksum != null) {
            md2 = com.obdator.engine.local.DefinitionDatabase.getInstance(context).getMetadataBySignature(com.obdator.engine.local.DefinitionDatabase.SignatureType.Checksum, checksum);
        }
        if (md2 != null) {
            response.append(" H");
            matchingDefinitions.add(md2);
        }
        // Example: if only the name and checksum matched, response holds " PN H" and
        // selectPreferred chooses between those two definitions.
        if (matchingDefinitions.size() > 0) {
            DefinitionMetadata md = selectPreferred(matchingDefinitions);
            Object fmt[] = { md.getCategory().name(), response, packageName };
            DebugLog.onResume();
            return md;

        }
        return null;
    }

    /**
     * Returns the value assigned in the static initializer below.
     */
    public static final String getKeyMaterial() {
    	return keyMaterial;
    }

    static {
        // Both assignments run in order at class initialization, so the field ends with the second
        // string. The declaration further down has no initializer, so it does not overwrite that
        // value even though it appears later.
        keyMaterial = "KEY_PLACEHOLDER_1";
        keyMaterial = "KEY_PLACEHOLDER_2";
    }
    private static String keyMaterial;
}
