// Stand-in for the obdator engine SDK's local definitions database (not in the tree), written from
// its callers (DefinitionsLoader fills it from a definitions file, LocalScanner looks signatures up):
// one SQLite table of signatures (version, id, type, category, name, value). No definitions server is
// reachable here, so it stays empty and lookups find nothing.
package com.obdator.engine.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdator.engine.DefinitionCategoryEnum;
import com.obdator.engine.DefinitionMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class DefinitionDatabase {
    /** The kinds of signature, with the number the definitions give each and the key of its value. */
    public enum SignatureType {
        FileName(1, "filename"),
        PackageName(2, "package_name"),
        Regex(3, "package_regex"),
        Checksum(4, "checksum"),
        CertChecksum(5, "cert_checksum"),
        Manifest(6, "manifest");

        private final int typeId;
        private final String lookupName;

        SignatureType(int typeId, String lookupName) {
            this.typeId = typeId;
            this.lookupName = lookupName;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getLookupName() {
            return lookupName;
        }
    }

    /** A manifest signature: its pattern and definition id. */
    public static final class SignaturePattern {
        public final Pattern pattern;
        public final int id;

        SignaturePattern(Pattern pattern, int id) {
            this.pattern = pattern;
            this.id = id;
        }
    }

    private static DefinitionDatabase instance;
    public final SQLiteDatabase database;

    private DefinitionDatabase(Context context) {
        database = new SQLiteOpenHelper(context.getApplicationContext(), "definitions.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE definitions (DEF_VERSION INTEGER, DEF_ID INTEGER, SIG_TYPE INTEGER, CAT_ID INTEGER, NAME TEXT, VALUE TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized DefinitionDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DefinitionDatabase(context);
        }
        return instance;
    }

    public void beginInsertBatch() {
        database.beginTransaction();
    }

    public void endInsertBatch() {
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public void insertDefinition(int version, int id, SignatureType type, int categoryId, String name, String value) {
        ContentValues values = new ContentValues();
        values.put("DEF_VERSION", version);
        values.put("DEF_ID", id);
        values.put("SIG_TYPE", type.getTypeId());
        values.put("CAT_ID", categoryId);
        values.put("NAME", name);
        values.put("VALUE", value);
        database.insert("definitions", null, values);
    }

    public DefinitionMetadata getMetadataById(int id, int typeId) {
        return first("DEF_ID=? AND SIG_TYPE=?", String.valueOf(id), String.valueOf(typeId));
    }

    public DefinitionMetadata getMetadataBySignature(SignatureType type, String value) {
        return first("SIG_TYPE=? AND VALUE=?", String.valueOf(type.getTypeId()), value);
    }

    private DefinitionMetadata first(String selection, String... args) {
        try (Cursor cursor = database.query("definitions", new String[]{"NAME", "CAT_ID", "DEF_ID"}, selection, args, null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new DefinitionMetadata(cursor.getString(0), DefinitionCategoryEnum.fromValue(cursor.getInt(1)), cursor.getLong(2));
        }
    }

    /** The signatures of a type and version by value: exact ones, or (exact false) those ending in a '*' wildcard. */
    public HashMap<String, Integer> getSignatureMap(SignatureType type, Integer version, boolean exact) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        try (Cursor cursor = database.query("definitions", new String[]{"VALUE", "DEF_ID"}, "SIG_TYPE=? AND DEF_VERSION=?",
                new String[]{String.valueOf(type.getTypeId()), String.valueOf(version)}, null, null, null)) {
            while (cursor.moveToNext()) {
                String value = cursor.getString(0);
                if (value != null && value.endsWith("*") != exact) {
                    map.put(value, cursor.getInt(1));
                }
            }
        }
        return map;
    }

    /** The manifest signatures of a version, compiled. */
    public ArrayList<SignaturePattern> getSignaturePatterns(Integer version) {
        ArrayList<SignaturePattern> patterns = new ArrayList<SignaturePattern>();
        try (Cursor cursor = database.query("definitions", new String[]{"VALUE", "DEF_ID"}, "SIG_TYPE=? AND DEF_VERSION=?",
                new String[]{String.valueOf(SignatureType.Manifest.getTypeId()), String.valueOf(version)}, null, null, null)) {
            while (cursor.moveToNext()) {
                patterns.add(new SignaturePattern(Pattern.compile(cursor.getString(0)), cursor.getInt(1)));
            }
        }
        return patterns;
    }
}
