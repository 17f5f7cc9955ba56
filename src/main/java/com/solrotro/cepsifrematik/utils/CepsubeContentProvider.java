/*
 * Answers Cepsube-side migration requests under its own authority, and each request returns a
 * MatrixCursor. Depending on the path, the cursor holds whether the token is activated there, the
 * stored key material with token details, or an empty row after that data is wiped. Every
 * overridden method except onCreate first calls ProviderSecurity.verifyCaller. The activation flag
 * is read and written through EmbeddedTokenFacade, which is initialized before each use. Keys and
 * preferences come from SecureTokenStore and PreferenceStore2.
 */
package com.solrotro.cepsifrematik.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;

import app.core.CepsubeMigrationUris;
import app.core.EmbeddedTokenFacade;
import app.core.PreferenceStore2;
import app.core.ProviderSecurity;
import app.core.SecureTokenStore;

/**
 * This class implements the ContentProvider functionality
 *
 */
public class CepsubeContentProvider extends ContentProvider {
	private static final int CHECK_ACTIVATION_ON_CEPSUBE = 1;
	private static final int MIGRATE_DATA_TO_CEPSIFREMATIK = 2;
	private static final int DELETE_PRE_MIGRATION_DATA_ON_CEPSUBE = 3;
	
	private static final UriMatcher uriMatcher;

	/**
	 * Getting in the Uris for the ContentProvider
	 */
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(CepsubeMigrationUris.authority, "checkActivationOnCepsube", CHECK_ACTIVATION_ON_CEPSUBE);
		uriMatcher.addURI(CepsubeMigrationUris.authority, "migrateDataToCepsifrematik", MIGRATE_DATA_TO_CEPSIFREMATIK);
		uriMatcher.addURI(CepsubeMigrationUris.authority, "deletePreMigrationDataOnCepsube", DELETE_PRE_MIGRATION_DATA_ON_CEPSUBE);
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		ProviderSecurity.verifyCaller(getContext());
		return 0;
	}

	@Override
	public String getType(final Uri uri) {
		ProviderSecurity.verifyCaller(getContext());
		return null;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		ProviderSecurity.verifyCaller(getContext());
		return null;
	}

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
		ProviderSecurity.verifyCaller(getContext());
		MatrixCursor cursor = null;
		final int requestType = uriMatcher.match(uri);
		
		switch (requestType) {
		case CHECK_ACTIVATION_ON_CEPSUBE:
			// ensureInitialized is called before the flag is read here, and again before it is
			// cleared on the delete path.
			EmbeddedTokenFacade.ensureInitialized(getContext());
			final boolean isActivated = EmbeddedTokenFacade.isActivatedOnCepsube(getContext());
		
			final String[] columns4 = { "CHECK_ACTIVATION_ON_CEPSUBE"};
			cursor = new MatrixCursor(columns4);
			// Encoded as 1 for activated and 0 otherwise, in a single integer column.
			cursor.addRow(new Object[] {isActivated?1:0});
			
			break;

		case MIGRATE_DATA_TO_CEPSIFREMATIK:
			final String[] columns5 = { "STATIC_VECTOR", "DYNAMIC_VECTOR", "TIME_SHIFT", "ENC_TOKEN_INFO", "UID" };
			cursor = new MatrixCursor(columns5);
			// Both byte arrays are Base64-encoded with DEFAULT flags, which inserts line breaks
			// and a trailing newline, so the receiver must decode in a mode that accepts them.
			final byte[] sv = SecureTokenStore.getInstance().loadSvKey(getContext());
			final byte[] dv = SecureTokenStore.getInstance().loadDvKey(getContext());
			// The time shift is stored into the shared store and unboxed with longValue when the
			// row is built; it is sent as a decimal string.
			final Long timeShift = PreferenceStore2.getLong3(getContext(), SecureTokenStore.tsFileName());
			SecureTokenStore.getInstance().timestamp = timeShift;
			SecureTokenStore.getInstance().encTokenInfo = PreferenceStore2.getString3(getContext(), SecureTokenStore.encTokenInfoName());
			SecureTokenStore.getInstance().uid = PreferenceStore2.getString3(getContext(), SecureTokenStore.uidKeyName());
			cursor.addRow(new Object[] { Base64.encodeToString(sv, Base64.DEFAULT), Base64.encodeToString(dv, Base64.DEFAULT), String.valueOf(SecureTokenStore.getInstance().timestamp.longValue()), SecureTokenStore.getInstance().encTokenInfo, SecureTokenStore.getInstance().uid });
			
			break;

		case DELETE_PRE_MIGRATION_DATA_ON_CEPSUBE:
			// The cursor has no columns; its one empty row marks that the wipe finished, since an
			// exception from clearTokens or the facade propagates instead of returning a cursor.
			final String[] columns6 = {};
			cursor = new MatrixCursor(columns6);
			
			// Stored tokens are cleared before the activation flag is set to false.
			SecureTokenStore.getInstance().clearTokens(getContext());
			EmbeddedTokenFacade.ensureInitialized(getContext());
			EmbeddedTokenFacade.setActivatedOnCepsube(getContext(), false);
			cursor.addRow(new Object[] { });
			
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		return cursor;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		ProviderSecurity.verifyCaller(getContext());
		final int requestType = uriMatcher.match(uri);

		switch (requestType) {

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
	}
}
